package com.fendario.print;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.vudroid.a.a.c;
import org.vudroid.a.b_2;
import org.vudroid.pdfdroid.codec.a;

public class PdfPrint {
	private Matrix matrix = new Matrix();
	private double screen_width = 1480;// A4 page width in pixels
	private double screen_height = 2093;// A4 page height in pixels
	/**
	 * Holds the latest render. Every page, size or zoom call replaces it, and getBitmap returns
	 * it.
	 */
	private Bitmap pdfbmp;
	private c vuPage;
	private RectF rf;
	private b_2 pdf;

	public PdfPrint(String path) {
		mylog("\tGet a PdfPrint instance\r\n");
		screen_width = 1480;// A4 page width in pixels
		screen_height = 2093;// A4 page height in pixels
		// rf stays the rectangle 0,0 to 1,1 and is passed unchanged to every render.
		rf = new RectF();
		rf.right = 1;
		rf.bottom = 1;
		pdf = new b_2(new a());
		pdf.a(Uri.fromFile(new File(path)));
		vuPage = pdf.c(0);// first page
		if (vuPage.c() > vuPage.d()) {// landscape page: render swapped and rotate
			pdfbmp = vuPage.a((int) screen_height, (int) screen_width, rf);
			setHorizontal();
		} else
			pdfbmp = vuPage.a((int) screen_width, (int) screen_height, rf);
		mylog("\tGet a PdfPrint instance over\r\n");
	}

	/**
	 * Rotating by -90 swaps the dimensions, so a bitmap rendered height x width comes out width x
	 * height. pdfbmp is replaced by the rotated copy.
	 */
	private void setHorizontal() {// rotates the current page bitmap by -90 degrees
		mylog("\tEnter setHorizontal()\r\n");
		matrix.reset();
		matrix.setRotate(-90);
		float bmpWidth = pdfbmp.getWidth();
		float bmpHeight = pdfbmp.getHeight();
		pdfbmp = Bitmap.createBitmap(pdfbmp, 0, 0, (int) bmpWidth,
				(int) bmpHeight, matrix, true);
		mylog("\tout setHorizontal()\r\n");
	}

	public Bitmap getBitmap() {
		mylog("\tEnter getBitmap()\r\n");
		return this.pdfbmp;
	}

	public int getTotalNum() {
		mylog("\tEnter getTotalNum()\r\n");
		int count = pdf.c();
		mylog("\t\tgetTotalNum() returned:" + count + "\r\n");
		return count;

	}

	public Bitmap getPage(int Index) {// renders the given page
		mylog("\tEnter getPage() and param=" + Index + "\r\n");
		vuPage = pdf.c(Index);
		if (vuPage.c() > vuPage.d()) {// landscape page: render swapped and rotate
			pdfbmp = vuPage.a((int) screen_height, (int) screen_width, rf);
			setHorizontal();
		} else
			pdfbmp = vuPage.a((int) screen_width, (int) screen_height, rf);
		mylog("\tout getPage()\r\n");
		return pdfbmp;
	}

	public Bitmap getPage(int Index, boolean setRotation) {// renders the given page
		mylog("\tEnter getPage() and params=" + Index + ","
				+ setRotation + "\r\n");
		vuPage = pdf.c(Index);
		// setRotation forces the swap-and-rotate path whatever the page shape.
		if (setRotation) {// render swapped and rotate
			pdfbmp = vuPage.a((int) screen_height, (int) screen_width, rf);
			setHorizontal();
		} else
			pdfbmp = vuPage.a((int) screen_width, (int) screen_height, rf);
		mylog("\tout getPage()\r\n");
		return pdfbmp;
	}

	public void setPaperSize(double paperWidth) {// scales the render size relative to A4 (297)
		mylog("\tEnter setPaperSize() and param=" + paperWidth + "\r\n");
		// Width follows height to keep the A4 ratio. A paperWidth of 297 restores 1480 x 2093, and
		// 210 gives 1046 x 1479 after the int casts.
		this.screen_height = (2093 * paperWidth) / 297;
		this.screen_width = (1480 * screen_height) / 2093;
		// This re-renders the current page at the new size at once; the result is kept only in
		// pdfbmp.
		if (vuPage.c() > vuPage.d()) {// landscape page: render swapped and rotate
			pdfbmp = vuPage.a((int) screen_height, (int) screen_width, rf);
			setHorizontal();
		} else

			pdfbmp = vuPage.a((int) screen_width, (int) screen_height, rf);
		mylog("\tout setPaperSize()\r\n");
	}

	public void setPaperSize(double paperWidth, boolean setRotation) {// scales the render size relative to A4 (297)
		mylog("\tEnter setPaperSize() and params="
				+ paperWidth + "," + setRotation + "\r\n");
		this.screen_height = (2093 * paperWidth) / 297;
		this.screen_width = (1480 * screen_height) / 2093;
		if (setRotation) {// render swapped and rotate
			pdfbmp = vuPage.a((int) screen_height, (int) screen_width, rf);
			setHorizontal();
		} else
			pdfbmp = vuPage.a((int) screen_width, (int) screen_height, rf);
		mylog("\tout setPaperSize()\r\n");
	}

	public Bitmap pdfZoom(double widthScale, double heightScale) {// renders the current page scaled by the given factors
		mylog("\tEnter pdfZoom(double width,double height) and params=" + widthScale
				+ "," + heightScale + "\r\n");
		// Scaling works on local copies and screen_width and screen_height stay unchanged, so zoom
		// factors never accumulate. A factor of 0.5 renders 740 x 1046.
		double pdf_width = this.screen_width;
		double pdf_hight = this.screen_height;
		pdf_width = pdf_width * widthScale;
		pdf_hight = pdf_hight * heightScale;
		// Rendering with swapped sizes and rotating afterwards keeps the width factor on the final
		// bitmap's width.
		if (vuPage.c() > vuPage.d()) {// landscape page: render swapped and rotate
			pdfbmp = vuPage.a((int) pdf_hight, (int) pdf_width, rf);
			setHorizontal();
		} else
			pdfbmp = vuPage.a((int) pdf_width, (int) pdf_hight, rf);
		mylog("\tout pdfZoom()\r\n");
		return pdfbmp;
	}

	public Bitmap pdfZoom(double widthScale, double heightScale, boolean setRotation) {// renders the current page scaled by the given factors
		mylog("\tEnter pdfZoom(double width,double height,boolean setRotation) and params="
				+ widthScale + "," + heightScale + "," + setRotation + "\r\n");
		double pdf_width = this.screen_width;
		double pdf_hight = this.screen_height;
		pdf_width = pdf_width * widthScale;
		pdf_hight = pdf_hight * heightScale;
		if (setRotation) {// render swapped and rotate
			pdfbmp = vuPage.a((int) pdf_hight, (int) pdf_width, rf);
			setHorizontal();
		} else
			pdfbmp = vuPage.a((int) pdf_width, (int) pdf_hight, rf);
		mylog("\tout pdfZoom()\r\n");
		return pdfbmp;
	}

	public Bitmap pdfZoom(double a) {// renders the current page scaled by the given factor
		mylog("\tEnter pdfZoom(double a) and param=" + a + "\r\n");
		double pdf_width = this.screen_width;
		double pdf_hight = this.screen_height;
		pdf_width = (pdf_width * a);
		pdf_hight = pdf_hight * a;
		if (vuPage.c() > vuPage.d()) {// landscape page: render swapped and rotate
			pdfbmp = vuPage.a((int) pdf_hight, (int) pdf_width, rf);
			setHorizontal();
		} else
			pdfbmp = vuPage.a((int) pdf_width, (int) pdf_hight, rf);
		mylog("\tout pdfZoom()\r\n");
		return pdfbmp;
	}

	public Bitmap pdfZoom(double a, boolean setRotation) {// renders the current page scaled by the given factor
		mylog("\tEnter pdfZoom(double a,boolean setRotation) and params=" + a
				+ "," + setRotation + "\r\n");
		double pdf_width = this.screen_width;
		double pdf_hight = this.screen_height;
		pdf_width = (pdf_width * a);
		pdf_hight = pdf_hight * a;

		if (setRotation) {// render swapped and rotate
			pdfbmp = vuPage.a((int) pdf_hight, (int) pdf_width, rf);
			setHorizontal();
		} else
			pdfbmp = vuPage.a((int) pdf_width, (int) pdf_hight, rf);
		mylog("\tout pdfZoom()\r\n");
		return pdfbmp;
	}

	/**
	 * Clamps the caller's array to 0..255 in place and starts from the midpoint of the lowest and
	 * highest values. It then sets the threshold to the mean of the two group averages until it
	 * stops changing. Group A is [min, threshold) and group B is [threshold, max).
	 */
	private int iterationGetThreshold(int[] histData) { // iterative black/white threshold
		int MinIntensity = histData[0], MaxIntensity = histData[0];
		for (int i = 0; i < histData.length; i++) {
			if (histData[i] > 255)
				histData[i] = 255;
			if (histData[i] < 0)
				histData[i] = 0;

			if (MinIntensity > histData[i])
				MinIntensity = histData[i];
			if (MaxIntensity < histData[i])
				MaxIntensity = histData[i];
		}
		System.out.println(MinIntensity + "&&&&&&" + MaxIntensity);
		int threshold = (MinIntensity + MaxIntensity) / 2;
		double histo[] = getHisto(histData);
		int pre_threshold = 0;
		while (pre_threshold != threshold) {
			double xGroupA = 0, xGroupB = 0, GroupANum = 0, GroupBNum = 0;
			int GroupAver = 0, GroupBver = 0;
			for (int i = MinIntensity; i < threshold; i++) {
				xGroupA += histo[i] * i;
				GroupANum += histo[i];
			}
			GroupAver = (int) (xGroupA / GroupANum);
			for (int i = threshold; i < MaxIntensity; i++) {
				xGroupB += histo[i] * i;
				GroupBNum += histo[i];
			}
			GroupBver = (int) (xGroupB / GroupBNum);
			pre_threshold = threshold;
			threshold = (GroupAver + GroupBver) / 2;
		}
		return threshold;
	}

	/**
	 * Returns 256 bins holding each level's share of the samples, not counts. It also clamps data
	 * in place.
	 */
	private double[] getHisto(int[] data) { // share of each grey level
		double histo[] = new double[256];
		for (int i = 0; i < data.length; i++) {
			if (data[i] > 255)
				data[i] = 255;
			if (data[i] < 0)
				data[i] = 0;
			histo[data[i]]++;
		}
		for (int i = 0; i < 255; i++) {
			histo[i] = histo[i] / data.length;
		}
		return histo;
	}

	private byte[] pdfData(Bitmap bm) {// converts the bitmap to 1-bit column data for 24-pin printing
		mylog("\tEnter pdfData(Bitmap bm) and the width&height="
				+ bm.getWidth() + "," + bm.getHeight() + "\r\n");
		int width = bm.getWidth(); // records the width of the bitmap
		int height = bm.getHeight(); // records the height of the bitmap
		// Same truncation as pdf2print. It keeps the height divisible by 8 so data holds whole
		// bytes: 2093 becomes 2088, bmHeight 261.
		if (height % 24 != 0)
			height = (height / 24) * 24;// height must be a multiple of 24
		int bmHeight = (height) / 8;
		int[] pix = new int[width * height];
		bm.getPixels(pix, 0, width, 0, 0, width, height);
		int[][] grey = new int[height][width];// first index is the row, second the column
		int k = 0;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				grey[i][j] = pix[k];
				k++;
			}
		}
		// One bit per pixel, so a 1480 x 2088 bitmap needs 386280 bytes.
		byte[] data = new byte[(height * width) / 8];

		// Each column
		for (int i = 0; i < width; i++) {
			// Each pixel in the column
			for (int j = 0; j < height; j++) {
				int pixel = grey[j][i];
				// The colored pixel is composed of 4 components
				// Alpha Red Green and Blue respectively
				// alpha is ignored in this case
				int red = (pixel & 0x00ff0000) >> 16;
				int green = (pixel & 0x0000ff00) >> 8;
				int blue = (pixel & 0x000000ff);

				// transfer a pixel into a grey scaled one
				int intensity = (red * 30 + green * 59 + blue * 11) / 100;
				int newPixel = 0;
				// This is a fixed cut-off on the 0..255 intensity weighted 30/59/11. Alpha is
				// ignored, so a fully transparent pixel with zero colour bits prints as black.
				if (intensity < 170) // dark pixels are printed
					newPixel = 1;
				else
					newPixel = (byte) (newPixel & 0x00);

				// pack eight vertical pixels into one byte, top pixel in the MSB
				int position = i * bmHeight + j / 8;
				// Bits are packed column-major. Each column owns height/8 consecutive bytes, and
				// the top pixel of each group of eight goes in the MSB. With height 2088, column 2
				// row 10 lands in byte 2*261+1 = 523, bit 5.
				data[position] = (byte) (data[position] | ((byte) (newPixel << (7 - j % 8))));
			}
		}
		mylog("\tOut pdfData()\r\n");
		return data;
	}

	/**
	 * Returns false as soon as any send fails; commands sent before that have already been
	 * delivered.
	 */
	public boolean pdf2print(SmartPrint mSmartPrint, Bitmap bm, float xdata,
			float ydata) {// sends the bitmap to the printer
		// the image is printed pass by pass, each pass split into four horizontal blocks
		mylog("\tEnter pdf2print(SmartPrint mSmartPrint, Bitmap bm, float xdata, float ydata) and the width&height&xdata&ydata="
				+ bm.getWidth()
				+ ","
				+ bm.getHeight()
				+ ","
				+ xdata + "," + ydata + "\r\n");
		int width = bm.getWidth(); // records the width of the bitmap
		int height = bm.getHeight(); // records the height of the bitmap
		// Rows below the last multiple of 24 are dropped, so a 2093-row bitmap prints 2088 rows.
		if (height % 24 != 0)
			height = (height / 24) * 24;// height must be a multiple of 24
		int seg1 = (width / 2) / 2;
		int seg2 = (width / 2);
		// The width is cut into four blocks and the last one takes the remainder. Width 1481 gives
		// bounds 370, 740, 1110, 1481, so block sizes are 370, 370, 370 and 371.
		int seg3 = (width / 2) + ((width) - (width / 2)) / 2;
		int seg4 = width;
		// paper feed before printing
		for (int i = 0; i < 10.0F * ydata; i++) {
			// This runs ceil(10*ydata) times, each an ESC J 18; ydata 1.5 sends 15 feeds before
			// any image data.
			byte xy[] = { 0x1B, 'J', 18 };
			boolean ret = mSmartPrint.Print_Send(xy);
			mylog("\t\t\u5b9a\u4f4d\u5230Y\u8fd4\u56de\uff1a" + ret + "\r\n");
			if (!ret)
				return false;
		}

		System.out.println("%%%%%%%%%%%%%%%%\u5f00\u59cb" + System.currentTimeMillis() / 100);
		mylog("\t\t\u89e3\u6790\u6210\u5b57\u8282\u6570\u7ec4\u5f00\u59cb\r\n");
		byte[] data = pdfData(bm);
		mylog("\t\t\u89e3\u6790\u6210\u5b57\u8282\u6570\u7ec4\u5b8c\u6210\r\n");
		System.out.println("%%%%%%%%%%%%%%%%\u7ed3\u675f" + System.currentTimeMillis() / 100);
		int le = 0;
		// one ESC * command per block
		byte n4301[] = new byte[seg1 * 3 + 5];
		// Each buffer holds a five-byte header plus three bytes per column and is reused every
		// pass. The copy loops rewrite every data byte, so nothing carries over from the previous
		// pass.
		byte n4301_2[] = new byte[(seg2 - seg1) * 3 + 5];
		byte n4301_3[] = new byte[(seg3 - seg2) * 3 + 5];
		byte n4301_4[] = new byte[(seg4 - seg3) * 3 + 5];
		n4301[0] = 0x1B;
		n4301[1] = 0x2A;
		n4301[2] = 0x27;
		// The column count follows ESC * as low byte then high byte, so 370 columns become 114, 1.
		n4301[3] = (byte) ((seg1) % 256);
		n4301[4] = (byte) ((seg1) / 256);
		n4301_2[0] = 0x1B;
		n4301_2[1] = 0x2A;
		n4301_2[2] = 0x27;
		n4301_2[3] = (byte) ((seg2 - seg1) % 256);
		n4301_2[4] = (byte) ((seg2 - seg1) / 256);
		n4301_3[0] = 0x1B;
		n4301_3[1] = 0x2A;
		n4301_3[2] = 0x27;
		n4301_3[3] = (byte) ((seg3 - seg2) % 256);
		n4301_3[4] = (byte) ((seg3 - seg2) / 256);
		n4301_4[0] = 0x1B;
		n4301_4[1] = 0x2A;
		n4301_4[2] = 0x27;
		n4301_4[3] = (byte) ((seg4 - seg3) % 256);
		n4301_4[4] = (byte) ((seg4 - seg3) / 256);
		// Sent at the start of each pass. 6*xdata is sent as low byte then high byte, so xdata 50
		// gives 300 and sends 44, 1.
		int xpos = (int) (6 * xdata);
		byte[] bt = { 0xD, 0x1B, '$', (byte) (xpos % 256), (byte) (xpos / 256) };
		byte[] sbt = new byte[4];
		sbt[0] = 0x1B;
		sbt[1] = 0x5c;
		// ESC J 24 feeds one 24-dot pass height and is sent after every pass, including blank
		// ones.
		byte[] mbt = { 0x1B, 'J', 24 };
		System.out.println("@@@@@@@@@@@@@@\u5f00\u59cb"
				+ System.currentTimeMillis() / 100);
		mylog("\t\t\u5f00\u59cb\u53d1\u9001\u6253\u5370\u6570\u636e\uff0c\u9700\u53d1\u9001\u884c\u6570:" + height / 8
				+ "\r\n");
		// posY counts bytes down a column and steps 3 (24 dots) per pass, while le counts passes.
		// So height/24 passes are sent; a 2088-row bitmap gives 87.
		for (int posY = 0; posY < height / 8; posY += 3, ++le) {
			mylog("\t\t\u5f00\u59cb\u53d1\u9001\u7b2c" + (posY + 1) + "\u884c\u6570\u636e\r\n");
			boolean ret = mSmartPrint.Print_Send(bt);
			mylog("\t\t\u5b9a\u4f4d\u5230X\u4f4d\u7f6e\u8fd4\u56de\uff1a" + ret + "\r\n");
			if (!ret)
				return false;
			// each column of a pass takes three bytes (24 dots)
			int pos1 = 5;
			// Index le*3 + mUUU + (height/8)*i picks the three bytes of pass le in column i,
			// matching pdfData's layout. Both methods truncate height the same way, so height/8 is
			// that layout's column stride.
			for (int i = 0; i < seg1; i++)
				for (int mUUU = 0; mUUU < 3; mUUU++)
					n4301[pos1++] = data[le * 3 + mUUU + (height / 8) * i];
			int pos2 = 5;
			for (int i = seg1; i < seg2; i++)
				for (int mUUU = 0; mUUU < 3; mUUU++)
					n4301_2[pos2++] = data[le * 3 + mUUU + (height / 8) * i];
			int pos3 = 5;
			for (int i = seg2; i < seg3; i++)
				for (int mUUU = 0; mUUU < 3; mUUU++)
					n4301_3[pos3++] = data[le * 3 + mUUU + (height / 8) * i];
			int pos4 = 5;
			for (int i = seg3; i < seg4; i++)
				for (int mUUU = 0; mUUU < 3; mUUU++)
					n4301_4[pos4++] = data[le * 3 + mUUU + (height / 8) * i];
			// check which blocks contain any dots; the first five bytes are the command header
			int i;
			// Scans start at 5 to skip the command header.
			boolean is = false;
			for (i = 5; i < seg1 * 3 + 5; i++) {
				if ((n4301[i] != 0)) {
					is = true;
					break;
				}
			}
			boolean is2 = false;
			for (i = 5; i < (seg2 - seg1) * 3 + 5; i++) {
				if ((n4301_2[i] != 0)) {
					is2 = true;
					break;
				}
			}
			boolean is3 = false;
			for (i = 5; i < (seg3 - seg2) * 3 + 5; i++) {
				if ((n4301_3[i] != 0)) {
					is3 = true;
					break;
				}
			}
			boolean is4 = false;
			for (i = 5; i < (seg4 - seg3) * 3 + 5; i++) {
				if ((n4301_4[i] != 0)) {
					is4 = true;
					break;
				}
			}
			// A pass with no dots in any block sends only the line feed. Otherwise each empty
			// block is replaced by ESC \ with that block's column count, so the following blocks
			// keep their horizontal place.
			if (is || is2 || is3 || is4) {
				if (!is) {
					// empty block: move the print head instead of printing
					sbt[2] = (byte) ((seg1) % 256);
					// sbt is shared by all four blocks; bytes 2 and 3 are overwritten before every
					// send.
					sbt[3] = (byte) ((seg1) / 256);
					ret = mSmartPrint.Print_Send(sbt);
					mylog("\t\t\u79fb\u52a8\u6253\u5370\u59341\u8fd4\u56de\uff1a" + ret + "\r\n");
					if (!ret)
						return false;
				} else {// print the first block
					ret = mSmartPrint.Print_Send(n4301);
					mylog("\t\t\u6253\u5370\u6a21\u57571\u8fd4\u56de\uff1a" + ret + "\r\n");
					if (!ret)
						return false;
				}
				if (!is2) {
					// empty block: move the print head instead of printing
					sbt[2] = (byte) ((seg2 - seg1) % 256);
					sbt[3] = (byte) ((seg2 - seg1) / 256);
					ret = mSmartPrint.Print_Send(sbt);
					mylog("\t\t\u79fb\u52a8\u6253\u5370\u59342\u8fd4\u56de\uff1a" + ret + "\r\n");
					if (!ret)
						return false;
				} else {// print the second block
					ret = mSmartPrint.Print_Send(n4301_2);
					mylog("\t\t\u6253\u5370\u6a21\u57572\u8fd4\u56de\uff1a" + ret + "\r\n");
					if (!ret)
						return false;
				}
				if (!is3) {
					// empty block: move the print head instead of printing
					sbt[2] = (byte) ((seg3 - seg2) % 256);
					sbt[3] = (byte) ((seg3 - seg2) / 256);
					ret = mSmartPrint.Print_Send(sbt);
					mylog("\t\t\u79fb\u52a8\u6253\u5370\u59343\u8fd4\u56de\uff1a" + ret + "\r\n");
					if (!ret)
						return false;
				} else {// print the third block
					ret = mSmartPrint.Print_Send(n4301_3);
					mylog("\t\t\u6253\u5370\u6a21\u57573\u8fd4\u56de\uff1a" + ret + "\r\n");
					if (!ret)
						return false;
				}
				if (!is4) {// empty block: move the print head instead of printing
					sbt[2] = (byte) ((seg4 - seg3) % 256);
					sbt[3] = (byte) ((seg4 - seg3) / 256);
					ret = mSmartPrint.Print_Send(sbt);
					mylog("\t\t\u79fb\u52a8\u6253\u5370\u59344\u8fd4\u56de\uff1a" + ret + "\r\n");
					if (!ret)
						return false;
				} else {// print the fourth block
					ret = mSmartPrint.Print_Send(n4301_4);
					mylog("\t\t\u6253\u5370\u6a21\u57574\u8fd4\u56de\uff1a" + ret + "\r\n");
					if (!ret)
						return false;
				}
			}
			ret = mSmartPrint.Print_Send(mbt);
			mylog("\t\t\u8d70\u7eb8\u4e00\u884c\u8fd4\u56de\uff1a" + ret + "\r\n");
			if (!ret)
				return false;
		}
		System.out.println("@@@@@@@@@@@@@@\u7ed3\u675f"
				+ System.currentTimeMillis() / 100);
		// BT_done runs whenever getDevice() returns 1, even if this send failed. Earlier failed
		// sends return before reaching it.
		boolean ret = mSmartPrint.Print_Send(new byte[] { 13 });
		if ((mSmartPrint.getDevice()) == 1) {// disconnect automatically
			mSmartPrint.BT_done();
		}
		mylog("\t\t\u6570\u636e\u53d1\u9001\u5b8c\u6210\uff0c\u53d1\u9001\u56de\u8f66\u6307\u4ee4\u8fd4\u56de\uff1a" + ret
				+ "\r\n");
		if (!ret)
			return false;
		mylog("\t\u6210\u529f\u53d1\u9001\u5b8c\u6bd5\uff0c\u51fd\u6570\u8fd4\u56detrue\r\n");
		return true;
	}

	/**
	 * Logs only when logdata.txt already exists in external storage; the file is never created.
	 * Each call opens the file, appends GB2312 bytes and closes it. False means the file is
	 * missing or the write failed.
	 */
	private boolean mylog(String log) {// appends to the log file if it exists
		boolean ww = false;// true on success
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/logdata.txt");
		if (file.exists()) {
			OutputStream out = null;
			try {
				out = new FileOutputStream(file, true);
				BufferedOutputStream ob = new BufferedOutputStream(out);
				ob.write((log).getBytes("GB2312"));
				ob.close();
				out.close();
				ww = true;
			} catch (Exception e) {
				System.out.println(e.toString());
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
						System.out.println(e.toString());
					}
				}
			}
		}
		return ww;
	}
}

/*
 * Renders text as a square QR code Bitmap by copying each module of the ZXing BitMatrix into black
 * or white ARGB pixels. The logo variant uses the highest error-correction level, scales the logo
 * into a square at the centre, and draws it over the modules there.
 */
package com.renrimex.sytplus.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.WriterException;

import java.util.Hashtable;

public class QRCode {
	/**
	 * Static and changed by every logo call to a tenth of the requested size, so it always holds
	 * the value from the most recent logo render.
	 */
	private static int IMAGE_HALFWIDTH = 50;//宽度值，影响中间图片大小

	/**
	 * 生成二维码
	 * @param text 内容
	 */
	public static Bitmap createQRCode(String text){
		return createQRCode(text, 500);
	}

	/**
	 * 生成二维码
	 * @param text 内容
	 * @param widthAndHeight 二维码大小
	 */
	public static Bitmap createQRCode(String text, int widthAndHeight) {
		Bitmap bitmap = null;
		try {
			Hashtable<EncodeHintType, Object> hints=new Hashtable<EncodeHintType, Object>();
			// The UTF-8 charset lets non-ASCII text be encoded, and a margin of 1 keeps a
			// one-module quiet zone around the code.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 1);//设置边距
			BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
			// Row-major ARGB pixels indexed y * size + x; a size of 500 gives 250,000 entries.
			// Opaque black where matrix.get(x, y) is true, opaque white otherwise.
			int[] pixels = new int[widthAndHeight * widthAndHeight];
			for (int y = 0; y < widthAndHeight; y++) {
				for (int x = 0; x < widthAndHeight; x++) {
					if (matrix.get(x, y)) {
						pixels[y * widthAndHeight + x] = 0xff000000;
					}else{
						pixels[y * widthAndHeight + x] = 0xffffffff;
					}
				}
			}

			bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		// Stays null when the encoder throws WriterException.
		return bitmap;
	}

	/**
	 * 生成二维码
	 * @param text 内容
	 * @param logoBitmap 中间图片
	 */
	public static Bitmap createQRCodeWithLogo(String text, Bitmap logoBitmap){
		return createQRCodeWithLogo(text, 500, logoBitmap);
	}

	/**
	 * 生成二维码
	 * @param text 内容
	 * @param widthAndHeight 二维码大小
	 * @param logoBitmap 中间图片
	 */
	public static Bitmap createQRCodeWithLogo(String text, int widthAndHeight, Bitmap logoBitmap) {
		Bitmap bitmap = null;
		try {
			IMAGE_HALFWIDTH = widthAndHeight/10;// 不同大小的二维码要设置不同的值，调整中间图片的大小
			Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H lets roughly 30% of the code be recovered, so the code can still be read
			// with its centre covered by the logo.
			hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
			// The centre is taken from the matrix's own size rather than the requested size.
			int width  = matrix.getWidth();
			int height = matrix.getHeight();

			int halfW = width / 2;
			int halfH = height / 2;
			Matrix m = new Matrix();
			// Both axes are scaled to 2 × IMAGE_HALFWIDTH, so the aspect ratio is not kept: a
			// 200×100 logo at size 500 gets sx = 0.5 and sy = 1.0, giving 100×100.
			float sx = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getWidth();
			float sy = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getHeight();
			m.setScale(sx, sy);// 设置缩放信息
			logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, false);// 将logo图片按martix设置的信息缩放

			int[] pixels = new int[widthAndHeight * widthAndHeight];
			for (int y = 0; y < widthAndHeight; y++) {
				for (int x = 0; x < widthAndHeight; x++) {
					// The strict bounds cover x from halfW − H + 1 to halfW + H − 1, so the logo
					// coordinates run from 1 to 2H − 1 and stay inside the scaled logo; at size
					// 500 that is x = 201..299, mapped to 1..99.
					if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
							&& y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH){
						pixels[y * width + x] = logoBitmap.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);//设置logo图片
					}
					else{
						if (matrix.get(x, y)) {
							pixels[y * widthAndHeight + x] = 0xff000000;
						} else {
							pixels[y * widthAndHeight + x] = 0xffffffff;
						}
					}
				}
			}

			bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}

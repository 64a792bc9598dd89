/*
 * Decodes an image file into a Bitmap, scales bitmaps, and streams a bitmap to a printer as column
 * graphics. pic2print feeds paper first. It then turns each pixel black or white and packs each
 * column into bytes of 8 vertical dots. Finally it sends bands 24 dots tall, each one preceded by
 * a position command and followed by a paper feed. Output goes through Send_BT when getDevice()
 * returns 1, otherwise through Print_Send.
 */
package com.fendario.print;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class PicPrint {

	/**
	 * Holds the bitmap from the last non-null path passed to getPicture; each such call overwrites
	 * it.
	 */
	private Bitmap bm=null;
	private Matrix matrix = new Matrix();
	
	public Bitmap getPicture(String file_path)
	{
		if(file_path != null){
			bm = BitmapFactory.decodeFile(file_path);
			return bm;
		}else{
			return null;
		}
	}
	
	public Bitmap picZoom(Bitmap bitmap ,float bitmapscale)
	{
		// A fresh Matrix on each call keeps postScale from compounding with earlier scales.
		matrix = new Matrix();
		matrix.postScale(bitmapscale, bitmapscale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
	
	public void  pic2print(SmartPrint smartp, Bitmap picBitmap, double density, double Line_spacing_pic){
		smartp.mylog("Enter Function pic2print()\r\n");
		
		byte[] cmdSet = { 0x1b, (byte) 74, (byte) 18 };
		// Sends the ESC J 18 feed (int)(10*Line_spacing_pic) times before the image, so 0.5 gives
		// 5 feeds.
		for (int i = 0; i < (int)(10*Line_spacing_pic); i++){
			if (smartp.getDevice() == 1){
				smartp.Send_BT(cmdSet);
			}else{
				smartp.Print_Send(cmdSet);
			}
		}
		int x,y;
		int picWidth = picBitmap.getWidth();
		int picHeight = picBitmap.getHeight();
		int packageNum;

		//将图像高度补齐为24的倍数
		//将需打印的图像存储到adVaule中
		//再按每8个像素为1个的压缩成cumulus并发送
		if(picHeight % 24 != 0){
			// Rounds the height up to a multiple of 24, e.g. 50 gives 74/24 = 3 bands, so 72 rows.
			// The padded rows stay 0 (white) because new arrays are zero-filled.
			packageNum = ((picHeight + 24)/24);
			picHeight = packageNum*24;
		}
		
		smartp.mylog("$$开始解析\r\n");
		byte[] adVaule = new byte[picWidth * picHeight];// width * line;
		byte[] cumulus = new byte[(picWidth * picHeight)/8]; //压缩后的数组
		// Bytes per column: a height of 72 gives 9, which are sent as 3 bands of 3.
		int lines = picHeight/8;
		
		//将图像转为黑白色
		int point = 0;
		int[] data = new int[picWidth * picHeight];
		
		picBitmap.getPixels(data, 0, picWidth, 0, 0, picWidth, picBitmap.getHeight());
		for (int i = 0; i < picBitmap.getHeight(); i++) {
			for (int j = 0; j < picWidth; j++) {
				int color = data[point++];
				int red = (color & 0xff0000) >> 16;
				int green = (color & 0x00ff00) >> 8;
				int blue = color & 0x0000ff;
				int grey = (int) (green * 0.59 + red * 0.3 + blue * 0.11);				
				// Weighted luminance below 175 marks a black dot (1).
				if(grey < 175){
					adVaule[i*picWidth + j] = 1;
				}else{
					adVaule[i*picWidth + j] = 0;
				}			
			}
		}
		
		//压缩打印的数组，每8个像素点一组
		byte num = 0;
		int k = 0;
		for(x = 0; x < picWidth; x++){
			for(y = 0; y < picHeight; y+=8){
				packageNum = (picHeight -y)/8;
				if(packageNum == 0){
					break;
				}
				for(int j2 = 0; j2 < 8; j2++)
				{
					// The top dot of each group lands in bit 7, so cumulus is column-major: column
					// x owns indexes x*lines through x*lines+lines-1.
					num |= (adVaule[x + (y+j2)*picWidth] << (7-j2));
				}
				cumulus[k] = num;
				k++;
				num = 0;
			}
		}
		
		smartp.mylog("$$开始发送,共"+(lines/3)+"行\r\n");
		int ootransSize = 5; 
		int packageSize = 3;
		int rePackagenum = lines/packageSize;
		byte[] dayin = new byte[picWidth*packageSize + ootransSize];
		byte[] cmdSetDensity = new byte[4];
		int cumulusIndex=0, ary_index=0;

		
		for (int i = 0; i <rePackagenum; i++) {

			dayin[0] =  0x1b;
			dayin[1] = 0x2A;
			dayin[2] = 0x27;
			// Width as low and high byte, e.g. 384 gives 128, 1.
			dayin[3] = (byte) (picWidth % 256);
			dayin[4] = (byte) (picWidth / 256);
			
			smartp.mylog("$$开始发送,第"+(i+1)+"行\r\n");
			ary_index = ootransSize;

			for(x = 0; x < picWidth; ++x){
				for(int j2 = 0; j2 < packageSize; ++j2){
					// cumulusIndex picks this band's 3 bytes inside each column's run of lines
					// bytes.
					dayin[ary_index] = cumulus[cumulusIndex+j2+lines*x] ;
					ary_index++;
				}
			}

			cmdSetDensity[0] = 0x1b;
			cmdSetDensity[1] = 0x24;
			// ESC $ positions the band at (int)(60*density) dots, sent as low and high byte.
			cmdSetDensity[2] = (byte)((int)(60*density) % 256);
			cmdSetDensity[3] = (byte)((int)(60*density) / 256);
			if(smartp.getDevice() == 1){
				smartp.Send_BT(cmdSetDensity);
				smartp.Send_BT(dayin);
			}else{
				smartp.Print_Send(cmdSetDensity);
				smartp.Print_Send(dayin);
			}
			
			if(smartp.getDevice() == 0){
				// Only on the non-Bluetooth path, this waits 50 ms after bands longer than 3072
				// bytes, that is widths of 1023 or more.
				if(dayin.length > 3072){
					try {
						Thread.sleep(50);
					}catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			cumulusIndex+= packageSize;


			// ESC J 24 advances the paper by one band height.
			byte[] cmdSetLine = { 0x1b, (byte) 74, (byte) 24};
			if(smartp.getDevice() == 1){
				smartp.Send_BT(cmdSetLine);
			}else{
				smartp.Print_Send(cmdSetLine);
			}
		}

		// The Bluetooth path calls BT_done once after all bands are sent.
		if(smartp.getDevice() == 1){
			smartp.BT_done();
		}
		System.out.println("@@@@@@@@@@@@@@end"+System.currentTimeMillis()/100);
	}
	
}

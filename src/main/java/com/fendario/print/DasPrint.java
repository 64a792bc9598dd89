/*
 * Java front end to the native DSComm library for a USB printer. Most methods pass a fixed-size
 * buffer to a native request, check that the returned array has the expected length, and decode
 * bytes from it into strings, numbers or flags. Reads go through standRequest, venderRequest
 * (usually via DSVenderRequest) or getFromPrint, and writes go through DSPrint or
 * setVenderRequest.
 */
package com.fendario.print;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

public class DasPrint {
	private Activity myActivity;
	private boolean hasPermission=false;

	private native int dsscan(Activity activity);

	/**
	 * True only when the native scan of the stored activity returns 0.
	 */
	public boolean DSScanUsb() {
		if ( dsscan(myActivity) == 0){
			return true;
		} else {
			return false;
		}
	}

	public native boolean DSOpenUsb();

	public native void DSCloseUsb();

	public native boolean DSPrint(byte[] databuf, int dataLen);

	public native boolean DSHasPermission();
	
	private native byte[] venderRequest(byte port, byte[] out);
	
	/**
	 * Any reply whose length is not 128 becomes null, and every caller checks for that null.
	 */
	private byte[] DSVenderRequest(byte port) {
		byte[] out = new byte[128];
		out = venderRequest(port, out);
		if (out.length != 128) {
			return null;
		}
		return out;
	}
    
    private native byte[] getFromPrint(byte[] databuf, int dataLen,
            byte[] outBuf);
    
    private native byte[] standRequest(byte rType, byte[] out, int len);
    
    /**
     * Returns the native reply as is, without a length check.
     */
    public byte[] _getFromPrint(byte[] databuf) {
    	byte[] outBuf = new byte[1024];
    	return getFromPrint(databuf, databuf.length, outBuf);
    }
    
    /**
     * Returns -1 when the reply is not 128 bytes, otherwise byte 0.
     */
    public byte DSGetStatus() {
    	byte[] out = new byte[128];
    	out = standRequest((byte)(1), out, 1);
    	System.out.println(out.length);
    	if (out.length != 128) {
    		return -1;
    	}
    	return out[0];
    }
    
    public byte[] DSGetDeviceStatus() {
    	byte[] out = new byte[128];
    	out = venderRequest((byte)(6), out);
    	if (out.length != 128) {
    		return null;
    	}
    	return out;
    }
    
    /**
     * Appends the characters after each "MDL:" up to the next ';' or the buffer end, so "MDL:X1;"
     * gives "X1". If the key is absent, the result is an empty string.
     */
    public String DSGetPrinterModel() {
		byte[] ret = new byte[128];
		String str = "";
		ret = standRequest((byte) (0), ret, 128);
		if (ret.length != 128) {
			return null;
		}

		String mystr = new String(ret);
		int i = 0;
		for (i = 0; i < mystr.length() - 3; i++) {
			if ((mystr.charAt(i) == 'M') && (mystr.charAt(i + 1) == 'D')
					&& (mystr.charAt(i + 2) == 'L') && (mystr.charAt(i + 3)) == ':') {
				int j = i + 4;
				while ((j < mystr.length()) && (mystr.charAt(j) != ';')) {
					str += mystr.charAt(j);
					j++;
				}
			}
				
		}
		return str;
	}
    
    /**
     * Same parsing as DSGetPrinterModel, keyed on "MFG:".
     */
    public String DSGetMFG() {
		byte[] ret = new byte[128];
		String str = "";
		ret = standRequest((byte) (0), ret, 128);
		System.out.println(ret.length + "@@@@@@@@" + new String(ret));
		if (ret.length != 128) {
			return null;
		}

		String mystr = new String(ret);
		int i = 0;
		for (i = 0; i < mystr.length() - 3; i++) {
			if ((mystr.charAt(i) == 'M') && (mystr.charAt(i + 1) == 'F')
					&& (mystr.charAt(i + 2) == 'G') && (mystr.charAt(i + 3)) == ':') {
				int j = i + 4;
				while ((j < mystr.length()) && (mystr.charAt(j) != ';')) {
					str += mystr.charAt(j);
					j++;
				}
			}
				
		}
		return str;
	}
    
    private native boolean setVenderRequest(byte rType, byte[] out, int len);
    
    public boolean DSClearCache() {
    	byte[] in = new byte[4];
    	return setVenderRequest((byte)(1), in, in.length);
    }

    /**
     * Bytes 5 (low) and 6 (high) form an unsigned 16-bit count divided by 360; 0x68, 0x01 gives
     * 360 and returns 1.0. -1.0 means a reply of the wrong length.
     */
    public double DSGetPageLen() {
		byte[] ret = new byte[1024];
		ret = getFromPrint(new byte[]{}, 3, ret);
		if (ret.length == 1024) {
			double pagelen;
			int mylen = 0;
			mylen = (ret[5] & 0xFF);
			mylen += ((ret[6] & 0xFF) << 8);
			pagelen = mylen / 360.0;
			return pagelen;
			
		}
		
		return -1.0;
	}
  
    /**
     * The flag is byte 4 of the reply, and a reply of the wrong length also gives false.
     */
    public boolean DSGetPageLenCmd() {
    	byte[] ret = new byte[1024];
    	ret = getFromPrint(new byte[]{}, 4, ret);
    	if (ret.length == 1024) {
    		if (ret[4] == 0) {
    			return false;
    		} else {
    			return true;
    		}
    	}
    	return false;
    }
    
    public boolean DSGetPaperCutCmd() {
    	byte[] ret = new byte[1024];
    	ret = getFromPrint(new byte[]{}, 4, ret);
    	if (ret.length == 1024) {
    		if (ret[0] == 0) {
    			return false;
    		} else {
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    /**
     * Sends a 9-byte packet: a fixed 3-byte header, then the argument's bytes, then zeros, so "AB"
     * is followed by four zero bytes. Arguments over 6 characters return false before anything is
     * sent.
     */
    public boolean DSSetUsbPortMark(String arg) {
    	boolean ret = false;
    	byte[] mark = new byte[9];
    	mark[0] = 0x1d;
    	mark[1] = 0x04;
    	mark[2] = 0x17;
    	if (arg.length() > 6) {
    		return ret;
    	}
    	byte[] src = arg.getBytes();
    	int i = 0;
    	for (i = 0; i < src.length; i++) {
    		mark[3 + i] = src[i];
    	}
    	ret = DSPrint(mark, mark.length);
    	return ret;
    }
    
    /**
     * The 6 bytes are copied as they are, zero padding included.
     */
    public String DSGetUsbPortMark() {
    	byte[] ret = new byte[128];
    	String str = null;
    	ret = DSVenderRequest((byte)(10));
    	byte[] src = new byte[6];
    	if (ret == null) {
    		return str;
    	}
    	int i = 0;
    	for (i = 0; i < 6; i++) {
    		src[i] = ret[i];
    	}
    	str = new String(src);
    	return str;
    }
    
    public String DSGetPrID() {
    	byte[] ret = new byte[128];
    	String str = null;
    	ret = DSVenderRequest((byte)7);
    	byte[] arrName = null;
    	if (ret == null) {
    		System.out.println("Vender return null");
    		return str;
    	}
    	int i = 0;
    	// Walks back from index 127 to the last non-zero byte and leaves i one past it, so a final
    	// non-zero byte at index 9 gives a 10-byte name. If bytes 127 to 1 are all zero, i ends at
    	// 0.
    	for (i = 127; i > 0; i--) {
    		if (ret[i] != 0) {
    			i += 1;
    			break;
    		}
    	}
    	if (i == 0) {
    		System.out.println("Vender return zero");
    		return str;
    	}
    	arrName = new byte[i];
    	int j = 0;
    	for (j = 0; j < i; j++) {
    		arrName[j] = ret[j];
    	}
    	str = new String(arrName);
    	return str;
    }
    
    /**
     * The USB connection is closed only after a successful reboot request.
     */
    public boolean DSReboot() {
    	byte[] ret = new byte[4];
    	boolean success = setVenderRequest((byte)5, ret, ret.length);
    	if (success) {
    		DSCloseUsb();
    	}
    	return success;
    }
    
    /**
     * Bytes 2-3 and 7-8 are little-endian 16-bit values, each scaled by 3.3/1024 and rounded
     * half-up (mode 4) to three places; 512 gives 1.65.
     */
    public double[] DSGetPaperThreshold() {
		byte[] ret = new byte[1024];
		ret = getFromPrint(new byte[]{}, 3, ret);
		if (ret.length == 1024) {
			double[] Threshold = new double[]{0,0};
			int mylen = 0;
			mylen = (ret[2] & 0xFF);
			mylen += ((ret[3] & 0xFF) << 8);
			Threshold[0] = mylen * 3.3 / 1024.0;
			mylen = (ret[7] & 0xFF);
			mylen += ((ret[8] & 0xFF) << 8);
			Threshold[1] = mylen * 3.3 / 1024.0;
			BigDecimal b1 = new BigDecimal(Threshold[0]);
			BigDecimal b2 = new BigDecimal(Threshold[1]);
			Threshold[0] = b1.setScale(3, 4).doubleValue();
			Threshold[1] = b2.setScale(3, 4).doubleValue();
			System.out.println((int)ret[2] + " ," + (int)ret[3] + " ," + (int)ret[7] +" ," + (int) ret[8]);
			return Threshold;
		}
		
		return null;
	}
    
    /**
     * A single zero byte is sent first, and its result is ignored.
     */
    public boolean DSAutoPageLoad() {
    	DSPrint(new byte[]{0}, 1);
    	byte[] in = new byte[4];
    	return setVenderRequest((byte)(3), in, in.length);
    }

    public boolean DSAutoPageUnload() {
    	DSPrint(new byte[]{0}, 1);
    	byte[] in = new byte[4];
    	return setVenderRequest((byte)(4), in, in.length);
    }
    
    /**
     * Bytes 0-3 of vendor reply 8 form a big-endian int, so 00 00 01 02 gives 258.
     */
    public int DSGetTotalPageNum() {
    	byte[] out = new byte[128];
    	out = DSVenderRequest((byte)(8));
    	if (out == null) {
    		return -1;
    	}
    	int m = (out[3] & 0xFF) + ((out[2] & 0xFF) << 8) + ((out[1] & 0xFF) << 16) + ((out[0] & 0xFF) << 24);
    	return m;
    }
    
    /**
     * Uses bytes 4-7 of the same reply, in the same byte order.
     */
    public int DSGetCurrentPageNum() {
    	byte[] out = new byte[128];
    	out = DSVenderRequest((byte)(8));
    	if (out == null) {
    		return -1;
    	}
    	int m = (out[7] & 0xFF) + ((out[6] & 0xFF) << 8) + ((out[5] & 0xFF) << 16) + ((out[4] & 0xFF) << 24);
    	return m;
    }
    
    /**
     * True when byte 1 of vendor reply 6 is zero. The next three methods test bits 0x20, 0x40 and
     * 0x80 of that byte, and all four return false if the request fails.
     */
    public boolean DSIsRectifyPE() {
    	boolean ret = false;
    	byte[] buf = new byte[128];
    	buf = DSVenderRequest((byte)6);
    	if (buf == null) {
    		System.out.println("failed...");
    	} else if (buf[1] == 0) {
    		ret = true;
    	}
    	return ret;
    }
    
    public boolean DSIsRectified() {
    	boolean ret = false;
    	byte[] buf = new byte[128];
    	buf = DSVenderRequest((byte)6);
    	if (buf == null) {
    		System.out.println("failed...");
    	} else if ((buf[1] & 0x20) != 0) {
    		ret = true;
    	}
    	return ret;
    }
    
    public boolean DSIsRectifying() {
    	boolean ret = false;
    	byte[] buf = new byte[128];
    	buf = DSVenderRequest((byte)6);
    	if (buf == null) {
    		System.out.println("failed...");
    	} else if ((buf[1] & 0x40) != 0) {
    		ret = true;
    	}
    	return ret;
    }
    
    public boolean DSIsRectifyFail() {
    	boolean ret = false;
    	byte[] buf = new byte[128];
    	buf = DSVenderRequest((byte)6);
    	if (buf == null) {
    		System.out.println("failed...");
    	} else if ((buf[1] & 0x80) != 0) {
    		ret = true;
    	}
    	return ret;
    }
    
    /**
     * When statu is true, arg is read as hex digits; when false, it is encoded as GBK. If the
     * encoding is unsupported, the result stays false.
     */
    public boolean DSPrintData(String arg, boolean statu) {
    	boolean ret = false;
		if (statu) {
			byte[] src = hexStringToBytes(arg);
			ret = DSPrint(src, src.length);
		} else {
			try {
				System.out.println(arg);
				byte[] src = arg.getBytes("GBK");
				ret = DSPrint(src, src.length);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
    		
		}
    	return ret;
    }
    
    private byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
    
    /**
     * Packs each pair of digits into one byte, high digit first, so "1a" becomes 0x1A. An odd
     * trailing digit is dropped.
     */
    private byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	static {
		// Loads the library once, at class initialization, so the native methods are bound before
		// any instance is used.
		System.loadLibrary("DSComm");
	}

	public DasPrint(Activity activity) {
		myActivity = activity;
	}

	
}

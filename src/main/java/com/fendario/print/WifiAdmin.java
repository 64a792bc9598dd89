/*
 * Wraps Android's WifiManager to switch Wi‑Fi on and off, scan, and manage saved networks, and
 * also runs a TCP link to a "host:port" address whose socket setup is done by native methods.
 * WIFILink stores the address statically and starts a thread running mRunnable. That thread
 * reports progress codes to the Handler under the "READDATE" key, opens the port natively, then
 * keeps reading into the shared 256-byte buffer and records each read length in count. WFSend
 * writes to the native output stream. _WFGetPrID, _WFGetStatus and readData send, then poll count
 * for about two seconds to collect what the reader thread stored. WIFIClose tears the link down.
 */
package com.fendario.print;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;

public class WifiAdmin {  
	
	/**
	 * Static, so it is shared by all instances; WIFILink writes it and the reader thread reads it
	 * when it starts.
	 */
	private static String ipaddress=null;
	/**
	 * Static connection flag taken from the native state after opening; WFSend requires it, the
	 * read loop runs only while it is true, and failures and WIFIClose clear it.
	 */
	private static boolean isConnecting=false;
	WifiManager.WifiLock mWifiLock ;
	private WifiManager mWifiManager;  
	private WifiInfo mWifiInfo;  
	private List<ScanResult> listResult;  
	private ScanResult mScanResult;  
	private List<WifiConfiguration> mWifiConfiguration;  
	private StringBuffer mStringBuffer = new StringBuffer();  
	private Socket socket=null;
	private Thread client=null;
	/**
	 * Last status code given to the Handler; ReadStat returns it while the native state is 1 or 6.
	 */
	private String MESSAGE = "";
	private OutputStream ops=null;
	/**
	 * Set once a read's hex text starts with "2"; nothing in this class resets it.
	 */
	public boolean flag=false;
	
	private final Handler mHandler;
	/**
	 * Milliseconds passed to openWifiport, so setTimeOut only affects links opened after it is
	 * called.
	 */
	private int  timeout=10*1000;
	
	/**
	 * Written by the reader thread and cleared and read by the request methods; count holds the
	 * last read length, including 0 and -1.
	 */
	byte buffer[] = new  byte[256];
	int count=0;
	/**
	 * Hex text of the whole 256-byte buffer, so after any positive read it is 512 characters and
	 * readMessageLength returns 512; before the first read it is null and the length is 0.
	 */
	public static String readMessage;
	
	static{
		// Runs at class load, before any native method below can be called.
		System.loadLibrary("DSComm");
	}
	private InputStream is=null ;
	/**
	 * Gets the socket, host, port, timeout, the current stream fields, the handler, a 24-byte
	 * scratch array and a random int; the caller then fetches the streams and state through getO,
	 * getI and getConnectedState.
	 */
	private native void openWifiport(Socket socket, String ipaddress, int port,
				int timeout,OutputStream ops,InputStream is,Handler mHandler,byte[] buffer,int i);
	private native InputStream getI();
	private native OutputStream getO();
	private native boolean getConnectedState();
	private native int getNstate();
	private native void setClose();
	/**
	 * Connection info and the configured-network list are fetched once here and then reused; only
	 * connect() and disconnectWifi change the cached WifiInfo.
	 */
	public WifiAdmin(Context context,Handler handler){  
		this.mylog("\tGet a WifiAdmin instance\r\n");
		//取得WifiManager对象  
		mWifiManager = (WifiManager) context  
				.getSystemService(Context.WIFI_SERVICE);  
		//取得WifiInfo对象  
		mWifiInfo = mWifiManager.getConnectionInfo();  
		mWifiConfiguration = mWifiManager.getConfiguredNetworks();
		this.mHandler=handler;

	}

	
	/**
	 * Masking with 0xFF turns negative bytes into 0–255, and single digits get a leading zero, so
	 * {0x0A, (byte)0xF3} gives "0AF3".
	 */
	private String  bytes2HexString(byte[] b)
	{
		String ret="";
		for(int i=0;i<b.length;i++)
		{
		String hex=Integer.toHexString(b[i] & 0xFF);
		if(hex.length()==1){
			hex='0'+hex;
			}
		ret+=hex.toUpperCase();
		}
		return ret;
	}
	
	
	
	public void setTimeOut(int time){
		this.timeout=time;
	}
	
	public int readMessageLength(){
		return readMessage == null ? 0 : readMessage.length();
	}
	
	public String ReadStat(){
		this.mylog("\tEnter WifiAdmin.ReadStat()\r\n");
		String rest="";
		// getNstate is called again for the returned value below, so the reported number comes
		// from a second native call.
		String state=""+this.getNstate();
		if(state=="1" || state.equals("1") || state=="6" || state.equals("6"))
		{
			this.mylog("\tWifiAdmin.ReadStat() returned:"+this.MESSAGE+"\r\n");
			rest=""+this.MESSAGE;
		}
		else
		{
			this.mylog("\tWifiAdmin.ReadStat() returned:"+this.getNstate()+"\r\n");
			rest=""+this.getNstate();
		}
		
		return rest;
		
	}
	
	
	public void WFOpen()  
	{
		this.mylog("\tEnter WifiAdmin.WFOpen()\r\n");
		if (!mWifiManager.isWifiEnabled()){
			mWifiManager.setWifiEnabled(true);
		}
	}
	
	public void WFClose()  
	{  
		this.mylog("\tEnter WifiAdmin.WFClose()\r\n");
		// The socket link is closed before the radio is switched off.
		this.WIFIClose();
		if (mWifiManager.isWifiEnabled()){
			mWifiManager.setWifiEnabled(false);
		}
	}
	
	
	public int WFStat(){  
		// Returns one of WifiManager's WIFI_STATE_* constants.
		return this.mWifiManager.getWifiState();
	} 
    //发起扫描  
	public void scan() {  
		// 开始扫描网络  
		mWifiManager.startScan();  
		// startScan only requests a scan, so results read straight after it can be from an earlier
		// scan.
		listResult = mWifiManager.getScanResults();  
		if (listResult != null) {  
			Log.i("WifiAdmin", "when this area have wifi\u951b\u5bb2lease check sacn result");  
		} else {  
			Log.i("WifiAdmin", "when this area no wifi");  
		}  
	}  


	public String getScanResult(){  

		// A fresh buffer on each call means the text holds only the current list.
		if(mStringBuffer != null){  
			mStringBuffer = new StringBuffer();  
		}  
		scan();
		listResult = mWifiManager.getScanResults();  
		if(listResult != null){  
			for(int i = 0 ; i < listResult.size() ; i ++){  
				mScanResult = listResult.get(i);  
				//SSID       //BSSID      //capabilities       //frequency   //level        //describeContents
				mStringBuffer = mStringBuffer.append(i+1).append(" :").append(mScanResult.SSID).append("->")
						.append(mScanResult.BSSID).append("->").append(mScanResult.capabilities).append("->")
						.append(mScanResult.frequency).append("->").append(mScanResult.level).append("->")
						.append(mScanResult.describeContents()).append("\n\n");  

			}  
		}    
		Log.i("WifiAdmin",  mStringBuffer.toString());  
		return mStringBuffer.toString();  
	}  


	/**
	 * Only refreshes the cached WifiInfo; it does not join any network.
	 */
	public void connect(){  
		mWifiInfo = mWifiManager.getConnectionInfo();  
	}  

	//断开当前连接的网络  
	public void disconnectWifi() {  
		// With no cached WifiInfo this id is 0. Afterwards the cache is cleared, so the getters
		// return 0 or "NULL" until connect() runs.
		int netId = getNetworkId();  
		mWifiManager.disableNetwork(netId);  
		mWifiManager.disconnect();  
		mWifiInfo = null;  
	}  
	public void checkNetWorkState() {  
		if(mWifiInfo != null){  
			Log.i("WifiAdmin", "network normal");  
		}else{  
			Log.i("WifiAdmin", "network disconnect");  
		}  
	}  
	//取得WifiInfo 再得到网络ID  
	public int getNetworkId(){  
		return (mWifiInfo == null)? 0:mWifiInfo.getNetworkId();  
	}  
	//得到IP地址  
	public int getIPAddress(){  
		return (mWifiInfo == null)? 0:mWifiInfo.getIpAddress();  
	}  
	/** 
	 * Acquires the wifi lock created by creatWifiLock(). 
	 */  
	public void acquireWifiLock(){  
		// creatWifiLock must be called first; until then mWifiLock is null.
		mWifiLock.acquire();  
	}  
	/** 
	 * Releases a previously acquired wifi lock. 
	 */  
	public void releaseWifiLock(){  
		if(mWifiLock.isHeld()){  
			mWifiLock.release();  
		}  
	}  


	/** 
	 * creat a wifi lock 
	 */  
	public void creatWifiLock(){  
		mWifiLock = mWifiManager.createWifiLock("Test");  
	}  
	//得到wifi列表  
	public List<WifiConfiguration> getConfiguration(){  
		return mWifiConfiguration;  
	}  
	//连接到指定ID的WIFI  
	public void connectConfiguration(int index){  
		// 索引大于设置网络列表的大小  
		if(index >= mWifiConfiguration.size()){   
			return;  
		}  
		// 连接到指定ID的网络  
		mWifiManager.enableNetwork(mWifiConfiguration.get(index).networkId,  
				true);  
	}  


	public String getMacAddress(){  
		return (mWifiInfo == null)? "NULL":mWifiInfo.getMacAddress();  
	}  
	public String getBSSID(){  
		return (mWifiInfo == null)? "NULL":mWifiInfo.getBSSID();  
	}  
	public String getWifiInfo(){  
		return (mWifiInfo == null)? "NULL":mWifiInfo.toString();  
	}  

	// adds the given WifiConfiguration and enables it  
	public int addNetwork(WifiConfiguration wcg)  
	{  
		int wcgID = mWifiManager.addNetwork(wcg);  
		// Passing true asks WifiManager to connect to this network, and other networks are
		// disabled.
		mWifiManager.enableNetwork(wcgID, true);                 
		return wcgID;  
	}  


	public void WIFILink(String ipaString)
	{ 
		this.mylog("\tEnter WifiAdmin.WIFILink(String ipaString) and param="+ipaString+"\r\n");
		// Each call starts another reader thread; WIFIClose interrupts only the most recent one.
		ipaddress=new String(ipaString);
		/**启动链接服务器线程*/  
		client = new Thread(mRunnable);  
		client.start();   
	}
	
	public boolean WIFIState()
	{
		this.mylog("\tEnter WifiAdmin.WIFIState()\r\n");
		boolean sta = this.getConnectedState(); 
		this.mylog("\tWifiAdmin.WIFIState() returned:"+sta+"\r\n");
		return sta;
	}
	
	public void WIFIClose()
	{ 
		this.mylog("\tEnter WifiAdmin.WIFIClose()\r\n");
		try {
			if(ops !=null)
			{
				this.mylog("");
				ops.close();
				ops=null;
				this.mylog("");
			}
			if(is!=null)
			{
				this.mylog("");
				is.close();
				is=null;
				this.mylog("");
			}
			if(socket!=null){
			this.mylog("");
			socket.close();
			socket=null;
			this.mylog("");
			}
			// Clearing the flag makes WFSend refuse, and the read loop stops at its next check.
			WifiAdmin.isConnecting=false;
		} catch (IOException e) {
			e.printStackTrace();
			this.mylog(""+e.toString()+"\r\n");
		}
		// The native close runs even when a Java close above threw.
		this.setClose();
		if(client!=null){
			this.mylog("");
		client.interrupt();
		client=null;
		this.mylog("");
		}
		this.mylog("\tOut WifiAdmin.WIFIClose()\r\n");
	}
	
	
	 /**
     * Converts an array of characters representing hexidecimal values into an
     * array of bytes of those same values. The returned array will be half the
     * length of the passed array, as it takes two characters to represent any
     * given byte. An exception is thrown if the passed char array has an odd
     * number of elements.
     * 
     * @param data
     *            An array of characters containing hexidecimal digits
     * @return A byte array containing binary data decoded from the supplied
     *         char array.
     * @throws RuntimeException
     *             Thrown if an odd number or illegal of characters is supplied
     */
    public static byte[] decodeHex(char[] data) {

        // An odd length is rejected because every byte needs two digits.
        int len = data.length;

        if ((len & 0x01) != 0) {
            throw new RuntimeException("Odd number of characters.");
        }

        byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; j < len; i++) {
            // The first digit of each pair is the high nibble: "1F" gives (1 << 4) | 15 = 31.
            int f = toDigit(data[j], j) << 4;
            j++;
            f = f | toDigit(data[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }

    /**
     * Converts a hexadecimal character to an integer.
     * 
     * @param ch
     *            A character to convert to an integer digit
     * @param index
     *            The index of the character in the source
     * @return An integer
     * @throws RuntimeException
     *             Thrown if ch is an illegal hex character
     */
    protected static int toDigit(char ch, int index) {
        // Character.digit accepts upper- and lower-case hex digits and returns -1 for anything
        // else.
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + ch
                    + " at index " + index);
        }
        return digit;
    }
    
    private String getInfoBuff(char[] buff,int count){
    	// count must not exceed buff.length, or the copy loop throws.
    	char[] rebuff=new char[count];
    	for(int i=0;i<count;i++){
    		rebuff[i]=buff[i];
    	}
    	String retString = new String(rebuff);
    	return retString;
    }
    
	public boolean WFSend(byte[] sendbuff)
	{
		this.mylog("\tEnter WifiAdmin.WFSend(byte[] data)\r\n");
		boolean sta=false;
		// All three must hold; otherwise the log line records which of them were missing.
		if(WifiAdmin.isConnecting&&socket!=null&&ops!=null){	
	     	try {
	     		ops.write(sendbuff);
				this.mylog("\tWifiAdmin.WFSend(byte[] data) returned :true\r\n");
	     		sta=true;
	     	} catch (IOException e) {
	     		System.out.println(""+e.toString());
				e.printStackTrace();
				this.mylog("\tWifiAdmin.WFSend(byte[] data) returned :false with exception:"+e.toString()+"\r\n");
				sta=false;
			}
		}
		else{
			this.mylog("\tWifiAdmin.WFSend(byte[] data) returned :false with info:"+WifiAdmin.isConnecting+","+(socket!=null?"trur,":"false,")+(ops!=null?"true":"false")+"\r\n");
			sta=false;
		}
		
		return sta;
	}
	
	
	
	public String _WFGetPrID()
	{
		String rest=null;
		this.mylog("\tEnter WifiAdmin._WFGetPrID()\r\n");
		byte tmpbuff[]=new byte[256];
		// Zeroing count and the buffer first keeps an earlier reply from being taken for this one.
		this.count=0;
		System.arraycopy(tmpbuff,0,buffer,0,256);
		byte data[]={};
		if(this.WFSend(data)){
			System.out.println("");
			this.mylog("");
			// Polls every 100 ms up to 20 times, about two seconds; count is checked before each
			// sleep, so a reply that has already arrived ends the wait at once.
			for(int i=0;i<20;i++)
			{
				try {
					if(this.count>0)break;
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			System.out.println("读机号两秒延时结束");
			this.mylog("\t\t读机号两秒延时结束:"+this.count+"\r\n");
			if(count>0)
			{
			count=0;
			// trim drops the zero bytes left at the end of the cleared buffer, since they decode
			// to characters no greater than a space.
			rest=new String(buffer).trim();
			// The buffer is cleared again so the next request starts empty. Null is returned when
			// sending fails or no reply arrives in time.
			System.arraycopy(tmpbuff,0,buffer,0,256);
			}
			else
			{
		    count=0;
			System.arraycopy(tmpbuff,0,buffer,0,256);
			}
		}
		return rest;
	}
	
	//服务器状态消息
	public String _WFGetStatus()
	{
		String rest=null;
		this.mylog("\tEnter WifiAdmin._WFGetStatus()\r\n");
		byte tmpbuff[]=new byte[256];
		// Same send-and-poll steps as _WFGetPrID: clear, send an empty array, wait up to two
		// seconds for count > 0.
		this.count=0;
		System.arraycopy(tmpbuff,0,buffer,0,256);
		byte data[]={};
		if(this.WFSend(data)){
			System.out.println("");
			this.mylog("");
			for(int i=0;i<20;i++)
			{
				try {
					if(this.count>0)break;
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			System.out.println("状态两秒延时结束");
			this.mylog("\t\t状态两秒延时结束:"+this.count+"\r\n");
			if(count>0)
			{
			count=0;
			rest=new String(buffer).trim();
			System.arraycopy(tmpbuff,0,buffer,0,256);
			}
			else
			{
		    count=0;
			System.arraycopy(tmpbuff,0,buffer,0,256);
			}
		}
		return rest;
	}
	
	public byte[] readData(byte[] info)
	{
		byte[] rest=null;
		this.mylog("\tEnter WifiAdmin._WFGetStatus()\r\n");
		byte tmpbuff[]=new byte[256];
		this.count=0;
		System.arraycopy(tmpbuff,0,buffer,0,256);
		// Unlike the two methods above, this sends the caller's bytes.
		if(this.WFSend(info)){
			System.out.println("");
			this.mylog("");
			for(int i=0;i<20;i++)
			{
				try {
					if(this.count>0)break;
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			System.out.println("状态两秒延时结束");
			this.mylog("\t\t状态两秒延时结束:"+this.count+"\r\n");
			if(count>0)
			{
			count=0;
			String reststr=new String(buffer).trim();
			if(buffer!=null)
			{
				// The first two bytes are printed as unsigned values.
				System.out.println(""+(buffer[0]&0xff)+",,,"+(buffer[1]&0xff));
				System.out.println(""+Integer.toHexString(buffer[0] & 0xFF)+",,,"+Integer.toHexString(buffer[1] & 0xFF));
			}
			// keep a copy, the shared buffer is cleared below
			rest=buffer.clone();
			System.arraycopy(tmpbuff,0,buffer,0,256);
			if(rest!=null)
			{System.out.println((rest[0]&0xff)+",,,"+(rest[1]&0xff));}
			
			}
			else
			{
		    count=0;
			System.arraycopy(tmpbuff,0,buffer,0,256);
			}
		}
		return rest;
	}

	
	private Runnable mRunnable = new Runnable(){  

		@Override 
		public void run(){     

			String adrr=WifiAdmin.ipaddress;    
			// An empty address reports code "1" and opens no socket.
			if(adrr.length()<=0){
				MESSAGE = "1";
				WifiAdmin.isConnecting=false;
				Message msg = mHandler.obtainMessage(1);     
				Bundle b = new Bundle();      
				b.putString("READDATE", MESSAGE);      
				msg.setData(b);      
				mHandler.sendMessage(msg);
				mylog("");
			}
			else{
				
				int ft = adrr.indexOf(":");

				if(ft==-1||ft+1>=adrr.length()||!adrr.substring(ft+1).matches("\\d{1,5}"))
				{
					// This code has a leading space, unlike the "1" sent for an empty address.
					MESSAGE = " 1";     
					Message msg = mHandler.obtainMessage(1);     
					Bundle b = new Bundle();      
					b.putString("READDATE", MESSAGE);      
					msg.setData(b);      
					mHandler.sendMessage(msg);
					WifiAdmin.isConnecting=false;
					mylog("");
					return;
				}

				String adr = adrr.substring(0, ft);
				int po=Integer.parseInt(adrr.substring(ft+1));
				
				
				
				
				int i;
				Log.d("", ""+adr+":"+po);
				byte buffer1[]=new byte[24];
				try {
					mylog("");
					socket = new Socket(); 
					// 设置缓冲区
					socket.setSendBufferSize(1000); 
					socket.setReceiveBufferSize(1000);
					// Math.random() is below 1, so r is between 0 and 65534.
					int r = (int)(Math.random()*65535);
					// "0" goes to the Handler before the native open is attempted.
					MESSAGE = "0";     
					Message msg = mHandler.obtainMessage(1);     
					Bundle b = new Bundle();      
					b.putString("READDATE", MESSAGE);      
					msg.setData(b);      
					mHandler.sendMessage(msg);
					openWifiport(socket, adr, po,timeout, ops, is, mHandler,buffer1,r);
					ops =getO();
					is=getI();
					// The loop below starts only if the native side reports a connection.
					WifiAdmin.isConnecting=getConnectedState();
					mylog("");
				} catch (Exception e) {
					mylog("\t\t\t连接发生异常："+e.toString()+"\r\n");
					// "3" followed by the exception text, reported before the thread ends.
					MESSAGE = "3"+e.toString()+"\n";     
					WifiAdmin.isConnecting=false;
					Message msg = mHandler.obtainMessage(1);     
					Bundle b = new Bundle();      
					b.putString("READDATE", MESSAGE);      
					msg.setData(b);      
					mHandler.sendMessage(msg);
					return;
				} 
				while(WifiAdmin.isConnecting)
				{
					try{
						int len;
						len =is.read(buffer);
						// count is set even for 0 or -1, but the request methods only accept a
						// value above 0.
						count=len;
						if(len>0)
						{
							
							System.out.println("读到字节数："+len);
							mylog("\t\t\t数据读取成功，读到"+len+"");
							// The whole buffer is converted, so bytes beyond len are zeros or
							// leftovers from an earlier read.
							readMessage = new String(bytes2HexString(buffer));
							// 信息以"2"开头
							if(readMessage.regionMatches(0, "2", 0, 1))
							{
								flag=true;
								System.out.println(""+readMessage);
							}
						}
						else
						{
							mylog("");
							if(len<0)
							{
								break;	// the printer closed the connection
							}
						}

					}
					catch(Exception e)
					{
						mylog("\t\t\t数据读取发生异常:"+e.toString()+"\r\n");
						// The error text is kept in MESSAGE but not sent to the Handler.
						MESSAGE=":"+e.getMessage()+"\n";
						System.out.println("Exception"+MESSAGE);
						// only a read timeout leaves the connection to read from again
						if(!(e instanceof SocketTimeoutException))
						{
							break;
						}
					} 	
				}
			}
		} 
	}; 

	 /**
	  * Appends only when logdata.txt already exists at the external storage root, and never
	  * creates it; returns false when the file is absent or a write fails. An empty message writes
	  * nothing.
	  */
	 private boolean mylog(String msg){
		    boolean result=false;
			File f = new File(Environment.getExternalStorageDirectory()+"/logdata.txt");
			if(f.exists()){
		    	try {
					OutputStream outs=new FileOutputStream(f, true);
					BufferedOutputStream bfouts=new BufferedOutputStream(outs);
					bfouts.write(msg.getBytes("UTF-8"));
					bfouts.close();
					outs.close();
					result=true;
				} catch (Exception e) {
					result=false;
					System.out.println(e.toString());
				}
			}
		    return result;
			}


}

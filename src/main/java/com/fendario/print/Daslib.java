/*
 * Thin wrapper over Android's UsbManager and connection calls: listing devices, checking or
 * requesting permission, opening a connection, choosing interfaces and endpoints, claiming them,
 * and passing bulk and control transfers straight through. The constructor fetches the manager and
 * a broadcast PendingIntent for permission requests once, and every later call reuses them.
 */
package com.fendario.print;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.HashMap;

public class Daslib {
	private UsbManager usbManager;
	private PendingIntent pendingIntent;
	private Activity activity;
	public Daslib (Activity mainactivity) {
		activity=mainactivity;
		this.usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
		this.pendingIntent = PendingIntent.getBroadcast(activity, 0, new Intent(  
                "com.android.example.USB_PERMISSION"), 0);  
	}
	
	public HashMap<String,UsbDevice> getMap(){
		return this.usbManager.getDeviceList();
	}

	public int getVenderId (UsbDevice mydevice){
		return mydevice.getVendorId();
	}
	
	public int getDeviceId (UsbDevice mydevice){
		return mydevice.getDeviceId();
	}
	
	public boolean haspermission(UsbDevice mydevice){
		return this.usbManager.hasPermission(mydevice);
	}
	
	/**
	 * Asks only when permission is missing and always returns true. The user's answer arrives
	 * later as a broadcast with the PendingIntent's action, so haspermission is how to learn the
	 * outcome.
	 */
	public boolean getPermission ( UsbDevice mydevice){
		 if ( !(this.usbManager.hasPermission(mydevice) )){
			 this.usbManager.requestPermission(mydevice, this.pendingIntent);
		 }
		 return true;
	}
	
	
	public UsbDeviceConnection openusbDevice(UsbDevice mydevice){
		return this.usbManager.openDevice(mydevice);
	}
	
	public UsbInterface getmyInterface(UsbDevice myDevice, int myIndex){
		return myDevice.getInterface(myIndex);
	}
	
	public UsbEndpoint getmyEndpoint(UsbInterface myusbinterface, int myIndex){
		return myusbinterface.getEndpoint(myIndex);
	}
	
	public int getmyEndpointNum(UsbInterface myusbinterface) {
		return myusbinterface.getEndpointCount();
	}
	
	/**
	 * Passing true makes the system detach any kernel driver bound to the interface before
	 * claiming it.
	 */
	public boolean claimMyInterface(UsbDeviceConnection myUsbDeviceConnect,UsbInterface myDevice){
		return myUsbDeviceConnect.claimInterface(myDevice, true);
	}
	
	public boolean releaseMyInterface(UsbDeviceConnection myUsbDeviceConnect,UsbInterface myDevice){
		return myUsbDeviceConnect.releaseInterface(myDevice);
	}

	/**
	 * Returns the number of bytes transferred, or a negative value on failure, as
	 * UsbDeviceConnection does.
	 */
	public int mybulkTransfer(UsbDeviceConnection myUsbDeviceConnect,UsbEndpoint outEndpoint, byte[] buffer, int length, int timeout) {
		return myUsbDeviceConnect.bulkTransfer(outEndpoint,buffer,length,timeout);
	}

	public int mycontrolTransfer(UsbDeviceConnection myUsbDeviceConnect,int REQUESTTYPE,int REQUEST,int VALUE,int INDEX,byte[] buffer,int length,int timeout){
		return myUsbDeviceConnect.controlTransfer(REQUESTTYPE,REQUEST,VALUE,INDEX,buffer,length,timeout);
	}

}

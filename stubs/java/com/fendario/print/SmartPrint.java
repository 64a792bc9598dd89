// Stand-in for the Dascom "smart print" SDK's SmartPrint; the SDK is not served, so this
// replacement is written from its callers (GoodsDetailActivity, PdfPrint, PicPrint). It talks to
// the printer at DeviceListActivity.address over an RFCOMM (SPP) socket and reports the link state
// to the handler as what=1, arg1 = 0 none / 2 connecting / 3 connected. It does not use DasPrint
// or WifiAdmin (their native library is not available), so there is no USB or Wi-Fi path.
package com.fendario.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 打印机连接：DSLinkBT 在后台线程连接蓝牙打印机，Print_Send / Send_BT 发送数据，
 * BT_done / DSCloseBT 断开。
 */
public class SmartPrint {
    private static final String TAG = "SmartPrint";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private final Handler handler;
    /** 1 蓝牙，0 USB */
    private final int device;

    private volatile BluetoothSocket socket;
    private volatile OutputStream out;

    public SmartPrint(Context context, Handler handler, int device) {
        this.handler = handler;
        this.device = device;
    }

    /** 1 蓝牙，0 USB */
    public int getDevice() {
        return device;
    }

    /** 在后台线程连接 DeviceListActivity.address 的蓝牙打印机，连接状态发给 handler */
    public void DSLinkBT() {
        if (out != null) {
            setState(STATE_CONNECTED);
            return;
        }
        final String address = DeviceListActivity.address;
        setState(STATE_CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
                    setState(STATE_NONE);
                    return;
                }
                try {
                    try {
                        adapter.cancelDiscovery(); // 搜索会拖慢连接
                    } catch (SecurityException ignored) {
                    }
                    BluetoothSocket s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
                    socket = s;
                    s.connect();
                    out = s.getOutputStream();
                    setState(STATE_CONNECTED);
                } catch (IOException | RuntimeException e) {
                    mylog("DSLinkBT " + address + ": " + e.getMessage());
                    close();
                    setState(STATE_NONE);
                }
            }
        }, "SmartPrint-connect").start();
    }

    /** 断开蓝牙 */
    public void DSCloseBT() {
        close();
    }

    /** 发送一段数据，成功返回 true；只有蓝牙连接可用 */
    public boolean Print_Send(byte[] data) {
        return device == 1 && Send_BT(data);
    }

    /** 通过蓝牙发送一段数据，成功返回 true */
    public boolean Send_BT(byte[] data) {
        OutputStream stream = out;
        if (stream == null) return false;
        try {
            stream.write(data);
            stream.flush();
            return true;
        } catch (IOException e) {
            mylog("Send_BT: " + e.getMessage());
            return false;
        }
    }

    /** 打印完毕，断开蓝牙 */
    public void BT_done() {
        close();
    }

    public void mylog(String log) {
        Log.d(TAG, log.trim());
    }

    private void close() {
        BluetoothSocket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void setState(int state) {
        if (handler != null) {
            handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
        }
    }
}

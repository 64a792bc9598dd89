/*
 * Runs a classic Bluetooth discovery for a set time and collects devices whose names begin with
 * one of five two-letter prefixes. The constructor registers a single receiver on the application
 * context for device-found, discovery-finished and adapter-state broadcasts. start turns the
 * adapter on if needed, begins discovery, clears the list and schedules a timeout. The receiver
 * adds matching devices and notifies the listener, and stop sets the flag, cancels the timeout and
 * cancels discovery. While isStop is true, found and state broadcasts are ignored.
 */
package com.renrimex.sytplus.module.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrimex.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PrinterScanner {
    private boolean isStop = true;
    private PrinterScannerListener listener;
    private BluetoothAdapter bluetoothAdapter;
    private Handler scanHandler = new Handler(Looper.getMainLooper());
    /**
     * The list is filled across one scan and cleared by each start, and the listener is given this
     * same list object each time.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();

    public interface PrinterScannerListener {
        void onDiscoverDevice(PrinterScanner scanner, List<BluetoothDevice> devices);
        void onScanTimeout(PrinterScanner scanner);
    }

    public PrinterScanner(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;

        // The same receiver instance is registered once per action, so it has to tell the
        // broadcasts apart by their action string.
        IntentFilter discoverDevicesIntent = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        BaseApplication.getApp().registerReceiver(receiver, discoverDevicesIntent);

        IntentFilter ScanFinishIntent = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        BaseApplication.getApp().registerReceiver(receiver, ScanFinishIntent);

        IntentFilter stateChangedIntent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        BaseApplication.getApp().registerReceiver(receiver, stateChangedIntent);
    }

    public PrinterScannerListener getListener() {
        return listener;
    }

    public void setListener(PrinterScannerListener listener) {
        this.listener = listener;
    }

    public boolean isEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Returns false and shows a toast when the device lacks the BLE feature; start ignores the
     * result.
     */
    private boolean isBleTooth() {
        boolean isSupportBle = true;
        if (!BaseApplication.getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(BaseApplication.getApp(), "BLE is not supported", Toast.LENGTH_SHORT).show();
            isSupportBle = false;
        }
        return isSupportBle;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // One receiver gets all actions; found broadcasts are ignored after stop().
                if (BluetoothDevice.ACTION_FOUND.equals(action) && !isStop) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String deviceName = device.getName();
                    if (!TextUtils.isEmpty(deviceName)) {
                        // A one-character name makes substring throw, and the catch below swallows
                        // it, so such a device is just skipped.
                        String subname = deviceName.substring(0, 2);
                        if (subname.equals("Bl") || subname.equals("DS") || subname.equals("sh") || subname.equals("TP") || subname.equals("FH")) {
                            // Duplicates are judged by BluetoothDevice.equals; on each new device
                            // the listener gets the whole accumulated list.
                            // A matching printer found while running cancels the timeout. So
                            // onScanTimeout fires only when no printer was reported in the window.
                            scanHandler.removeCallbacksAndMessages(null);
                            if (!devices.contains(device)) {
                                devices.add(device);
                                if (listener != null) {
                                    listener.onDiscoverDevice(PrinterScanner.this, devices);
                                }
                            }
                        }
                    }
                } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) && !isStop
                        && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                    // Discovery asked for while the adapter was still turning on starts now.
                    bluetoothAdapter.startDiscovery();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The timeout is in milliseconds. Without the BLE feature a notice is shown and the classic
     * scan goes on.
     */
    public void start(int timeout) {
        // Any discovery already running is cancelled first, so each start begins a fresh
        // discovery.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        if (!isEnabled()) {
            bluetoothAdapter.enable();
        }
        bluetoothAdapter.startDiscovery();
        isStop = false;
        isBleTooth();
        // The list is cleared and any earlier timeout removed, so devices and timeouts from a
        // previous scan do not carry over.
        devices.clear();
        scanHandler.removeCallbacksAndMessages(null);
        scanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the delay passes, the listener gets the collected list if the list has
                // entries, and otherwise gets onScanTimeout.
                if (listener != null) {
                    if (devices.size() > 0) {
                        listener.onDiscoverDevice(PrinterScanner.this, devices);
                    } else {
                        listener.onScanTimeout(PrinterScanner.this);
                    }
                }
            }
        }, timeout);
    }

    public void stop() {
        // The flag is set before discovery is cancelled, so found broadcasts arriving afterwards
        // are ignored.
        isStop = true;
        scanHandler.removeCallbacksAndMessages(null);
        bluetoothAdapter.cancelDiscovery();
    }
}

/*
 * A locally bound Android service whose binder returns the service instance itself, so a bound
 * caller can call initialize() on it directly. initialize() looks up the system Bluetooth adapter
 * and caches it in a field.
 */
package com.renrimex.sytplus.module.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 蓝牙服务：bound locally; initialize() gets the Bluetooth adapter.
 */
public class BluetoothLeService extends Service {

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns false when the device has no Bluetooth adapter.
     */
    public boolean initialize() {
        // Only the first successful lookup asks the system; later calls reuse the cached adapter.
        if (bluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            // If there is no BluetoothManager, the adapter stays null and the method returns
            // false. A later call will retry the lookup.
            if (manager != null) {
                bluetoothAdapter = manager.getAdapter();
            }
        }
        return bluetoothAdapter != null;
    }
}

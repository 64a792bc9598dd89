package com.renrimex.sytplus.server.printer;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A Bluetooth printer near the host under Robolectric: a remote device with a name and a device
 * class, which answers the host's discovery when it comes in range and takes the serial-port
 * (RFCOMM) link the app opens to it, keeping every byte it is sent. The host's Bluetooth shadows
 * give one RFCOMM socket per run, so this printer holds its far end from the start.
 */
public final class StandInPrinter {
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final Charset GBK = Charset.forName("GBK");

    private final BluetoothDevice device;
    private final BluetoothSocket socket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile boolean linked;
    private volatile boolean closed;

    /** A printer called name at address, of the major device class given (BluetoothClass.Device.Major). */
    public StandInPrinter(String name, String address, int majorClass) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, majorClass)));
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread reader = new Thread(this::take, "printer-" + name);
        reader.setDaemon(true);
        reader.start();
    }

    /** Comes in range: the host's discovery reports this printer. */
    public void comeInRange() {
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_NAME, device.getName())
                .putExtra(BluetoothDevice.EXTRA_CLASS, device.getBluetoothClass());
        RuntimeEnvironment.getApplication().sendBroadcast(found);
    }

    /** Whether the app has linked to this printer and closed the link again, all its bytes taken. */
    public boolean done() {
        return closed;
    }

    /** Every byte received so far. */
    public byte[] bytes() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    /** What was received so far, read as the GBK text the printer prints. */
    public String text() {
        return new String(bytes(), GBK);
    }

    /** Takes what the app writes until it closes the link. */
    private void take() {
        InputStream in = shadowOf(socket).getOutputStreamSink();
        byte[] buffer = new byte[4096];
        try {
            while (true) {
                int n = in.available();
                if (n > 0) {
                    n = in.read(buffer, 0, Math.min(n, buffer.length));
                    synchronized (received) {
                        received.write(buffer, 0, n);
                    }
                    continue;
                }
                if (socket.isConnected()) {
                    linked = true;
                } else if (linked) {
                    if (in.available() > 0) {
                        continue;
                    }
                    closed = true;
                    return;
                }
                Thread.sleep(5);
            }
        } catch (IOException | InterruptedException e) {
            closed = true;
        }
    }
}

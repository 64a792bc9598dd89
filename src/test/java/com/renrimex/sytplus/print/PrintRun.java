package com.renrimex.sytplus.print;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ItemSelectorListView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.printer.PrinterManager;
import com.renrimex.sytplus.server.printer.StandInPrinter;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The host's part in a print run: Bluetooth on, location allowed, a user picking from lists. */
final class PrintRun {
    private PrintRun() {
    }

    /**
     * A phone with Bluetooth (LE too) switched on where the user allows location; the app starts as
     * a new process, so its printer manager (a singleton holding the last run's receivers) is new.
     */
    static void hostReady() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Field field = SingletonManager.class.getDeclaredField("instances");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).remove(PrinterManager.class);
    }

    /** Picks row index of the list dialog (ItemSelectorView) the screen shows. */
    static void pickMenu(int index) {
        AppRunner.idle(300);
        ItemSelectorView<?> menu = ItemSelectorView.getInstance();
        assertNotNull(menu);
        click(menu.findViewById(R.id.lv_numbers), index);
    }

    /** The printer comes in range and the user picks it from the app's printer list; waits for the print. */
    static String printOn(StandInPrinter printer) {
        AppRunner.idle(300);
        printer.comeInRange();
        AppRunner.idle(300);
        ItemSelectorListView<?> list = ItemSelectorListView.getInstance();
        assertNotNull("no printer list", list);
        click(list.findViewById(R.id.lv_numbers), 0);
        long end = System.currentTimeMillis() + 90000;
        while (!printer.done() && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
        AppRunner.idle(300);
        return printer.text();
    }

    private static void click(ListView list, int index) {
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        AppRunner.idle(1000);
    }

    /** The server's answer (JSON) to path?query, as the app would ask. */
    static String call(String path, String query) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppRunner.server().getBaseUrl() + path + "?" + query).openConnection();
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            http.disconnect();
        }
    }
}

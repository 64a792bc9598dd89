/*
 * start() begins a PrinterScanner scan, and each batch of devices it reports replaces the rows of
 * one ItemSelectorListView, which opens on the first batch and is refreshed after that. The
 * running flag gates the whole flow: start sets it, and stop, a scan timeout or the list's
 * callback clear it, so callbacks that arrive later return early. Each run therefore ends with at
 * most one of onChoose, onCancel or onTimeout, and stop() ends it without reporting anything.
 */
package com.renrimex.sytplus.module.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.renrimex.actions.Action3;
import com.renrimex.sytplus.control.ItemSelectorListView;

import java.util.ArrayList;
import java.util.List;

//MARK: 打印机选择器
/**
 * Scans for printers with a PrinterScanner and lists the ones found in an ItemSelectorListView
 * titled 选择打印机 (which shows a spinner while the list grows). Picking one reports onChoose on a
 * worker thread, because the caller connects a socket there; closing the list reports onCancel;
 * a scan that finds nothing reports onTimeout.
 */
public class PrinterChooser implements PrinterScanner.PrinterScannerListener {

    public interface PrinterChooserListener {
        void onChoose(BluetoothDevice device);

        void onFound();

        void onTimeout();

        void onCancel();
    }

    private static final int SCAN_TIMEOUT = 10000;
    private static final String TITLE = "选择打印机";

    private final PrinterScanner scanner;
    /**
     * Bound to the main looper so stop(), which may run on any thread, dismisses the list on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PrinterChooserListener listener;
    //BM::列表里的打印机
    private final List<PrinterItem> items = new ArrayList<>();
    //BM::本选择器打开的列表
    private ItemSelectorListView selector;
    private boolean running;

    public PrinterChooser(BluetoothAdapter bluetoothAdapter) {
        scanner = new PrinterScanner(bluetoothAdapter);
        scanner.setListener(this);
    }

    public void setListener(PrinterChooserListener listener) {
        this.listener = listener;
    }

    //BM::开始查找
    public void start() {
        running = true;
        items.clear();
        scanner.start(SCAN_TIMEOUT);
    }

    //BM::停止查找并关闭列表（可在任意线程调用）
    public void stop() {
        running = false;
        scanner.stop();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (selector != null && selector.isShowing()) {
                    selector.dismiss();
                }
                selector = null;
            }
        });
    }

    @Override
    public void onDiscoverDevice(PrinterScanner scanner, List<BluetoothDevice> devices) {
        if (!running) return;
        // Read before the clear, so it is true only when the previous batch left no rows. Batches
        // of 2 and then 3 devices give one onFound, but an empty first batch leaves items empty,
        // so the next batch reports onFound again.
        boolean first = items.isEmpty();
        items.clear();
        for (BluetoothDevice device : devices) {
            items.add(new PrinterItem(device));
        }
        if (first && listener != null) {
            listener.onFound();
        }
        // The same items list backs the open list, so a showing list is refreshed in place;
        // otherwise a new list is opened.
        if (selector != null && selector.isShowing()) {
            selector.setItems(items);
        } else {
            showList();
        }
    }

    @Override
    public void onScanTimeout(PrinterScanner scanner) {
        // Clearing running here makes a later pick or close on the still-open list return early,
        // so neither onChoose nor onCancel follows onTimeout.
        if (!running) return;
        running = false;
        scanner.stop();
        if (listener != null) {
            listener.onTimeout();
        }
    }

    private void showList() {
        ItemSelectorListView.show(TITLE, items, new Action3<ItemSelectorListView, Integer, PrinterItem>() {
            @Override
            public void run(ItemSelectorListView view, Integer index, PrinterItem item) {
                // Cleared before the running check so a closed list is never written to again,
                // even when the run has already ended.
                selector = null;
                if (!running) return;
                running = false;
                scanner.stop();
                // A negative index or a null item is treated as closing the list without a choice.
                if (index >= 0 && item != null) {
                    final BluetoothDevice device = item.device;
                    // 连接会阻塞，放到子线程
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onChoose(device);
                            }
                        }
                    }).start();
                } else if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Keeps the instance that ItemSelectorListView reports after show(), so later batches
        // reach it through setItems instead of opening a second list.
        selector = ItemSelectorListView.getInstance();
    }

    /**
     * A row of the list: shows the printer's name (its address when it has none).
     */
    private static class PrinterItem {
        final BluetoothDevice device;

        PrinterItem(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public String toString() {
            String name = device.getName();
            return TextUtils.isEmpty(name) ? device.getAddress() : name;
        }
    }
}

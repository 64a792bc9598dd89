/*
 * Runs one Bluetooth print job at a time and reports its progress as integer states. setTask
 * stores the task and a state callback, then starts the PrinterChooser, whose listener methods
 * drive the rest. onChoose opens an RFCOMM socket to the chosen device, gives the task the
 * socket's output stream and starts printing. The task's completion callback is wrapped so that
 * the socket is closed and the manager resets. Timeout, cancel, failure and completion all end in
 * reset, which clears the held task so the next setTask is accepted.
 */
package com.renrimex.sytplus.module.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.RequiresApi;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.module.ble.BluetoothLeService;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.ToastUtil;

import java.util.UUID;

//MARK: 打印控制类
public class PrinterManager implements PrinterChooser.PrinterChooserListener{

    //BM::定义状态
    public static final int PrinterStateNone = 0;
    public static final int PrinterStateFinding = 1;
    public static final int PrinterStateFound = 2;
    public static final int PrinterStateConnecting = 3;
    public static final int PrinterStateConnected = 4;
    public static final int PrinterStatePrinting = 5;
    public static final int PrinterStatePrintCompleted = 6;

    private int currentState;
    /**
     * Bound to the main looper, so every state callback posted by setState runs on the main
     * thread, whichever thread changed the state.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    //BM::打印机对象
    public BluetoothDevice device;
    //BM::打印机选择器
    private PrinterChooser chooser;
    //BM::打印任务
    private PrinterTask task;
    //BM::蓝牙Adapter
    private BluetoothAdapter bluetoothAdapter;
    //BM::持有的context
    public Context context;
    //BM::当前的状态回调
    private Action1<Integer> stateChangedCallback;
    //BM::BLE服务
    private BluetoothLeService mBluetoothLeService;

    /**
     * Sets mBluetoothLeService and initializes it when a binding made with this connection
     * completes, and sets it back to null on disconnect.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) binder).getService();
            mBluetoothLeService.initialize();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };

    //BM::打印管理单例
    public static PrinterManager getInstance() {
        // Every caller shares one instance, which is what lets setTask see a task that another
        // caller left unfinished.
        return SingletonManager.getInstance(PrinterManager.class);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public PrinterManager() {
        // The adapter comes from the system BluetoothManager and is shared with the chooser, which
        // reports back through this class's listener methods.
        BluetoothManager bluetoothManager = (BluetoothManager)BaseApplication.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        chooser = new PrinterChooser(bluetoothAdapter);
        chooser.setListener(this);
    }

    //BM::设置打印任务
    public boolean setTask(PrinterTask task, Action1<Integer> StateChangedCallback) {
        // A second call while a task is held leaves the held task and its callback alone and
        // returns false.
        if (this.task != null) {
            ToastUtil.show("还有未完成的打印任务，请稍候再试");
            return false;
        }
        // The callback is stored before start() so that the first Finding state is already
        // delivered to it.
        this.stateChangedCallback = StateChangedCallback;
        this.task = task;
        start();
        return true;
    }

    //BM::开始查找打印机
    private void start() {
        setState(PrinterStateFinding);
        chooser.start();
    }

    @Override
    public void onChoose(BluetoothDevice device) {
        // The device reaches the task before the socket is opened, and connect runs on the thread
        // that delivered the choice.
        task.DSprint(device);
        connect(device);
    }

    @Override
    public void onFound() {
        setState(PrinterStateFound);
    }

    @Override
    public void onTimeout() {
        ToastUtil.show("抱歉，没有找到打印机");
        setState(PrinterStateNone);
        reset();
    }

    @Override
    public void onCancel() {
        // Cancel and timeout both stop the chooser through reset and set the state to None, so a
        // later setTask is accepted.
        setState(PrinterStateNone);
        reset();
    }

    //MARK: 连接设备
    private void connect(BluetoothDevice device) {
        // Holds the socket as soon as it exists, so the catch block can close it even when
        // connect() or a later step throws.
        BluetoothSocket opened = null;
        try {
            setState(PrinterStateConnecting);
            final BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            opened = socket;
            socket.connect();
            setState(PrinterStateConnected);

            //BM::完成状态
            final Runnable runnable = task.getCompletedCallback();
            // Wraps the task's own completion callback: the caller's callback runs first, then the
            // socket is closed, and only then are the state set to PrintCompleted and the manager
            // reset.
            Runnable now = new Runnable() {
                @Override
                public void run() {
                    if (runnable != null) {
                        runnable.run();
                    }
                    try {
                        socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtil.show("打印完成");
                    setState(PrinterStatePrintCompleted);
                    reset();
                }
            };
            // Must be installed before print() so that completion goes through the wrapper and
            // releases the socket.
            task.setCompletedCallback(now);
            task.setOutputStream(socket.getOutputStream());
            //BM::开始打印
            task.print();
            setState(PrinterStatePrinting);
        } catch (Exception e) {
            // Any failure, from socket creation to print(), closes the socket if it was opened and
            // ends with state None and a reset.
            if (opened != null) {
                try {
                    opened.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
            ToastUtil.show("打印失败");
            setState(PrinterStateNone);
            reset();
            e.printStackTrace();
        }
    }

    private void reset() {
        // Stops the chooser, detaches the wrapper from the task and drops the task and callback,
        // so that a new setTask is allowed.
        if (chooser != null) {
            chooser.stop();
        }
        if (task != null) {
            task.setCompletedCallback(null);
            task = null;
        }
        stateChangedCallback = null;
        currentState = PrinterStateNone;
    }

    private void setState(final int state) {
        LogUtil.d("PRINT", "setState:" + state);
        currentState = state;
        LogUtil.d("PRINT", "setState1");
        if (stateChangedCallback != null) {
            LogUtil.d("PRINT", "setState2");
            // The callback is copied into a local before posting. A reset right after setState, as
            // in onTimeout, clears the field, yet the queued runnable still delivers the state,
            // for example 0 for None.
            final Action1 callback = stateChangedCallback;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("PRINT", "setState3");
                    callback.run(state);
                }
            });
        }
    }

}

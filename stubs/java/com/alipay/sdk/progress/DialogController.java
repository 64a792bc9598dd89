// Stand-in for the Alipay SDK's package-private loading-dialog controller
// (com.alipay.sdk.progress.DialogController); the SDK is not served, so this is a small
// replacement written from the three decompiled files beside it in src/main/java
// (ShowDialogTask, DismissDialogTask, TimeoutHandler).
package com.alipay.sdk.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待框：显示后 15 秒超时自动关闭（TimeoutHandler 收到 1 号消息），显示和关闭都在主线程做。
 */
class DialogController {
    Context context;
    boolean cancelable;
    Handler handler;
    LoadingDialog dialog;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    DialogController(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
        this.handler = new TimeoutHandler(this, Looper.getMainLooper());
    }

    /** 显示等待框 */
    void showDialog() {
        runOnMain(new ShowDialogTask(this));
    }

    /** 关闭等待框 */
    void dismissDialog() {
        runOnMain(new DismissDialogTask(this));
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            // handler 是 TimeoutHandler，它收到的任何消息都当作超时处理，所以不能用它 post
            mainHandler.post(task);
        }
    }

    /**
     * 转圈加“正在加载”的等待框。
     */
    class LoadingDialog extends Dialog {
        LoadingDialog(Context context) {
            super(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText("正在加载...");
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
            setContentView(content);
        }
    }
}

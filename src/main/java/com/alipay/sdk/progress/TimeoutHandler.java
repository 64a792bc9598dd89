/*
 * Every message dispatched on the given looper, such as the delayed timeout, dismisses the owner's
 * dialog, whatever the message contains.
 */
package com.alipay.sdk.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 超时时自动关闭等待框
 */
final class TimeoutHandler extends Handler {
    final DialogController owner;

    TimeoutHandler(DialogController controller, Looper looper) {
        super(looper);

        this.owner = controller;
    }

    @Override
    public final void dispatchMessage(Message message) {
        owner.dismissDialog();
    }
}

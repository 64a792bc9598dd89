/*
 * Creates the owner's loading dialog on first use with the owner's cancelable flag, shows it if
 * hidden, and schedules timeout message 1 fifteen seconds later.
 */
package com.alipay.sdk.progress;

/**
 * 显示等待框
 */
final class ShowDialogTask implements Runnable {
    final DialogController owner;

    ShowDialogTask(DialogController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        if (owner.dialog == null) {
            owner.dialog = owner.new LoadingDialog(owner.context);
            owner.dialog.setCancelable(owner.cancelable);
        }

        try {
            if (!owner.dialog.isShowing()) {
                owner.dialog.show();
                // The owner's handler dismisses the dialog when this message is delivered.
                owner.handler.sendEmptyMessageDelayed(1, 15000);
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Closes the owner's loading dialog if it exists and is showing, first removing the pending
 * timeout message so it cannot fire after the dismissal.
 */
package com.alipay.sdk.progress;

final class DismissDialogTask implements Runnable {
    final DialogController owner;

    DismissDialogTask(DialogController controller) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        if (null != owner.dialog) {
            if (owner.dialog.isShowing()) {
                try {
                    owner.handler.removeMessages(1);
                    owner.dialog.dismiss();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

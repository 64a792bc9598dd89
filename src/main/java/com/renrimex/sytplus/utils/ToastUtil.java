/*
 * Shows short toasts through one shared Toast, built on first use and afterwards only given new
 * text, with the work handed to ThreadUtil.runOnUI.
 */
package com.renrimex.sytplus.utils;

import android.widget.Toast;

import com.renrimex.BaseApplication;
import com.renrimex.utils.ThreadUtil;

public class ToastUtil {
    private static Toast toast;
    public static void show(final String msg){
        ThreadUtil.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (toast == null){
                    toast = Toast.makeText(BaseApplication.getApp(),msg, Toast.LENGTH_SHORT);
                }else {
                    toast.setText(msg);
                }
                toast.show();
            }
        });

    }
}

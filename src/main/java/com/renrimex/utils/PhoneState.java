/*
 * Reads device data through Android system services: an identifier built from the Wi-Fi MAC
 * address and IMEI, the screen size, and the heights of the status bar and the on-screen button
 * bar. getDeviceId looks in a static field first, then in the ObjectCache instance named
 * "phone_state", and computes and stores a new value only when both are empty. Both bar heights
 * fall back to 0 when their reflective lookups throw.
 */
package com.renrimex.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.renrimex.BaseApplication;
import com.renrimex.data.ObjectCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PhoneState {
    private static ObjectCache localData = ObjectCache.getInstance("phone_state");
    private static String deviceId;

    public static String getDeviceId() {
        // Three tiers: the in-memory value, then the cached "device_id" entry, then a fresh hash;
        // each later tier runs only when the earlier ones gave null or "".
        if (TextUtils.isEmpty(PhoneState.deviceId)) {
            PhoneState.deviceId = localData.getObject("device_id", String.class);
        }
        if (TextUtils.isEmpty(PhoneState.deviceId)) {
            // MAC and IMEI are joined with "_" and passed to SecurityUtil.md5; a null part becomes
            // the text "null" in the concatenation. The result is saved under "device_id" so later
            // calls read it back instead of recomputing.
            PhoneState.deviceId = SecurityUtil.md5(PhoneState.getMacAddress() + "_" + PhoneState.getIMEI());
            localData.setObject("device_id", PhoneState.deviceId);
        }
        return PhoneState.deviceId;
    }

    public static String getIMEI() {
        // Uses the application instance from BaseApplication, so callers need no Context.
        TelephonyManager tm = (TelephonyManager) BaseApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) BaseApplication.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /* 获取屏幕尺寸 */
    public static UISize getScreenSize() {
        WindowManager mWindowManager = (WindowManager) BaseApplication.getApp().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        // Pixel dimensions from the default display's metrics, passed to UISize as width, then
        // height.
        return new UISize(dm.widthPixels, dm.heightPixels);
    }

    /* 获取状态栏的高度 */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        try {

            // Reads the resource id from the internal dimen class by reflection, then resolves it
            // to pixels with the caller's resources; any failure leaves 0.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e) {

            e.printStackTrace();

        }
        return statusBarHeight;
    }

    //获取虚拟按键的高度
    public static int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // Full physical height from getRealMetrics minus the height reported to apps, e.g.
            // 2340 - 2214 = 126 px; 0 when there is no bar or the call fails.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }
}

// Stand-in for UMeng social's UMShareAPI; the SDK is not served, so this is a small replacement
// written from its caller (LoginActivity). There is no WeChat here: a sign-in completes with an
// openid that this device keeps (generated once, stored in SharedPreferences).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.c.d;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 第三方登录入口。getPlatformInfo 在主线程依次回调 onStart 和 onComplete(platform, 2, {openid})，
 * openid 是本机第一次登录时生成并保存的，以后每次都一样。
 */
public class UMShareAPI {
    private static final String PREFS = "umeng_socialize_auth";
    private static final String KEY_OPENID = "openid";
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** 登录并取用户信息，结果里的 openid 是本机保存的那个 */
    public void getPlatformInfo(Activity activity, final d platform, final UMAuthListener listener) {
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put(KEY_OPENID, deviceOpenId());
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** 删除授权：本机的 openid 保持不变，回调 onComplete(platform, 1, 空) */
    public void deleteOauth(Activity activity, final d platform, final UMAuthListener listener) {
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** 没有跳到别的应用授权，这里没有结果要处理 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private String deviceOpenId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openid = prefs.getString(KEY_OPENID, null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_OPENID, openid).apply();
        }
        return openid;
    }
}

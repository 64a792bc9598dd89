// Stand-in for JPush's BasicPushNotificationBuilder; the SDK is not served, so this is a small
// replacement written from its caller (MyReceiver).
package cn.jpush.android.api;

import android.content.Context;

/**
 * 通知栏样式：状态栏图标、通知 flags 和 defaults（铃声、震动、呼吸灯）。
 */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    protected final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}

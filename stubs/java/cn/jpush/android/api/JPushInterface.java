// Stand-in for JPush's JPushInterface; the SDK is not served, so this is a small replacement
// written from its callers. The action and extra names carry the SDK's real values so that the
// manifest intent-filters and broadcasts sent by tests match. There is no push service: the
// receiver is driven only by broadcasts.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static String alias;

    /** 按编号登记通知栏样式 */
    public static synchronized void setPushNotificationBuilder(Integer notificationBuilderId, BasicPushNotificationBuilder builder) {
        builders.put(notificationBuilderId, builder);
    }

    /** 登记过的通知栏样式，没有则为 null */
    public static synchronized BasicPushNotificationBuilder getPushNotificationBuilder(Integer notificationBuilderId) {
        return builders.get(notificationBuilderId);
    }

    /** 设置本机别名（推送按别名发给用户） */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** 最近一次设置的别名，没设过为 null */
    public static synchronized String getAlias() {
        return alias;
    }
}

/*
 * Receives JPush broadcasts and branches on the intent action. It logs registration ids, posts a
 * local notification for custom messages, posts an event and registers a custom notification
 * builder for pushed notifications when the push setting is on, and opens MessageActivity when a
 * notification is tapped. Every branch runs inside one try block, so any exception is only logged
 * and the broadcast ends quietly.
 */
package com.renrimex.sytplus.module.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.module.home.activity.MessageActivity;
import com.renrimex.sytplus.module.jpush.event.JpushManager;
import com.renrimex.sytplus.module.jpush.model.MessageModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "Jpush";

    private Vibrator vibrator;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();

            // printBundle runs before any branch, so a null extras bundle throws here and lands in
            // the catch block.
            LogUtil.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册Id
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//接收到自定义消息（自己定义的消息）
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                receivingNotification(context, bundle);//自定义接收
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//接收到系统发送的通知消息（由推送平台统一处理）
                LogUtil.d("NETWORKURL", LoginManager.getInstance().getPush("push")+"");
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                LogUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Boolean rather than boolean because a null result means the setting was never
                // stored.
                Boolean push = LoginManager.getInstance().getPush("push");
                // 未设置过时默认开启推送并保存
                if (push == null) {
                    push = true;
                    LoginManager.getInstance().setPush("push", true);
                }
                // By this point push is never null, so unboxing it cannot throw.
                if (push) {
                    JpushManager jpushManager = new JpushManager();
                    jpushManager.postEvent();
                    receivingNotifications(context, bundle);//自定义接收(通知栏中展示)
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//用户点击了通知，打开消息
                LogUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");
                LogUtil.d(TAG, "消息内容:" + bundle.getString(JPushInterface.EXTRA_ALERT));

                String msg = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Gson gson = new Gson();
                // EXTRA_EXTRA holds the push's JSON payload; Gson maps matching keys onto
                // MessageModel fields.
                MessageModel model = gson.fromJson(msg, MessageModel.class);
                onMsgTypeOnClick(model);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Falls back to false when the intent lacks the connection extra.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtil.d(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "[MyReceiver] onReceive error: " + e);
        }
    }

    /**
     * The model is accepted but ignored, and MessageActivity opens for every tapped notification.
     */
    private void onMsgTypeOnClick(MessageModel model) {

        SytActivityManager.startNew(MessageActivity.class);
    }

    /**
     * 打印所有的 intent extra 数据
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtil.d(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //自定义接收（透传）
    private void receivingNotification(Context context, Bundle bundle) {
        // A fixed id of 2 means each new custom message replaces the previous notification instead
        // of adding another one.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        String title = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // The title is a fixed string, the message body becomes the text, and auto-cancel removes
        // the notification when it is tapped.
        builder.setAutoCancel(true)
                .setContentText(title)
                .setContentTitle("工资计件")
                .setSmallIcon(R.mipmap.icon_logo);
        notificationManager.notify(2, builder.build());
        title = bundle.getString(JPushInterface.EXTRA_MESSAGE);

    }

    //自定义接收（通知栏中展示）
    private void receivingNotifications(Context context, Bundle bundle) {
        String title = "";
        String content = "";

        title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LogUtil.d(TAG, " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));

        content = bundle.getString(JPushInterface.EXTRA_ALERT);
        LogUtil.d(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.d(TAG, "extras : " + extras);

        // Stays -4 if the extras do not parse as JSON or lack an integer msg_type, since only
        // JSONException is caught.
        int msgType = -4;
        try {
            JSONObject json = new JSONObject(extras);
            msgType = json.getInt("msg_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The icon, title and text ids must exist in customer_notitfication_layout for JPush to
        // fill them.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context, R.layout.customer_notitfication_layout, R.id.icon, R.id.title, R.id.text);
        builder.statusBarDrawable = R.mipmap.icon_logo;
        builder.layoutIconDrawable = R.mipmap.icon_logo;
        // Auto-cancel removes the notification on tap, and the lights flag makes the LED blink.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为自动消失和呼吸灯闪烁
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  // 设置为铃声、震动、呼吸灯闪烁都要
        // Registers the builder under id 2, which JPush uses for notifications that ask for that
        // builder id.
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

}

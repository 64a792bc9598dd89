// Stand-in for JPush's CustomPushNotificationBuilder; the SDK is not served, so this is a small
// replacement written from its caller (MyReceiver).
package cn.jpush.android.api;

import android.content.Context;

/**
 * 自定义布局的通知栏样式：布局和其中图标、标题、内容三个 view 的 id，以及布局里的图标。
 */
public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;

    public final int layoutId;
    public final int iconViewId;
    public final int titleViewId;
    public final int textViewId;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
        super(context);
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }
}

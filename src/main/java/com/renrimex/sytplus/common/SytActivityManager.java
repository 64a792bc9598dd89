package com.renrimex.sytplus.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.login.activity.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities, oldest first (BaseActivity reports its creation and destruction),
 * and starts screens. The extras of a start are given as alternating key/value arguments, e.g.
 * startNew(WebViewActivity.class, "title", "用户协议", "url", url); each value is put with the
 * putExtra that matches its type.
 */
public class SytActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void onCreate(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static void onDestroy(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest activity that is not finishing; if all are finishing, the newest one; null when
     * none is alive.
     */
    public static Activity lastOrDefault() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static boolean hasHomeActivity() {
        return has(HomeActivity.class);
    }

    public static boolean hasLoginActivity() {
        return has(LoginActivity.class);
    }

    /** Finishes every activity except the login screens (after a logout). */
    public static void finishAllWithoutLogin() {
        finishAllExcept(LoginActivity.class);
    }

    /** Finishes every activity except the home screens. */
    public static void finishAllWithoutHome() {
        finishAllExcept(HomeActivity.class);
    }

    /**
     * Starts cls from the newest activity, or from the application in a new task when no
     * activity is alive.
     */
    public static void startNew(Class<?> cls, Object... keyValues) {
        Context context = lastOrDefault();
        if (context == null) {
            context = BaseApplication.getApp();
        }
        Intent intent = createIntent(context, cls, keyValues);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Starts cls from activity; the result comes back to activity.onActivityResult(requestCode, ...). */
    public static void startForResult(Activity activity, Class<?> cls, int requestCode, Object... keyValues) {
        activity.startActivityForResult(createIntent(activity, cls, keyValues), requestCode);
    }

    private static boolean has(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (cls.isInstance(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    private static void finishAllExcept(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!cls.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    private static Intent createIntent(Context context, Class<?> cls, Object... keyValues) {
        Intent intent = new Intent(context, cls);
        if (keyValues == null) {
            return intent;
        }
        if (keyValues.length % 2 != 0) {
            throw new IllegalArgumentException("extras must be key/value pairs");
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            putExtra(intent, String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return intent;
    }

    private static void putExtra(Intent intent, String key, Object value) {
        if (value == null) {
            intent.putExtra(key, (String) null);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (long) (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (boolean) (Boolean) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (double) (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (float) (Float) value);
        } else if (value instanceof Short) {
            intent.putExtra(key, (short) (Short) value);
        } else if (value instanceof Byte) {
            intent.putExtra(key, (byte) (Byte) value);
        } else if (value instanceof Character) {
            intent.putExtra(key, (char) (Character) value);
        } else if (value instanceof CharSequence) {
            intent.putExtra(key, (CharSequence) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("extra \"" + key + "\" has an unsupported type: " + value.getClass().getName());
        }
    }
}

package com.renrimex.sytplus;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests of every area do as a user on the app's screens: read, type, click, tap, wait for the server. */
public final class Ui {
    private Ui() {
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under root (a row, a panel). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types text into the EditText with this id, in place of what it held. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks a view that must be there, then runs the main looper 200 ms (ButterKnife takes no click before). */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        AppRunner.idle(200);
    }

    /** Clicks the view with this id on the screen, as click(View) does. */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** A finger's tap (down, up) on a view that reads gestures, such as a list row; then runs the main looper 300 ms. */
    public static void tap(View view) {
        tap(view, 5, 5);
    }

    /** A finger's tap at (x, y) inside the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle(300);
    }

    /** The TextView showing exactly this text under root, shown or not (a button a swipe uncovers too), or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing exactly this text under root, or its nearest clickable parent (the row holding it). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Clicks the view showing exactly this text on the screen, as clickText(View, String) does. */
    public static void clickText(Activity screen, String text) {
        clickText(screen.getWindow().getDecorView(), text);
    }

    /** The views of a type under root, root included, in tree order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view a list shows for its item at position (headers first), once laid out tall enough to show it. */
    public static View cell(ViewGroup list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        int first = list instanceof AdapterView ? ((AdapterView<?>) list).getFirstVisiblePosition() : 0;
        return list.getChildAt(position - first);
    }

    /** Runs the main looper until the condition holds (the server answers in real time); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            AppRunner.idle(100);
        }
    }

    /** Runs the main looper until the condition holds or 10 s have passed, without failing: the caller checks. */
    public static void tryWaitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
    }

    /** Runs the main looper 100 ms at a time, at most 100 times, until the condition holds, without failing. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppRunner.idle(100);
        }
    }

    /** The server's open account with this phone, or null. */
    public static User user(String phone) {
        return AppRunner.server().store().userByPhone(phone);
    }

    /** Makes a main account on the server with this phone and name, and the password abc123. */
    public static User addUser(String phone, String name) {
        User user = new User();
        user.phone = phone;
        user.passwd = "abc123";
        user.user_name = name;
        return AppRunner.server().store().addUser(user);
    }

    /** Logs in through the login screen with an account the server already has; gives the screen the app settles on. */
    public static Activity logIn(AppRunner runner, String phone, String password) {
        LoginManager.getInstance().setAccount(null);
        Activity login = runner.launch();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        return runner.follow(10000);
    }

    /** Logs in as a sub-account with these privileges ("[9,17]") of a new main account whose level is payd. */
    public static Activity loginSub(AppRunner runner, String phone, String privileges, int payd) {
        Store store = AppRunner.server().store();
        User main = new User();
        main.phone = "1320999" + phone.substring(7);
        main.passwd = "123456";
        main.payd = payd;
        main.user_name = "主账号";
        store.addUser(main);
        User sub = new User();
        sub.phone = phone;
        sub.passwd = "123456";
        sub.type = 1;
        sub.pid = main.id;
        sub.privileges_json = privileges;
        store.addUser(sub);
        return logIn(runner, phone, "123456");
    }

    /** The message of the alert shown last, or null when none is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.tv_alert_content)).getText().toString();
    }

    /** Taps the right-hand (or only) button of the alert shown last, then runs the main looper 300 ms. */
    public static void clickDialogRight() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_right).performClick();
        AppRunner.idle(300);
    }

    /** The next screen the app asked for, without starting it, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

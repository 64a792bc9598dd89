package com.renrimex.sytplus.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.Ui;
import com.renrimex.sytplus.server.User;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** What the home tests do as a user: log in as a given account, pull a list, read and tap a menu grid. */
final class Screens {
    static final String PASSWORD = "123456";

    private Screens() {
    }

    /** Stores a main account with this phone (the test sets its fields first) and logs in with it. */
    static Activity login(AppRunner runner, User user) {
        user.passwd = PASSWORD;
        AppRunner.server().store().addUser(user);
        return Ui.logIn(runner, user.phone, PASSWORD);
    }

    static User user(String phone) {
        User user = new User();
        user.phone = phone;
        return user;
    }

    /** Pulls the first pull-to-refresh list under root down from its top and lets go. */
    static void pull(View root) {
        View swipe = Ui.all(root, SwipeRefreshLayout.class).get(0);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 12; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 50, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 610, 0));
        settle();
        // The spinner tells its list when its move to the refresh position ends, in the View's
        // onAnimationEnd, which Android calls when it draws the last frame and Robolectric doesn't.
        for (View child : Ui.all(swipe, View.class)) {
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        settle();
    }

    /** Runs the main looper while the app's calls to the server come back. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            AppRunner.idle(100);
        }
    }

    /** The names shown by a menu grid, in order. */
    static List<String> tiles(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(Ui.text(grid.getChildAt(i), R.id.item_text));
        }
        return names;
    }

    /** Taps the tile of a menu grid that shows this name. */
    static void tapTile(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(Ui.text(cell, R.id.item_text))) {
                cell.performClick();
                AppRunner.idle(300);
                return;
            }
        }
        throw new AssertionError("no tile " + name + " in " + tiles(grid));
    }

    static String nextStartedClass() {
        Intent intent = Ui.nextStarted();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}

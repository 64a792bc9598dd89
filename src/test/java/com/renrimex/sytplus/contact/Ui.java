package com.renrimex.sytplus.contact;

import static com.renrimex.sytplus.Ui.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

/** What a user does on the contact screens: find a row, swipe it, pick from a list, answer a question, and wait. */
final class Ui {
    private Ui() {
    }

    /** Lets the app's requests come back: runs the main looper for about ms of real time. */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
    }

    /** The row of a list whose data is item, laid out as the user sees it. */
    static View row(ListView list, Object item) {
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            if (list.getItemAtPosition(position) == item) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("row not shown: " + item);
    }

    /** Drags a row to the left as a finger does, uncovering its swipe buttons. */
    static void swipe(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
        for (int x = 280; x >= 100; x -= 30) {
            AppRunner.idle(16); // a frame between moves
            row.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, 20, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, 100, 20, 0));
        settle(500);
    }

    /** Taps the first swipe button (删除) of a row. */
    static void swipeCommand(View row) {
        click(((ViewGroup) row.findViewById(R.id.cmd_button_container)).getChildAt(0));
    }

    /** Picks the item with this text in the open bottom picker. */
    static void choose(String text) {
        ListView list = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        pick(list, text);
        settle(800);
    }

    /** Taps the list's item whose toString() is text. */
    static void pick(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (text.equals(String.valueOf(item)) || item instanceof String && text.equals(item)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The last question the app asked (an AlertDialog), as shown. */
    static android.app.Dialog alert() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof com.renrimex.sytplus.control.AlertDialogBase && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no question shown");
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    /** A user on the server (main account when pid is 0, else a sub-account of pid). */
    static User user(String phone, long pid, String privileges) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            User user = new User();
            user.phone = phone;
            user.passwd = "123456";
            user.user_name = "u" + phone.substring(7);
            user.type = pid == 0 ? 0 : 1;
            user.pid = pid;
            user.privileges_json = privileges;
            return store.addUser(user);
        }
    }
}

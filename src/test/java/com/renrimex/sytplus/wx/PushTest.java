/*
 * Checks that the app's JPush handling turns delivered broadcasts into notifications, screen
 * openings and bus events. Each test logs in first. broadcast() sends an intent addressed to the
 * app's package, then idles so the receiver's work has run before the assertions. The Counter
 * subscribes to the "jpush" sync bus in one test and is removed in tearDown.
 */
package com.renrimex.sytplus.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renrimex.data.EventBus;
import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.module.home.activity.MessageActivity;
import com.renrimex.sytplus.module.jpush.event.JpushEvent;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.server.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Push. The broadcasts JPush would deliver are sent to the app as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    private final Counter counter = new Counter();

    @After
    public void tearDown() {
        // The bus is looked up by name each time, so removing the subscriber keeps this counter
        // from seeing events after the test.
        EventBus.getSyncEventBus("jpush").removeSubscriber(counter);
    }

    @Test
    public void aliasIsTheAccountAndMessagesBecomeNotificationsThatOpenMessages() {
        runner.login("13700000007", "123456");
        User user = AppRunner.server().store().userByPhone("13700000007");
        // Logging in sets the JPush alias to the account's numeric id as a string.
        assertEquals(String.valueOf(user.id), JPushInterface.getAlias());

        broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您有一笔新订单"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The custom message becomes a local notification posted under id 2, with the message as
        // its text.
        Notification shown = shadowOf(manager).getNotification(2);
        assertNotNull(shown);
        assertEquals("您有一笔新订单", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_ALERT, "您有一笔新订单")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msg_type\":1}"));
        // Opening a notification whose extra JSON has msg_type 1 leads to MessageActivity.
        assertTrue(runner.follow(5000) instanceof MessageActivity);
    }

    @Test
    public void aReceivedNotificationIsCountedUnlessPushIsSwitchedOff() {
        runner.login("13700000008", "123456");
        // Subscribed only after login, so only events from the broadcasts below are counted.
        EventBus.getSyncEventBus("jpush").addSubscriber(counter);
        Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "消息")
                .putExtra(JPushInterface.EXTRA_ALERT, "您有一笔新订单")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msg_type\":1}");

        broadcast(received);
        assertEquals(1, counter.events);
        // Push is on for a fresh login, so the first received notification posts one event.
        assertEquals(Boolean.TRUE, LoginManager.getInstance().getPush("push"));
        assertNotNull(JPushInterface.getPushNotificationBuilder(2));

        LoginManager.getInstance().setPush("push", false);
        // The same intent again, with push switched off, posts no event, so the count stays at 1.
        broadcast(received);
        assertEquals(1, counter.events);
    }

    /** Sends a JPush broadcast to this app's package, as the push service would, and lets it run. */
    private static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // The category carries the package name to address the broadcast to this app; idling 500
        // ms then runs the receiver and whatever it posts.
        app.sendBroadcast(intent.addCategory(app.getPackageName()));
        AppRunner.idle(500);
    }

    /** Counts the refresh events the receiver posts on the "jpush" bus. */
    static final class Counter {
        int events;

        @EventBus.Event
        private void onEvent(JpushEvent e) {
            events++;
        }
    }
}

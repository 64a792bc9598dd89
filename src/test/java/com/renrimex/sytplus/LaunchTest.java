/*
 * Runs the app from LaunchActivity under Robolectric and checks where it lands: the login screen
 * when no account is cached, the home screen when one is, where each of the three tabs then shows
 * its own fragment, resumed and with a view. A permission result with empty arrays must bring up
 * the alert asking again for the phone permission. The AppRunner rule starts the screens the app
 * asks for and closes them after each test.
 */
package com.renrimex.sytplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.home.activity.HomeFragment;
import com.renrimex.sytplus.module.home.activity.MyFragment;
import com.renrimex.sytplus.module.home.activity.WarehouseFragment;
import com.renrimex.sytplus.module.launch.LaunchActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.activity.LoginActivity;
import com.renrimex.sytplus.module.login.model.Account;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Public and annotated, so JUnit wraps every test in the runner's before and after steps.
     */
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void withoutCachedAccountReachesLogin() {
        LoginManager.getInstance().setAccount(null);
        assertTrue(runner.launch() instanceof LoginActivity);
    }

    @Test
    public void withCachedAccountReachesHomeAndEachTabOpens() {
        Account account = new Account();
        account.id = 7;
        account.phone = "13800000007";
        // Caching an account before launch is what sends the app on to HomeActivity rather than to
        // login.
        account.privileges = "[]";
        LoginManager.getInstance().setAccount(account);

        Activity screen = runner.launch();
        assertTrue(screen instanceof HomeActivity);
        FragmentTabHost tabs = screen.findViewById(android.R.id.tabhost);
        Class<?>[] expected = {HomeFragment.class, WarehouseFragment.class, MyFragment.class};
        for (int i = 0; i < expected.length; i++) {
            tabs.setCurrentTab(i);
            // Runs pending main-looper work so the chosen tab's fragment is resumed with its view
            // before the checks.
            AppRunner.idle(100);
            // FragmentTabHost adds each fragment under its tab's tag, so the current tag finds the
            // fragment shown.
            Fragment shown = ((HomeActivity) screen).getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
            assertEquals(expected[i], shown.getClass());
            assertTrue(shown.isResumed() && shown.getView() != null);
        }
    }

    @Test
    public void anInterruptedPermissionRequestAsksAgainInsteadOfCrashing() {
        // Built directly rather than through the runner, so no one answers its permission request;
        // the finally block closes it.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        try {
            // an interrupted request: the system answers with empty arrays
            launch.get().onRequestPermissionsResult(1, new String[0], new int[0]);
            // dialogText gives null when no alert is showing, so a missing alert ends this line
            // with an exception rather than a failed assertion.
            assertTrue(Ui.dialogText().contains("“电话”权限"));
        } finally {
            launch.pause().stop().destroy();
        }
    }
}

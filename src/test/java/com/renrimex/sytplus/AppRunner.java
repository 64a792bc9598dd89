package com.renrimex.sytplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.renrimex.sytplus.module.launch.LaunchActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.server.StubServer;
import com.renrimex.sytplus.server.User;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Does the host's part for a run of the app: starts screens from the intents the app sends, answers a
 * permission request as a user tapping Allow would, and runs the main looper while the app's
 * background work comes back to it. As a test's rule it closes the screens it started and forgets
 * the logged-in account after each test.
 */
public final class AppRunner extends ExternalResource {

    private static StubServer server;

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private Activity current;

    public AppRunner() {
        server();
        phoneFolders();
    }

    /**
     * Gives the external storage the public folders a phone has (Download, DCIM, …) at its top, as
     * on a phone; a phone's storage ignores case, so each is also found by its lower-case name.
     */
    private static void phoneFolders() {
        Path top = Environment.getExternalStorageDirectory().toPath();
        ShadowEnvironment.setExternalStoragePublicDirectory(top);
        try {
            for (String name : Environment.STANDARD_DIRECTORIES) {
                Path alias = top.resolve(name.toLowerCase(Locale.ROOT));
                Files.createDirectories(top.resolve(name));
                if (!Files.exists(alias)) {
                    Files.createSymbolicLink(alias, Paths.get(name));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The backend's replacement, started once per test JVM on a free port of this machine; the app's
     * sytplus.api setting points at it before the app's first call.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("sytplus.api", server.getBaseUrl());
        }
        return server;
    }

    /**
     * Makes a main account on the server, then logs in with it through the login screen as a user
     * would (launch, type phone and password, tap 登录) and follows the app to the home screen.
     */
    public Activity login(String phone, String password) {
        User user = new User();
        user.phone = phone;
        user.passwd = password;
        server().store().addUser(user);
        return Ui.logIn(this, phone, password);
    }

    /** The screen shown last. */
    public Activity current() {
        return current;
    }

    /** Starts LaunchActivity from the launcher's intent and follows it to the screen that stays. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, LaunchActivity.class.getName());
        start(launcher);
        return follow(10000);
    }

    /** Starts the activity an intent names, as the system would. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            started.add(controller);
            current = controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        allowPermissions(current);
        return current;
    }

    /**
     * Runs the main looper (its clock included), starting each screen the app asks for, until the
     * current one is past the launch screen, stays open and no new screen has come for a while, or
     * the time runs out; gives the last one.
     */
    public Activity follow(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && (current.isFinishing() || current instanceof LaunchActivity
                || System.currentTimeMillis() - quietSince < 1500)) {
            idle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quietSince = System.currentTimeMillis();
            }
        }
        return current;
    }

    /** Destroys every screen it started, as the system does when the task goes away. */
    @Override
    protected void after() {
        close();
        LoginManager.getInstance().setAccount(null);
    }

    public void close() {
        // lets pending main-thread work run first: ButterKnife ignores every click app-wide until
        // the message it posts after a click has run
        idle(0);
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Advances the main looper's clock, running what falls due, and lets background threads post. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }
}

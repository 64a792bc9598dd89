/*
 * Robolectric tests that log in through AppRunner, walk from the home screen's third tab into the
 * 系统设置 screen, and check two of its rows. The first is the cache row's size label and the clearing
 * it does after a confirm dialog. The second is the about page with its version line and two
 * agreement pages in WebViewActivity. openSettings and openSettingsRow are static and take the
 * runner, so the same route can be reused; both need a logged-in home activity.
 */
package com.renrimex.sytplus.setting;

import static com.renrimex.sytplus.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.WebViewActivity;
import com.renrimex.sytplus.control.TemplateListView;
import com.renrimex.sytplus.module.setting.activity.AboutusActivity;
import com.renrimex.sytplus.module.setting.activity.SystemSetupActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

/** Clear the cache; about us and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetupTest {
    /** Rows of 系统设置 for a main account. */
    static final int SECURITY = 1;
    static final int HELP = 2;
    /**
     * Indexes passed to TemplateListView.getView, so they must follow the row order of the
     * settings list; the CACHE row's tv_sign shows the cache size.
     */
    static final int CACHE = 3;
    static final int ABOUT = 5;

    @Rule
    public final AppRunner runner = new AppRunner();

    @Before
    public void setUp() throws Exception {
        PhoneScreens.mountStorage();
    }

    @Test
    public void clearsTheCache() throws Exception {
        Activity home = runner.login("13300000031", "abc123");
        // 3 MiB in a subfolder of the internal cache plus 20 KiB in the external one: 3,145,728 +
        // 20,480 = 3,166,208 bytes, about 3.02 MB on a 1024 base, so the label starts with 3
        // whether or not the external folder is counted.
        fill(new File(home.getCacheDir(), "pictures/old.jpg"), 3 * 1024 * 1024);
        fill(new File(home.getExternalCacheDir(), "download.tmp"), 20 * 1024);
        Activity setup = openSettings(runner, home);
        TextView size = ((TemplateListView) setup.findViewById(R.id.template_list_view)).getView(CACHE)
                .findViewById(R.id.tv_sign);
        // The regex accepts 3MB or 3 with decimals; the label text doubles as the failure message
        // so a wrong size shows in the report.
        assertTrue(size.getText().toString(), size.getText().toString().matches("3(\\.\\d+)?MB"));

        ((TemplateListView) setup.findViewById(R.id.template_list_view)).getView(CACHE).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否清空缓存?", ((TextView) ask.findViewById(R.id.tv_alert_content)).getText().toString());
        // The alert's right button confirms; the idle lets the clear finish and the label refresh
        // before the checks.
        ask.findViewById(R.id.tv_alert_right).performClick();
        AppRunner.idle(200);
        assertEquals("0KB", size.getText().toString());
        // Both folders must end up with no entries at all, the pictures subfolder included.
        assertEquals(0, home.getCacheDir().list().length);
        assertEquals(0, home.getExternalCacheDir().list().length);
    }

    @Test
    public void aboutUsShowsTheVersionAndOpensTheAgreements() throws Exception {
        Activity about = openSettingsRow(runner, runner.login("13300000032", "abc123"), ABOUT);
        assertTrue(about instanceof AboutusActivity);
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("示例进销存管理系统:v" + version, text(about, R.id.about_version_number));

        about.findViewById(R.id.tv_agreement).performClick();
        Activity page = runner.follow(5000);
        assertTrue(page instanceof WebViewActivity);
        assertEquals("用户协议", text(page, R.id.base_tv_title));
        // The page must load exactly the url its intent carried, as recorded by the shadow
        // WebView.
        assertEquals(page.getIntent().getStringExtra("url"),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back and idle return to the about screen so the next tap reaches its privacy-policy
        // view.
        page.onBackPressed();
        AppRunner.idle(100);

        about.findViewById(R.id.tv_privacy_policy).performClick();
        page = runner.follow(5000);
        assertEquals("隐私政策", text(page, R.id.base_tv_title));
        assertTrue(page.getIntent().getStringExtra("url").endsWith("secretAgreement.html"));
    }

    /** From home, the 我的 tab's 系统设置 row. */
    static Activity openSettings(AppRunner runner, Activity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Tab index 2 is the 我的 tab; the idle lets its content attach so the lookup below finds
        // its list, whose row 6 is 系统设置.
        AppRunner.idle(200);
        ((TemplateListView) home.findViewById(R.id.template_list_view)).getView(6).performClick();
        Activity setup = runner.follow(5000);
        assertTrue(setup instanceof SystemSetupActivity);
        return setup;
    }

    /** Taps a row of 系统设置 and gives the screen it opens. */
    static Activity openSettingsRow(AppRunner runner, Activity home, int row) {
        Activity setup = openSettings(runner, home);
        ((TemplateListView) setup.findViewById(R.id.template_list_view)).getView(row).performClick();
        return runner.follow(5000);
    }

    /**
     * Creates missing parent folders, then sets the length to bytes without writing any content,
     * which is enough for a size count.
     */
    private static void fill(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
    }
}

package com.renrimex.sytplus.wx;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TemplateListView;
import com.renrimex.sytplus.module.home.activity.HomeActivity;

import org.robolectric.shadows.ShadowLog;

/** Steps the WeChat tests share: the "my" tab's menu, and what the WeChat SDK did. */
final class WxScreens {
    /** The SDK's log tag and what it logs when it gives up on a request because WeChat is not installed. */
    static final String SDK_TAG = "MicroMsg.SDK.WXApiImplV10";
    static final String NO_WECHAT = "sendReq failed for wechat app signature check failed";

    private WxScreens() {
    }

    /** Opens the "my" tab of the home screen and taps the menu row at index (0 会员中心 … 7 分享). */
    static void tapMyMenu(Activity home, int index) {
        assertTrue(home instanceof HomeActivity);
        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(2);
        AppRunner.idle(500);
        TemplateListView menu = home.findViewById(R.id.template_list_view);
        menu.getView(index).performClick();
        AppRunner.idle(500);
    }

    /** How many requests the WeChat SDK refused to send since the log was last cleared. */
    static long requestsWithoutWeChat() {
        return ShadowLog.getLogsForTag(SDK_TAG).stream()
                .filter(l -> l.type == Log.ERROR && NO_WECHAT.equals(l.msg)).count();
    }
}

/*
 * Walks the app through three paths that hand something to WeChat and checks that each one goes
 * only through the WeChat SDK. The paths are copying or sharing the invite link from the "my"
 * menu, forwarding a showroom QR picture, and opening the hardware-shop mini program. Each test
 * logs in through the AppRunner rule, taps through screens, and lets queued work run with
 * AppRunner.idle before asserting. The SDK's refusals appear only as error log entries, so each
 * test clears ShadowLog just before the tap that should reach the SDK. It then expects exactly one
 * refusal from WxScreens.requestsWithoutWeChat.
 */
package com.renrimex.sytplus.wx;

import static com.renrimex.sytplus.Ui.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ItemShowShareView;
import com.renrimex.sytplus.server.User;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.renrimex.sytplus.module.exhibition.activity.ExhibitionCodeActivity;
import com.renrimex.sytplus.module.exhibition.activity.MyExhibitionActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Share the invite link to WeChat or copy it; open the WeChat mini program. No WeChat is installed. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void inviteLinkIsCopiedOrHandedToWeChatWhichIsNotThere() {
        // The store record for the same phone supplies the user id that the copied link must
        // carry.
        Activity home = runner.login("13700000003", "123456");
        User user = AppRunner.server().store().userByPhone("13700000003");

        // Index 7 is the share row, which must leave the share panel showing.
        WxScreens.tapMyMenu(home, 7);
        assertTrue(ItemShowShareView.isshow());
        ItemShowShareView.getInstance().findViewById(R.id.img_copy).performClick();
        // Lets the click's queued work run, so the panel has closed and the toast exists before
        // the checks.
        AppRunner.idle(1000);
        assertFalse(ItemShowShareView.isshow());
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getText().toString();
        // The link must be this prefix with the user's id, then exactly 32 lowercase hex
        // characters after sig=. For example, a user with id 12 gives "...userId=12&sig=" plus 32
        // hex digits. Passing the link as the message shows the actual text on failure.
        String prefix = "https://share.example/sytapi/sytApi/share/addNewShare?userId=" + user.id + "&sig=";
        assertTrue(link, link.startsWith(prefix) && link.substring(prefix.length()).matches("[0-9a-f]{32}"));

        // Drops earlier log entries, so the count below sees only this tap's request.
        ShadowLog.clear();
        WxScreens.tapMyMenu(home, 7);
        ItemShowShareView.getInstance().findViewById(R.id.img_wechat).performClick();
        AppRunner.idle(1000);
        // One SDK refusal, no started activity and home still current together show nothing fell
        // back to another screen.
        assertEquals(1, WxScreens.requestsWithoutWeChat());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertSame(home, runner.current());
    }

    @Test
    public void showroomQrPictureIsHandedToWeChatWhichIsNotThere() {
        // A fresh paid user whose membership runs from 10 days ago to 355 days ahead, a 365-day
        // span that contains today. Its config holds a single tile of type 2, which the test
        // expects to open the showroom.
        User user = new User();
        user.phone = "13700000009";
        user.passwd = "123456";
        user.payd = 3;
        user.payd_start_time = LocalDate.now().minusDays(10).toString();
        user.payd_end_time = LocalDate.now().plusDays(355).toString();
        user.config_json = "[{\"id\":\"9\",\"name\":\"我的展厅\",\"type\":2}]";
        AppRunner.server().store().addUser(user);
        // The user was added to the store just above, so the login uses its own phone and
        // password.
        Activity home = logIn(runner, user.phone, user.passwd);
        RecyclerView tiles = home.findViewById(R.id.view_recycler);
        tiles.getChildAt(0).performClick();
        Activity showroom = runner.follow(5000);
        assertTrue(showroom instanceof MyExhibitionActivity);
        showroom.findViewById(R.id.btn_right_addto).performClick();
        AppRunner.idle(500);
        ListView menu = showroom.findViewById(R.id.lv_exhibition_menu);
        // Menu position 4 is the entry that must lead to the QR code screen.
        menu.performItemClick(null, 4, 4);
        Activity code = runner.follow(5000);
        assertTrue(code instanceof ExhibitionCodeActivity);

        // Clears the log so only the forward tap's SDK request is counted.
        ShadowLog.clear();
        code.findViewById(R.id.btn_transmit).performClick();
        AppRunner.idle(500);
        assertTrue(ItemShowShareView.isshow());
        ItemShowShareView.getInstance().findViewById(R.id.img_wechat).performClick();
        AppRunner.idle(1000);
        assertEquals(1, WxScreens.requestsWithoutWeChat());
        // Sharing must leave the QR code screen in front.
        assertSame(code, runner.current());
    }

    @Test
    public void hardwareShopOpensTheMiniProgramThroughTheSdkOnly() {
        Activity home = runner.login("13700000004", "123456");
        // Cleared before the menu tap so the single expected refusal comes from opening the mini
        // program.
        ShadowLog.clear();
        // Row 1 of the "my" menu is the entry that opens the mini program in this test.
        WxScreens.tapMyMenu(home, 1);
        assertEquals(1, WxScreens.requestsWithoutWeChat());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertSame(home, runner.current());
    }
}

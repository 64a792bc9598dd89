/*
 * Runs the home screen's jobs against the in-process server behind AppRunner, on a 360x640 dp
 * screen. The jobs are figures, banners, the menu grid and its editor, messages, the membership
 * reminder, pressing back to leave, and the account tab. Each test logs in with its own phone
 * number and seeds rows straight into the server's Store areas while holding the store's lock. It
 * then pulls the home list or opens a screen so the app fetches them. Most screens the app would
 * start are checked through the next started intent rather than by running them. The helpers build
 * bills and banners and swap the server's banner list.
 */
package com.renrimex.sytplus.home;

import static com.renrimex.sytplus.Ui.text;
import static com.renrimex.sytplus.home.Screens.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.Ui;
import com.renrimex.sytplus.control.TemplateListView;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.activity.MenuEditActivity;
import com.renrimex.sytplus.module.home.activity.MessageActivity;
import com.renrimex.sytplus.module.home.view.MessageItemModel;
import com.renrimex.sytplus.module.home.view.MessageListView;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.HomeData;
import com.renrimex.sytplus.server.OrderData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home jobs, each run from the start, logged in, against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeJobsTest {
    /**
     * Toast shown by each locked entry tried here: 经营统计, 我的展厅 and the account tab's stock entry.
     */
    private static final String PLATINUM_ONLY = "该功能需开通白金会员才可使用";
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * The server's shared store; writes in these tests lock on the store itself.
     */
    private final Store store = AppRunner.server().store();

    @Test
    public void homeFiguresAreTheServersAndPullRefreshesThem() {
        Activity home = runner.login("13200000001", PASSWORD);
        int[] today = {R.id.tv_today_fahuo, R.id.tv_today_dingdan, R.id.tv_today_jinhuo,
                R.id.tv_today_shoukuan, R.id.tv_today_youhui, R.id.tv_today_fukuan, R.id.tv_today_shishou};
        // The two arrays list their figures in the same order, so list equality compares them one
        // to one.
        int[] yesterday = {R.id.tv_yesterday_fahuo, R.id.tv_yesterday_dingdan, R.id.tv_yesterday_jinhuo,
                R.id.tv_yesterday_shoukuan, R.id.tv_yesterday_youhui, R.id.tv_yesterday_fukuan, R.id.tv_yesterday_shishou};
        // A new account shows 0 for the three counts and 0.00元 for the four money figures.
        List<String> none = Arrays.asList("0", "0", "0", "0.00元", "0.00元", "0.00元", "0.00元");
        assertEquals(none, texts(home, today));
        assertEquals(none, texts(home, yesterday));
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_left_container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_right_container).getVisibility());

        long owner = store.userByPhone("13200000001").id;
        String now = Store.now();
        // The same clock time one day earlier: the first ten characters of Store.now are the date,
        // and LocalDate prints yyyy-MM-dd, which replaces them.
        String dayBefore = LocalDate.now().minusDays(1) + now.substring(10);
        OrderData data = store.area(OrderData.class);
        synchronized (store) {
            OrderData.Order order = new OrderData.Order();
            order.id = store.nextId("order");
            order.owner = owner;
            order.create_time = now;
            data.orders.add(order);
            // From the expected figures, the order and the type 0 and 1 bills give the three
            // counts of 1. Type 2 with 100 and a discount of 5 gives 105.00元 received, 5.00元
            // discount and 100.00元 net. Type 3 with 30 gives 30.00元.
            data.bills.add(bill(owner, 0, 0, 0, now));
            data.bills.add(bill(owner, 1, 0, 0, now));
            data.bills.add(bill(owner, 2, 100, 5, now));
            data.bills.add(bill(owner, 3, 30, 0, now));
            // Yesterday's type 2 bill of 50 with no discount gives 50.00元 received and 50.00元 net
            // in the yesterday row only.
            data.bills.add(bill(owner, 2, 50, 0, dayBefore));
        }
        // Pulling the home list makes the app fetch the figures again.
        Screens.pull(home.findViewById(R.id.lv_detail));
        assertEquals(Arrays.asList("1", "1", "1", "105.00元", "5.00元", "30.00元", "100.00元"), texts(home, today));
        assertEquals(Arrays.asList("0", "0", "0", "50.00元", "0.00元", "0.00元", "50.00元"), texts(home, yesterday));
    }

    @Test
    public void bannerSlidesComeFromTheServerAndATapActsByType() {
        Activity home = runner.login("13200000002", PASSWORD);
        // The banner's second child is the page indicator, with one dot per server banner.
        ViewGroup indicator = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(1);
        assertEquals(store.banners.size(), indicator.getChildCount());

        // The server's slides are copied so that finally can restore them whatever the assertions
        // do.
        List<Store.Banner> saved = new ArrayList<>(store.banners);
        try {
            // The slide type decides the action: 0 opens the URL in a web screen, 1 the member
            // centre, 4 the messages, and 5 offers to dial the URL as a phone number.
            assertEquals("com.renrimex.sytplus.common.WebViewActivity", tapOnlySlide(home, slide(0, "帮助", "http://127.0.0.1/help")));
            assertEquals("com.renrimex.sytplus.module.setting.activity.MemberCenterNewActivity", tapOnlySlide(home, slide(1, "会员", "")));
            assertEquals(MessageActivity.class.getName(), tapOnlySlide(home, slide(4, "消息", "")));

            // A dial slide starts nothing at first; it asks in a dialog, and only the right button
            // starts ACTION_DIAL with a tel: URI.
            assertNull(tapOnlySlide(home, slide(5, "客服", "4001234567")));
            assertEquals("是否拨打电话：4001234567", Ui.dialogText());
            Ui.clickDialogRight();
            Intent dial = Ui.nextStarted();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:4001234567", dial.getDataString());
        } finally {
            banners(saved.toArray(new Store.Banner[0]));
        }
    }

    @Test
    public void homeMenuIconOpensItsScreenOrToastsTheLevel() {
        Activity home = runner.login("13200000003", PASSWORD);
        RecyclerView grid = home.findViewById(R.id.view_recycler);
        // A new account's default menu has seven entries, with 更多应用 last.
        assertEquals(Arrays.asList("开订货单", "开付款单", "客户管理", "供应商管理", "经营统计", "应收汇总", "应付汇总", "更多应用"),
                Screens.tiles(grid));

        Screens.tapTile(grid, "开订货单");
        Intent order = Ui.nextStarted();
        assertEquals("com.renrimex.sytplus.module.order.activity.CommodityWarehouseActivity", order.getComponent().getClassName());
        assertEquals(1001, order.getIntExtra("orderType", 0));
        Screens.tapTile(grid, "经营统计");
        assertEquals(PLATINUM_ONLY, ShadowToast.getTextOfLatestToast());
        // A locked entry shows a toast and starts nothing.
        assertNull(Ui.nextStarted());

        Screens.tapTile(grid, "更多应用");
        Activity edit = runner.follow(5000);
        assertTrue(edit instanceof MenuEditActivity);
        RecyclerView others = edit.findViewById(R.id.other_menu);
        // The editor's other list holds the entries that are not on the home grid.
        assertEquals(Arrays.asList("开收款单", "客户退货单", "客户退款单", "开进货单", "供应商退货单", "供应商退款单", "我的展厅"),
                Screens.tiles(others));
        Screens.tapTile(others, "开收款单");
        Intent bill = Ui.nextStarted();
        assertEquals("com.renrimex.sytplus.module.bill.activity.CreateBillActivity", bill.getComponent().getClassName());
        assertEquals(10002, bill.getIntExtra("billType", 0));
        Screens.tapTile(others, "我的展厅");
        assertEquals(PLATINUM_ONLY, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customisedMenuIsSavedInTheAccountAndRebuildsTheHomeGrid() {
        Activity home = runner.login("13200000004", PASSWORD);
        Screens.tapTile((RecyclerView) home.findViewById(R.id.view_recycler), "更多应用");
        Activity edit = runner.follow(5000);
        RecyclerView mine = edit.findViewById(R.id.has_menu);
        RecyclerView others = edit.findViewById(R.id.other_menu);

        // The first press of the right button enters editing, and the second press at the end
        // saves.
        edit.findViewById(R.id.base_btn_right).performClick();
        AppRunner.idle(300);
        Screens.tapTile(others, "开收款单");
        // With seven entries the home menu is full, so adding is refused until one is removed.
        assertEquals("当前首页功能已满！", ShadowToast.getTextOfLatestToast());
        Screens.tapTile(mine, "经营统计");
        Screens.tapTile(others, "开收款单");
        // The removed tile moves to the others list and the added tile joins the end of this one.
        assertEquals(Arrays.asList("开订货单", "开付款单", "客户管理", "供应商管理", "应收汇总", "应付汇总", "开收款单"),
                Screens.tiles(mine));
        assertTrue(Screens.tiles(others).contains("经营统计"));
        edit.findViewById(R.id.base_btn_right).performClick();
        Screens.settle();

        // The saved menu is the user's config_json on the server, and the logged-in account holds
        // the same string in configJson.
        String saved = store.userByPhone("13200000004").config_json;
        assertTrue(saved.contains("开收款单") && !saved.contains("经营统计"));
        assertEquals(saved, LoginManager.getInstance().getAccount().configJson);
        // The home grid is rebuilt from the saved menu, with 更多应用 still last.
        assertEquals(Arrays.asList("开订货单", "开付款单", "客户管理", "供应商管理", "应收汇总", "应付汇总", "开收款单", "更多应用"),
                Screens.tiles((RecyclerView) home.findViewById(R.id.view_recycler)));
    }

    @Test
    public void messagesShowUnreadBadgesPagedListsAndATapReadsOne() {
        Activity home = runner.login("13200000005", PASSWORD);
        long userId = store.userByPhone("13200000005").id;
        HomeData data = store.area(HomeData.class);
        HomeData.Message first;
        synchronized (store) {
            // Keeps this record so the test can later check that the tap marks this exact server
            // message read.
            first = data.addMessage(store, userId, HomeData.OFFICIAL, "通知一");
            // A read message adds no badge, so the official tab shows 1 unread out of two.
            data.addMessage(store, userId, HomeData.OFFICIAL, "通知二").read = true;
            data.addMessage(store, userId, HomeData.PRODUCTION, "白T恤库存不足");
            // 25 order messages are more than one page of 20, which exercises paging.
            for (int i = 1; i <= 25; i++) {
                data.addMessage(store, userId, HomeData.ORDER, "订单" + i);
            }
        }

        home.findViewById(R.id.lin_message).performClick();
        Activity messages = runner.follow(5000);
        assertTrue(messages instanceof MessageActivity);
        ViewGroup titles = messages.findViewById(R.id.ll_title_container);
        // badge reads the second child of each title; the tabs hold official, production and order
        // messages in that order.
        assertEquals("1", badge(titles, 0));
        assertEquals("1", badge(titles, 1));
        assertEquals("25", badge(titles, 2));

        List<MessageListView> tabs = Ui.all(messages.findViewById(R.id.view_switcher), MessageListView.class);
        List<MessageItemModel> rows = Ui.all(tabs.get(0).lvMessage, MessageItemModel.class);
        assertEquals(2, rows.size());
        // 通知二, added after 通知一, is listed first.
        assertEquals("通知二", ((TextView) rows.get(0).findViewById(R.id.view_message_content)).getText().toString());
        // Row 1 is 通知一, the unread one.
        Ui.tap(rows.get(1));
        Screens.settle();
        assertTrue(first.read);

        titles.getChildAt(2).performClick();
        ListView orders = tabs.get(2).lvMessage.getListView();
        // The first page holds 20 of the 25.
        assertEquals(20, tabs.get(2).lvMessage.getAdapter().getCount());
        // Selecting the last loaded row makes the list fetch the next page, which brings in the
        // remaining 5.
        orders.setSelection(19);
        Screens.settle();
        assertEquals(25, tabs.get(2).lvMessage.getAdapter().getCount());
    }

    @Test
    public void expiryReminderShowsOnceADayWithItsStripOnHome() {
        User user = Screens.user("13200000006");
        user.payd = 1;
        // A paid membership that ends three days from now brings up the reminder at login.
        user.payd_end_time = LocalDate.now().plusDays(3).toString();
        Activity home = Screens.login(runner, user);

        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("会员到期提醒", ((TextView) reminder.findViewById(R.id.tv_alert_title)).getText().toString());
        assertEquals("您的会员将在3日后到期", Ui.dialogText());
        View strip = home.findViewById(R.id.ll_home_remind);
        assertEquals(View.VISIBLE, strip.getVisibility());
        Ui.clickDialogRight();
        assertEquals("com.renrimex.sytplus.module.setting.activity.MemberCenterNewActivity", Screens.nextStartedClass());

        // Asking for the reminder again on the same day shows no new dialog, so the latest dialog
        // is still the first one.
        HomeManager.getInstance().membersReminder(home);
        Screens.settle();
        assertSame(reminder, ShadowDialog.getLatestDialog());

        // The strip's close button hides it.
        home.findViewById(R.id.img_home_close).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void backPressedTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        Activity home = runner.login("13200000007", PASSWORD);
        // Cleared so the next assertion sees only the toast from this press.
        ShadowToast.reset();
        home.onBackPressed();
        AppRunner.idle(100);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Sleeps 2.1 s so the second press falls outside the two-second window and only shows the
        // toast again.
        Thread.sleep(2100);
        ShadowToast.reset();
        home.onBackPressed();
        AppRunner.idle(100);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This press comes within two seconds of the previous one, so the screen finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void myTabShowsTheAccountWithRedDotsAndOpensItsEntries() {
        User user = Screens.user("13200000008");
        user.user_name = "王五";
        // payd 2 is shown as 高级会员 on the account tab.
        user.payd = 2;
        Activity home = Screens.login(runner, user);
        // A goods record holding only a name gives the 1 on entry 2's dot, and the new order
        // lights entry 3's dot.
        GoodsData.Goods empty = new GoodsData.Goods();
        synchronized (store) {
            empty.id = store.nextId("goods");
            empty.owner = user.id;
            empty.name = "白T恤";
            store.area(GoodsData.class).goods.add(empty);
            OrderData.Order toDeliver = new OrderData.Order();
            toDeliver.id = store.nextId("order");
            toDeliver.owner = user.id;
            toDeliver.create_time = Store.now();
            store.area(OrderData.class).orders.add(toDeliver);
        }

        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        Screens.settle();
        assertEquals("王五", text(home, R.id.tv_my_name));
        assertEquals("13200000008", text(home, R.id.tv_phone));
        assertEquals("高级会员", text(home, R.id.iv_member));
        TemplateListView entries = home.findViewById(R.id.template_list_view);
        // Entries are read by position in the template list; entries 2 and 3 show dots and entry 4
        // does not.
        View stockDot = entries.getView(2).findViewById(R.id.tv_red_dot);
        assertEquals(View.VISIBLE, stockDot.getVisibility());
        assertEquals("1", ((TextView) stockDot).getText().toString());
        assertEquals(View.VISIBLE, entries.getView(3).findViewById(R.id.tv_red_dot).getVisibility());
        assertEquals(View.GONE, entries.getView(4).findViewById(R.id.tv_red_dot).getVisibility());

        entries.getView(0).performClick();
        assertEquals("com.renrimex.sytplus.module.setting.activity.MemberCenterNewActivity", Screens.nextStartedClass());
        entries.getView(2).performClick();
        AppRunner.idle(100);
        assertEquals(PLATINUM_ONLY, ShadowToast.getTextOfLatestToast());
        entries.getView(3).performClick();
        Intent waiting = Ui.nextStarted();
        assertEquals("com.renrimex.sytplus.module.order.activity.WaitReceivingActivity", waiting.getComponent().getClassName());
        // The waiting list opens with showStatus "0".
        assertEquals("0", waiting.getStringExtra("showStatus"));
        entries.getView(6).performClick();
        assertEquals("com.renrimex.sytplus.module.setting.activity.SystemSetupActivity", Screens.nextStartedClass());
        // Entry 8 needs a settle before its screen is started.
        entries.getView(8).performClick();
        Screens.settle();
        assertEquals("com.renrimex.sytplus.module.distribution.activity.DistributionApplyActivity", Screens.nextStartedClass());
    }

    private static List<String> texts(Activity screen, int[] ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(screen, id));
        }
        return texts;
    }

    /**
     * Builds a bill without adding it; callers add it inside the store lock, which is also held
     * while the id is taken from the store's bill counter.
     */
    private OrderData.Bill bill(long owner, int billType, double realMoney, double discount, String time) {
        OrderData.Bill bill = new OrderData.Bill();
        bill.id = store.nextId("bill");
        bill.owner = owner;
        bill.bill_type = billType;
        bill.real_money = realMoney;
        bill.discount_money = discount;
        bill.create_time = time;
        return bill;
    }

    private static String badge(ViewGroup titles, int tab) {
        ViewGroup item = (ViewGroup) titles.getChildAt(tab);
        // Returns null when the title has no second child, meaning it shows no badge.
        return item.getChildCount() < 2 ? null : ((TextView) item.getChildAt(1)).getText().toString();
    }

    private static Store.Banner slide(int type, String name, String url) {
        Store.Banner banner = new Store.Banner();
        // The id is built from the type, so slides of different types get distinct ids.
        banner.id = "t" + type;
        banner.name = name;
        banner.url = url;
        banner.pic_url = "";
        banner.type = type;
        banner.create_time = "2024-01-01 00:00:00";
        return banner;
    }

    /** Makes these the server's banners; gives the ones it had. */
    private List<Store.Banner> banners(Store.Banner... slides) {
        // Swaps the list under the store lock and returns a copy of what was there, which the
        // banner test puts back.
        synchronized (store) {
            List<Store.Banner> before = new ArrayList<>(store.banners);
            store.banners.clear();
            store.banners.addAll(Arrays.asList(slides));
            return before;
        }
    }

    private static ViewGroup pager(Activity home) {
        // The pager is the banner's first child; the indicator is its second.
        return (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    /** With this the server's only slide, pulls the home list and taps the slide; gives the screen asked for. */
    private String tapOnlySlide(Activity home, Store.Banner slide) {
        banners(slide);
        // Pulling makes the home screen fetch the new banner list, after which the pager's first
        // child is this slide.
        Screens.pull(home.findViewById(R.id.lv_detail));
        pager(home).getChildAt(0).performClick();
        AppRunner.idle(300);
        // Returns null when the tap started no screen, as happens for the dial slide.
        return Screens.nextStartedClass();
    }
}

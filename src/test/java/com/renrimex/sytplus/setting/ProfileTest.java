/*
 * Covers the personal-center profile, its city picker, avatar, invite code and company pictures.
 * Each test either drives the screens or calls SettingManage.setSaveUserInfo directly to reach the
 * server's own checks, then inspects the server's Store. setUp mounts the storage card so picture
 * paths resolve. openProfileFromMyTab reaches the profile through the home screen's third tab.
 * Robolectric does not hand a finished activity's result back by itself, so pick passes the city
 * picker's result to the asking screen with receiveResult.
 */
package com.renrimex.sytplus.setting;

import static com.renrimex.sytplus.Ui.text;
import static com.renrimex.sytplus.Ui.type;
import static com.renrimex.sytplus.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ImageViewer;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.module.setting.activity.CitySelectorActivity;
import com.renrimex.sytplus.module.setting.activity.CompanyInfoPicActivity;
import com.renrimex.sytplus.module.setting.activity.InviteCodeActivity;
import com.renrimex.sytplus.module.setting.activity.PersonalCenterActivity;
import com.renrimex.sytplus.module.setting.model.CityModel;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The profile with its region picker and avatar, the invite code, the company pictures. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * This is the server's store, where saved profiles, uploaded files and users added by the
     * tests are held.
     */
    private final Store store = AppRunner.server().store();

    @Before
    public void setUp() throws Exception {
        PhoneScreens.mountStorage();
    }

    @Test
    public void editsTheProfileWithARegionAndAnAvatar() throws Exception {
        // The home screen is kept so the profile can be reopened after saving.
        Activity home = runner.login("13300000001", "abc123");
        Activity profile = openProfileFromMyTab(home);
        assertEquals("13300000001", text(profile, R.id.tv_user_phone));
        type(profile, R.id.edt_remark_name, "张三");
        // The rb_gender_gir choice is stored as gender 1, as checked after saving.
        profile.findViewById(R.id.rb_gender_gir).performClick();
        type(profile, R.id.edt_rest_phone, "13912345678");
        type(profile, R.id.edt_user_address, "文三路 90 号");
        type(profile, R.id.edt_company_name, "杭州三和服饰");
        type(profile, R.id.edt_business_scope, "女装批发");

        profile.findViewById(R.id.tv_user_address).performClick();
        Activity cities = runner.follow(5000);
        assertTrue(cities instanceof CitySelectorActivity);
        // Typing "州" filters the list to city names containing it. The idle gives the filter time
        // to apply before the rows are counted.
        type(cities, R.id.edt_search, "州");
        AppRunner.idle(600);
        ListView list = cities.findViewById(R.id.lv_city);
        assertEquals(5, list.getAdapter().getCount()); // 广州 杭州 苏州 郑州 福州
        pick(profile, cities, "杭州");
        assertEquals("杭州", text(profile, R.id.tv_user_address));

        // Picking the avatar from the gallery runs choose, allow, gallery and crop, in that order.
        profile.findViewById(R.id.iv_header).performClick();
        PhoneScreens.choose("从相册选择");
        PhoneScreens.allow(profile);
        PhoneScreens.gallery(profile);
        PhoneScreens.crop(profile);

        profile.findViewById(R.id.base_btn_right).performClick();
        // The profile screen finishes only once the server has accepted the save.
        waitFor(profile::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        User user = store.userByPhone("13300000001");
        assertEquals("张三", user.user_name);
        assertEquals(1, user.gender);
        assertEquals("13912345678", user.phone_num);
        // Both location_id and city_id receive the picked city's id.
        assertEquals(330100, user.location_id);
        assertEquals(330100, user.city_id);
        assertEquals("杭州", user.location_name);
        assertEquals("文三路 90 号", user.address);
        assertEquals("杭州三和服饰", user.company);
        assertEquals("女装批发", user.bis_area);
        // The avatar URL's text after "files/" must be a key in the store's files, so the cropped
        // picture was uploaded.
        assertTrue(store.files.containsKey(user.head_url.substring(user.head_url.indexOf("files/") + 6)));

        // Reopening shows the saved name, region and gender, so the screen reloads from the
        // account.
        Activity again = openProfileFromMyTab(home);
        assertEquals("张三", text(again, R.id.edt_remark_name));
        assertEquals("杭州", text(again, R.id.tv_user_address));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_gender_gir)).isChecked());
    }

    @Test
    public void citiesAreGroupedByPinyinInitialAndTheLetterBarJumps() {
        Activity profile = openProfile("13300000002");
        profile.findViewById(R.id.tv_user_address).performClick();
        Activity cities = runner.follow(5000);
        ListView list = cities.findViewById(R.id.lv_city);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CityModel city = (CityModel) list.getAdapter().getItem(i);
            keys.add(city.key);
            if (city.name.equals("其他")) {
                assertEquals("#", city.key);
            }
            if (city.name.equals("北京")) {
                assertEquals("B", city.key);
            }
        }
        // With no search text the picker lists 24 cities.
        assertEquals(24, keys.size());
        // The "#" group, which holds "其他", comes first.
        assertEquals("#", keys.get(0));
        int firstN = keys.indexOf("N");
        // The two N cities sit next to each other, so the N group is contiguous.
        assertEquals(firstN + 1, keys.lastIndexOf("N")); // 宁波 and 南京 follow each other

        View bar = cities.findViewById(R.id.total_city_lv);
        // The letter bar is split into 27 equal slots: "#" and then A to Z. Slot 14 counted from 0
        // is N, and the +0.5 aims at the slot's middle; a 270-pixel bar gives y = 145.
        float y = bar.getHeight() * (14 + 0.5f) / 27; // "#", then "A" … "N" is the 15th letter
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        AppRunner.idle(200);
        // Touching N scrolls the list so that the first N city is at the top.
        assertEquals(firstN, list.getFirstVisiblePosition());
    }

    @Test
    public void saveChecksNameRegionAddressAndCompany() {
        Activity profile = openProfile("13300000003");
        View save = profile.findViewById(R.id.base_btn_right);
        // Each press stops at the first missing field, in this order: name, region, address,
        // company.
        save.performClick();
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.edt_remark_name, "李四");
        save.performClick();
        assertEquals("请选择所在地区!", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.tv_user_address).performClick();
        pick(profile, runner.follow(5000), "上海");
        save.performClick();
        assertEquals("请输入详细地址!", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.edt_user_address, "南京路 1 号");
        save.performClick();
        assertEquals("请输入单位名称!", ShadowToast.getTextOfLatestToast());
        AppRunner.idle(500);
        assertFalse(profile.isFinishing());
        // No save reached the server, so user_name is still null.
        assertNull(store.userByPhone("13300000003").user_name);
    }

    @Test
    public void saveRefusesAnotherAccountAndAnUnknownRegion() {
        runner.login("13300000004", "abc123");
        // This account is added straight to the store, so the logged-in user 13300000004 does not
        // own it.
        User other = new User();
        other.phone = "13300000011";
        store.addUser(other);
        Map<String, String> foreign = new HashMap<>();
        foreign.put("id", String.valueOf(other.id));
        foreign.put("company", "别人的公司");
        assertEquals("无权修改该账号", save(foreign));
        Map<String, String> region = new HashMap<>();
        region.put("id", String.valueOf(LoginManager.getInstance().getAccount().id));
        // 123 is not a region id the server knows.
        region.put("location_id", "123");
        region.put("location_name", "不存在");
        assertEquals("所选地区不存在", save(region));
        // Neither refused request changed stored data: the other company is unset and the region
        // is still 0.
        assertFalse("别人的公司".equals(other.company));
        assertEquals(0, store.userByPhone("13300000004").location_id);
    }

    @Test
    public void entersAnInviteCodeOnce() {
        // The inviter exists only in the store; its invite_code is read after addUser.
        User inviter = new User();
        inviter.phone = "13300000010";
        store.addUser(inviter);
        openProfile("13300000005");
        // Started as PersonalCenter's lin_invite starts it; that row opens it only while the
        // account's invite_code is empty, and getUserInfo sends the account's own code there.
        Activity invite = runner.start(new Intent(runner.current(), InviteCodeActivity.class));
        invite.findViewById(R.id.btn_transmit).performClick();
        // An empty code is refused before anything is sent.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        AppRunner.idle(100);
        type(invite, R.id.tv_invite_code, inviter.invite_code);
        invite.findViewById(R.id.btn_transmit).performClick();
        // The code field is disabled once the server has accepted the code.
        waitFor(() -> !invite.findViewById(R.id.tv_invite_code).isEnabled());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.lin_ok).getVisibility());
        // Linking the code records relate_code but adds no paid time here: 0 days shown, payd 0,
        // no end time.
        assertEquals("0 天", text(invite, R.id.tv_time));
        User user = store.userByPhone("13300000005");
        assertEquals(inviter.invite_code, user.relate_code);
        assertNull(user.payd_end_time);
        assertEquals(0, user.payd);

        Map<String, String> second = new HashMap<>();
        second.put("id", String.valueOf(user.id));
        second.put("invite_code", inviter.invite_code);
        // A second code for the same account is refused by the server.
        assertEquals("您已填写过邀请码", save(second));
    }

    @Test
    public void inviteCodeMustBeSomeoneElses() {
        runner.login("13300000006", "abc123");
        User user = store.userByPhone("13300000006");
        Map<String, String> own = new HashMap<>();
        own.put("id", String.valueOf(user.id));
        own.put("invite_code", user.invite_code);
        // The server refuses the user's own code first, then a code that matches no user;
        // relate_code stays null.
        assertEquals("不能填写自己的邀请码", save(own));
        own.put("invite_code", "NOSUCH");
        assertEquals("邀请码不存在", save(own));
        assertNull(user.relate_code);
    }

    @Test
    public void uploadsTheCompanyPictures() throws Exception {
        Activity profile = openProfile("13300000007");
        profile.findViewById(R.id.lin_company).performClick();
        Activity company = runner.follow(5000);
        assertTrue(company instanceof CompanyInfoPicActivity);
        company.findViewById(R.id.btn_transmit).performClick(); // no pictures yet: nothing is sent
        AppRunner.idle(500);
        assertFalse(company.isFinishing());

        company.findViewById(R.id.img_license).performClick();
        PhoneScreens.choose("拍照");
        PhoneScreens.allow(company);
        PhoneScreens.camera(company);
        PhoneScreens.crop(company);
        // Each crop triggers an upload with a spinner, and the next picture is started only after
        // it closes.
        waitFor(() -> !waiting());
        company.findViewById(R.id.img_pic).performClick();
        PhoneScreens.choose("从相册选择");
        PhoneScreens.gallery(company);
        PhoneScreens.crop(company);
        waitFor(() -> !waiting());

        // Tapping a picture that is already filled offers a view entry, which opens the
        // ImageViewer dialog.
        company.findViewById(R.id.img_license).performClick();
        PhoneScreens.choose("查看照片");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageViewer);
        ShadowDialog.getLatestDialog().dismiss();

        company.findViewById(R.id.btn_transmit).performClick();
        waitFor(company::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        User user = store.userByPhone("13300000007");
        // Each picture is stored as its own upload file. The logged-in account in LoginManager
        // carries the new license URL as well.
        assertTrue(user.license_pic.matches(".*/files/upload-\\d+\\.jpg"));
        assertTrue(user.store_pic.matches(".*/files/upload-\\d+\\.jpg"));
        assertFalse(user.license_pic.equals(user.store_pic));
        assertEquals(user.license_pic, LoginManager.getInstance().getAccount().license_pic);
    }

    private Activity openProfile(String phone) {
        return openProfileFromMyTab(runner.login(phone, "abc123"));
    }

    private Activity openProfileFromMyTab(Activity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRunner.idle(200);
        home.findViewById(R.id.tv_center).performClick();
        Activity profile = runner.follow(5000);
        assertTrue(profile instanceof PersonalCenterActivity);
        return profile;
    }

    /** The waiting spinner a screen shows while the server answers. */
    private static boolean waiting() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked, which is the spinner while a request is running.
        return latest != null && latest.isShowing();
    }

    /** Saves through the app's own settings call; gives the error message, or null on success. */
    private static String save(Map<String, String> fields) {
        // The value is held in an array so the callback lambda can write it. "no answer" marks
        // that no reply has come yet, and a null message (success) also ends the wait.
        String[] answer = {"no answer"};
        SettingManage.getInstance().setSaveUserInfo(fields, (message, reward) -> answer[0] = message);
        waitFor(() -> !"no answer".equals(answer[0]));
        return answer[0];
    }

    /** Taps a city in the picker and hands its answer back to the screen that asked. */
    private static void pick(Activity asking, Activity cities, String name) {
        ListView list = cities.findViewById(R.id.lv_city);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityModel) list.getAdapter().getItem(i)).name.equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                assertTrue(cities.isFinishing());
                // The picker has finished by now; its result code and intent are handed back to
                // the asking screen.
                shadowOf(asking).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(),
                        shadowOf(cities).getResultIntent());
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }
}

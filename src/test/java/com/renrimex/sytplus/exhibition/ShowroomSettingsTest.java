/*
 * Robolectric tests of the showroom permission screen and the showroom QR-code screen, run against
 * the test server reached through AppRunner. Each test logs in, raises the account with paid, and
 * seeds goods, shows and contacts straight into the server Store. It then opens
 * MyExhibitionActivity and picks a menu entry through menu. Results are checked two ways: the
 * owner's show_config JSON, read back by config, and the owner's showroom list, fetched over HTTP
 * with the viewer's own token by showroomAs, where a grant shows up as the item appearing to that
 * viewer.
 */
package com.renrimex.sytplus.exhibition;

import static com.renrimex.sytplus.Ui.addUser;
import static com.renrimex.sytplus.Ui.cell;
import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.findText;
import static com.renrimex.sytplus.Ui.tap;
import static com.renrimex.sytplus.Ui.waitFor;
import static com.renrimex.sytplus.exhibition.ShowroomTest.goods;
import static com.renrimex.sytplus.exhibition.ShowroomTest.paid;
import static com.renrimex.sytplus.exhibition.ShowroomTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ItemShowShareView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.exhibition.activity.ExhibitionCodeActivity;
import com.renrimex.sytplus.module.exhibition.activity.ExhibitionPermissionActivity;
import com.renrimex.sytplus.module.exhibition.activity.MyExhibitionActivity;
import com.renrimex.sytplus.server.ContactData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;

/** Who may see my 在售 items (and 尾货宝); my showroom's QR code. */
@RunWith(RobolectricTestRunner.class)
public class ShowroomSettingsTest {
    /**
     * Gives each test login, activity start and follow; the server its data lives in is reached
     * statically through AppRunner.server().
     */
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void setsTailGoodsAndLetsACustomerSeeOnSaleItems() throws Exception {
        // The buyer is created before login so customer can link it as my contact; paid then sets
        // the level on both the server record and the logged-in account.
        User buyer = addUser("15200000002", "老王");
        runner.login("15200000001", "abc123");
        User me = paid("15200000001");
        // One show of type 1; the first assertion proves the buyer cannot see it before any grant.
        show(me, goods(me, "热卖裙", "Q01", 80), 1);
        // Writes the buyer into my contacts directly in the Store; the permission screen's contact
        // list is where it is picked from later.
        customer(me, buyer);
        assertFalse(showroomAs(buyer, me).contains("热卖裙"));
        Activity perms = menu(me, 1);
        assertTrue(perms instanceof ExhibitionPermissionActivity);

        // On the first tab rb1 stores tailCargo 3; the save completes asynchronously, so the test
        // waits for the toast before reading show_config.
        click(perms, R.id.rb1);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, config(me).get("tailCargo").getAsInt());

        // The right button on this tab opens the contact list, and tapping a row adds that contact
        // to the tab's list.
        click(((ViewGroup) perms.findViewById(R.id.ll_title_container)).getChildAt(1)); // 在售商品
        click(perms, R.id.base_btn_right);
        tap(row(perms.findViewById(R.id.lv_contacts), "老王"));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // onSale holds user ids as JSON strings, so the expected text is the id quoted inside
        // brackets, e.g. ["42"] for id 42.
        assertEquals("[\"" + buyer.id + "\"]", config(me).get("onSale").toString());
        assertTrue(showroomAs(buyer, me).contains("热卖裙"));

        // The second child of the content container is the on-sale tab's page, whose GpListView
        // lists the customers just added.
        View onSaleTab = ((ViewGroup) perms.findViewById(R.id.fl_content_container)).getChildAt(1);
        AdapterView<?> listed = ((GpListView) onSaleTab.findViewById(R.id.lv_message)).getListView();
        click(findText(row(listed, "老王"), "删除")); // the button a swipe uncovers
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the customer empties onSale but must leave tailCargo at 3, and the item is
        // hidden from the buyer again.
        assertEquals(0, config(me).getAsJsonArray("onSale").size());
        assertEquals(3, config(me).get("tailCargo").getAsInt());
        assertFalse(showroomAs(buyer, me).contains("热卖裙"));
    }

    /** Each tab saves the whole show_config: a later 尾货宝 change keeps the customers added meanwhile. */
    @Test
    public void tailGoodsChangeKeepsTheNewItemsCustomers() {
        User buyer = addUser("15200000005", "老李");
        runner.login("15200000004", "abc123");
        User me = paid("15200000004");
        customer(me, buyer);
        Activity perms = menu(me, 1);
        ViewGroup tabs = perms.findViewById(R.id.ll_title_container);
        click(tabs.getChildAt(2)); // 新品
        click(perms, R.id.base_btn_right);
        tap(row(perms.findViewById(R.id.lv_contacts), "老李"));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // Back on tab 0, rb2 saves tailCargo 2, and the news array must still hold the buyer's id
        // after this later save.
        click(tabs.getChildAt(0));
        click(perms, R.id.rb2);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, config(me).get("tailCargo").getAsInt());
        assertEquals("[\"" + buyer.id + "\"]", config(me).get("news").toString());
    }

    @Test
    public void qrCodeCarriesMyIdAndIsSavedAfterForwarding() throws Exception {
        runner.login("15200000003", "abc123");
        User me = paid("15200000003");
        // The long-press save writes into the public pictures directory checked at the end, which
        // needs storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity code = menu(me, 4);
        assertTrue(code instanceof ExhibitionCodeActivity);
        ImageView image = code.findViewById(R.id.iv_code);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The code bitmap is 500 by 500, so getPixels with stride 500 fills all 250000 entries of
        // the array row by row.
        assertEquals(500, qr.getWidth());
        int[] pixels = new int[500 * 500];
        qr.getPixels(pixels, 0, 500, 0, 0, 500, 500);
        // read as the pure code image it is: with the solid placeholder logo in the middle, the
        // finder-pattern search misses the code of some user ids, and the id depends on test order
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(500, 500, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded link must name this user's id and carry a sig parameter; the link itself is
        // the failure message.
        assertTrue(link, link.contains("/share/showGoodsList?userId=" + me.id + "&sig="));

        click(code, R.id.btn_transmit); // 转发: the picture goes to WeChat (not installed here)
        // After the share target is tapped, the bitmap still on screen must not be recycled, since
        // it is shown and later saved.
        ItemShowShareView.getInstance().findViewById(R.id.img_wechat).performClick();
        AppRunner.idle(500);
        assertFalse(((BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());

        // The long press asks for a permission; the test grants it on the application shadow and
        // replays the answer into the activity with the same request code.
        assertTrue(image.performLongClick());
        ShadowActivity.PermissionsRequest asked = shadowOf(code).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        code.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AppRunner.idle(200);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是")); // 保存到本地
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file must appear in the public pictures directory.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].length() > 0);
    }

    /** Opens my showroom and taps its menu item (1 展厅权限, 4 展厅二维码); gives the screen it opens. */
    private Activity menu(User me, int item) {
        // isSearch true with my own userId opens my showroom; the right button reveals the menu,
        // whose item at the given index is then clicked.
        Activity room = runner.start(new Intent(RuntimeEnvironment.getApplication(), MyExhibitionActivity.class)
                .putExtra("isSearch", true).putExtra("userName", "me").putExtra("userId", "" + me.id));
        click(room.findViewById(R.id.btn_right_addto));
        ((AdapterView<?>) room.findViewById(R.id.lv_exhibition_menu)).performItemClick(null, item, item);
        // follow returns the activity that the menu click started.
        return runner.follow(5000);
    }

    /** The list row showing this text, once the list has it. */
    private static View row(ViewGroup list, String text) {
        // A one-slot array lets the lambda hand the match out; cell(list, 0) must be non-null
        // first, so the text search runs only once the list has a row.
        View[] found = new View[1];
        waitFor(() -> cell(list, 0) != null && (found[0] = findText(list, text)) != null);
        View row = found[0];
        // findText gives the text view itself, so the loop climbs parents up to the
        // GpMiscListViewItem row that tap and the swipe button belong to.
        while (!(row instanceof GpMiscListViewItem)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * The Store lock keeps nextId and the append together with other code synchronizing on the
     * same store.
     */
    private static void customer(User owner, User friend) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            ContactData.Contact c = new ContactData.Contact();
            c.id = store.nextId("contact");
            c.ownerId = owner.id;
            c.friendUserId = friend.id;
            c.phone = friend.phone;
            c.nickName = friend.user_name;
            c.createTime = Store.now();
            store.area(ContactData.class).contacts.add(c);
        }
    }

    /**
     * Parses show_config as it is on the server's user at call time, so each call sees the latest
     * save.
     */
    private static JsonObject config(User user) {
        return JsonParser.parseString(user.show_config).getAsJsonObject();
    }

    /** The owner's showroom list as the viewer's own client would get it from the server. */
    private static String showroomAs(User viewer, User owner) throws Exception {
        // A token issued for the viewer makes the request count as theirs; the \A delimiter makes
        // next() return the whole response body.
        String token = AppRunner.server().store().issueToken(viewer);
        URL url = new URL(AppRunner.server().getBaseUrl() + "sytApi/show/getShowGoodsList?userId=" + owner.id
                + "&page=1&limit=20&token=" + token);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}

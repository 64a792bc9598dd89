/*
 * Tests both scanner screens by handing the camera preview callback one synthetic frame that holds
 * a QR code made by the app's QRCode helper. It then checks where the decoded text leads. showCode
 * fires the fake surface holder's callbacks, sets the preview size to 640x480, and delivers the
 * frame built by frame. allowCamera runs before a scanner opens. The warehouse scanner returns its
 * text as a result and the goods detail opens next. The order scanner looks the goods up into its
 * list and passes the order extras on to the order screen.
 */
package com.renrimex.sytplus.goods;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.user;
import static com.renrimex.sytplus.goods.GoodsFlow.data;
import static com.renrimex.sytplus.goods.GoodsFlow.row;
import static com.renrimex.sytplus.goods.GoodsFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.goods.activity.GoodsDetailActivity;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.home.code.CapturesActivity;
import com.renrimex.sytplus.module.order.activity.OrderActivity;
import com.renrimex.sytplus.module.order.code.FlickingActivity;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.User;
import com.renrimex.sytplus.utils.QRCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Scanning a goods label with the phone's camera (the host hands the screens its frames). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * One size serves both the camera's preview parameters and the NV21 buffer, so the two agree.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;
    @Rule
    public final AppRunner runner = new AppRunner();
    private Activity home;

    /** The preview surface appears and the camera shows one frame holding the app's own QR code of text. */
    private static void showCode(Activity scanner, int surfaceId, String text) {
        SurfaceView surface = scanner.findViewById(surfaceId);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            // Runs each callback the screen added to the fake holder, standing in for the surface
            // appearing; the camera field is read only after this.
            callback.surfaceCreated(holder);
        }
        // Reads the screen's private camera field by reflection, which the surface callbacks are
        // expected to have set.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        // The code bitmap is requested at 300 pixels, which fits inside 640x480.
        shadowOf(camera).invokePreviewCallback(frame(QRCode.createQRCode(text, 300)));
        // Gives the decoding and its follow-up 300 ms of idle time before the caller asserts.
        AppRunner.idle(300);
    }

    /** An NV21 frame: the code's luminance in the middle of a white picture, neutral colour. */
    private static byte[] frame(Bitmap code) {
        // NV21 is a full-size Y plane followed by interleaved V/U at a quarter of the size, so
        // this is 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        // A Y value of 0xff makes every pixel white to start with.
        Arrays.fill(nv21, (byte) 0xff);
        // Chroma bytes from offset 307200 onward are set to 128, the neutral value, so the picture
        // has no colour.
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        // Centres the code; a 300-pixel code gives left (640-300)/2 = 170 and top (480-300)/2 =
        // 90.
        int left = (WIDTH - code.getWidth()) / 2;
        int top = (HEIGHT - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only luminance is written: a pixel whose low (blue) byte is under 128 becomes 0,
                // otherwise 0xff, which thresholds a black-and-white code. The code's pixel (0,0)
                // lands at 90*640+170 = 57770.
                nv21[(top + y) * WIDTH + left + x] = (byte) ((code.getPixel(x, y) & 0xff) < 128 ? 0 : 0xff);
            }
        }
        return nv21;
    }

    private static void allowCamera() {
        // Robolectric grants these to the application before the scanner checks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.VIBRATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void warehouseScanReturnsTheLabelTextAndOpensTheGoods() {
        home = runner.login("13400000601", "pass1234");
        User owner = user("13400000601");
        GoodsData.Goods goods = GoodsFlow.goods(owner, "手套", "S2", 20, row(data().units, "unit", owner, "双"),
                Arrays.asList(row(data().colors, "color", owner, "黑")), Arrays.asList(row(data().sizes, "size", owner, "M")), 3);
        allowCamera();
        click(GoodsFlow.tab(home, 1).getView().findViewById(R.id.btn_left_scan));
        Activity scanner = runner.follow(3000);
        assertTrue(scanner instanceof CapturesActivity);
        // The warehouse label is this prefix, a colon and the goods id, and the whole string is
        // expected back unchanged.
        String label = "hanzhaokeji:" + goods.id;
        showCode(scanner, R.id.surface_captures, label);
        // A successful decode finishes the scanner within showCode's idle time, with RESULT_OK and
        // the text in extra_string.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(label, shadowOf(scanner).getResultIntent().getStringExtra("extra_string"));
        // The next screen started is the goods detail for the scanned id.
        Activity detail = runner.follow(3000);
        assertTrue(detail instanceof GoodsDetailActivity);
        // The name is filled once the detail loads, so the test polls before asserting.
        until(() -> "手套".equals(((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString()));
        assertEquals("手套", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void orderScanLooksTheGoodsUpAndCarriesThemToTheOrder() {
        home = runner.login("13400000602", "pass1234");
        User owner = user("13400000602");
        GoodsData.Goods goods = GoodsFlow.goods(owner, "围巾", "S1", 30, row(data().units, "unit", owner, "条"),
                Arrays.asList(row(data().colors, "color", owner, "灰")), Arrays.asList(row(data().sizes, "size", owner, "均码")), 6);
        allowCamera();
        // Opens the order scanner directly with an empty order, order type 1001 and a remark, to
        // check that these are carried through unchanged.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FlickingActivity.class)
                .putExtra("order", new ArrayList<GoodsModel>()).putExtra("orderType", 1001).putExtra("remark", "加急");
        Activity scanner = runner.start(open);
        // Here the code holds only the bare goods id, with no prefix.
        showCode(scanner, R.id.surface_flicking, String.valueOf(goods.id));
        // The looked-up goods arrive in the list asynchronously; one row means the goods were
        // found.
        until(() -> ((android.widget.ListView) scanner.findViewById(R.id.lv_flicking)).getAdapter().getCount() == 1);
        click(scanner.findViewById(R.id.btn_flicking_submit));
        // Submitting starts the order screen instead of returning a result, so the intent is read
        // from the application shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<GoodsModel> carried = (List<GoodsModel>) next.getSerializableExtra("order");
        assertEquals("围巾", carried.get(0).name);
        // The goods were made with one colour and one size, and csList holds one entry.
        assertEquals(1, carried.get(0).csList.size());
        assertEquals(1001, next.getIntExtra("orderType", 0));
        assertEquals("加急", next.getStringExtra("remark"));
    }
}

/*
 * Keeps an order in progress alive while scanning: the extras read in initViews travel unchanged
 * to the order screen on submit, or back to the warehouse screen on back. Scanning is a one-frame
 * loop gated by busy: requestFrame arms a single preview frame, onFrame decodes it and either arms
 * the next or hands the text to onScanned, and onScanned holds busy through the goods lookup and a
 * pause before pauseThenScan re-arms. The camera opens on surface creation, on resume with a
 * surface, or on a permission grant, and closes on pause, surface loss and destroy.
 */
package com.renrimex.sytplus.module.order.code;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.activity.CommodityWarehouseActivity;
import com.renrimex.sytplus.module.order.activity.OrderActivity;
import com.renrimex.sytplus.module.order.adapter.FlickingItemAdapter;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码选商品：相机预览逐帧用 ZXing 识别商品标签上的二维码（内容为 "前缀:商品id"，也接受纯 id），
 * 按 id 查到商品后加入已选列表；确定后带着已选商品和开单信息进入开单页。
 * Extras (in and out, as the warehouse screens pass them): "order" List&lt;GoodsModel&gt;, "contact",
 * "accountSetModel", "remark", "orderType". Frames come from the camera's preview callback; a test
 * can feed one through onFrame.
 */
public class FlickingActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {

    private static final int REQ_CAMERA = 1;
    /** 识别一次后，隔一会儿再识别下一帧，免得同一个码连着扫 */
    private static final long SCAN_PAUSE = 1500;

    private ListView lvFlicking;
    private Button btnSubmit;

    private List<GoodsModel> goodsModelList;
    private ContactModel dataModel;
    private AccountSetModel accountSetModel;
    private String remark;
    private int orderType;

    private FlickingItemAdapter adapter;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /** 正在查商品或暂停中，不识别新帧 */
    private boolean busy;

    @Override
    protected int getContentView() {
        return R.layout.activity_flicking;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("扫码选商品");
        goodsModelList = (List<GoodsModel>) getIntent().getSerializableExtra("order");
        dataModel = (ContactModel) getIntent().getSerializableExtra("contact");
        accountSetModel = (AccountSetModel) getIntent().getSerializableExtra("accountSetModel");
        remark = getIntent().getStringExtra("remark");
        // Defaults to 0 when absent and is passed on untouched.
        orderType = getIntent().getIntExtra("orderType", 0);
        // A missing list starts empty, so the size checks and adds in later steps always have a
        // list to work on.
        if (goodsModelList == null) {
            goodsModelList = new ArrayList<>();
        }

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // The same hints serve every decodeWithState call.
        reader.setHints(hints);

        lvFlicking = (ListView) findViewById(R.id.lv_flicking);
        btnSubmit = (Button) findViewById(R.id.btn_flicking_submit);
        btnSubmit.setOnClickListener(this);
        adapter = new FlickingItemAdapter();
        lvFlicking.setAdapter(adapter);
        updateList();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_flicking);
        surfaceView.getHolder().addCallback(this);
        // Without permission openCamera returns early; the grant is picked up in
        // onRequestPermissionsResult.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQ_CAMERA);
        }
    }

    private void updateList() {
        // Called after each add so the list and the count on the button stay in step; for example
        // two goods give 确定(已选2款).
        adapter.setData(goodsModelList);
        btnSubmit.setText(goodsModelList.size() > 0 ? "确定(已选" + goodsModelList.size() + "款)" : "确定");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_flicking_submit) {
            // Submit needs at least one scanned goods; the whole list and the order extras go to
            // OrderActivity and this screen closes.
            if (goodsModelList.size() > 0) {
                App.createAgain = false;
                SytActivityManager.startNew(OrderActivity.class, "order", goodsModelList, "contact", dataModel, "accountSetModel", accountSetModel, "remark", remark, "orderType", orderType);
                finish();
            } else {
                ToastUtil.show("请选择商品");
            }
        }
    }

    /**
     * 返回商品仓库，已选商品一并带回（扫码页打开时仓库页已关闭）。
     */
    @Override
    protected void onLeftBtnClick() {
        SytActivityManager.startNew(CommodityWarehouseActivity.class, "order", goodsModelList, "contact", dataModel, "accountSetModel", accountSetModel, "remark", remark, "orderType", orderType);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hardware back takes the same path, so the scanned list is not dropped.
        onLeftBtnClick();
    }

    // ---------------------------------------------------------------- camera

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If the surface already exists, its earlier openCamera returned for lack of
                // permission, so open now; otherwise surfaceCreated will.
                if (surfaceHolder != null) openCamera();
            } else {
                ToastUtil.show("请允许打开相机！！");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens after onPause closed the camera; while surfaceHolder is still null,
        // surfaceCreated opens it instead.
        if (surfaceHolder != null) openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending pauseThenScan task so it cannot run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        closeCamera();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so onResume and a late permission grant do not open on a surface that is gone.
        surfaceHolder = null;
        closeCamera();
    }

    private void openCamera() {
        // Returns when already open, so surfaceCreated and onResume firing together open the
        // camera once.
        if (camera != null || !hasCameraPermission()) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no back camera");
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // Arms the first frame; if busy is still set from before a pause, the pending
            // pauseThenScan task arms it instead.
            requestFrame();
        } catch (Exception e) {
            closeCamera();
            // The screen stays open, so goods already chosen can still be submitted or taken back.
            ToastUtil.show("无法打开相机，请检查相机权限");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null && !busy) {
            // One-shot: each call delivers at most one frame, so nothing is decoded while busy is
            // set.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || camera == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        onFrame(data, size.width, size.height);
    }

    /**
     * 识别一帧（NV21/YUV，先看亮度平面）。Nothing found asks the camera for the next frame.
     */
    public void onFrame(byte[] data, int width, int height) {
        // A frame arriving while busy is dropped without re-arming; the pending pauseThenScan task
        // arms the next one.
        if (busy) return;
        String text = decode(data, width, height);
        // The rotated copy is height wide and width tall, so the sizes swap; a 640x480 frame is
        // retried as 480x640.
        if (text == null) {
            // 竖屏拿着时码在帧里是横躺的，转 90° 再试一次
            text = decode(rotate(data, width, height), height, width);
        }
        if (text != null) {
            onScanned(text);
        } else {
            requestFrame();
        }
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // Reads only the first width*height bytes, the Y plane, with no crop.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // Runs whether decoding succeeded or threw, so no state carries into the next frame.
            reader.reset();
        }
    }

    /**
     * 把亮度（Y）平面顺时针转 90°。
     */
    private static byte[] rotate(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) goes to row x, column height-1-y of the rotated image; with width 3
                // and height 2, (2,0) lands at 2*2+2-1-0 = 5.
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return rotated;
    }

    // ---------------------------------------------------------------- goods

    /**
     * 商品标签的内容是 "前缀:商品id"：取最后一个冒号后面的部分作为商品id。
     */
    private void onScanned(String text) {
        // Examples: "a:b:42" gives 42; a text with no colon such as "42" gives 42, since
        // lastIndexOf returns -1; "x: " gives an empty id.
        String goodsId = text.substring(text.lastIndexOf(':') + 1).trim();
        if (StringUtil.isEmpty(goodsId)) {
            ToastUtil.show("无法识别的商品码");
            pauseThenScan();
            return;
        }
        // Duplicates are matched by id against every goods already chosen, including those passed
        // in from the warehouse.
        for (GoodsModel model : goodsModelList) {
            if (goodsId.equals(model.id)) {
                ToastUtil.show("该商品已选择");
                pauseThenScan();
                return;
            }
        }
        // Set before the request so frames are ignored while the lookup runs.
        busy = true;
        showWaiting("");
        OrderManager.getInstance().getGoodsInfo(goodsId, new Action2<String, GoodsModel>() {
            @Override
            public void run(String error, GoodsModel goods) {
                hideWaiting();
                // A failed lookup or an empty reply adds nothing; either way scanning resumes
                // after the pause.
                if (error == null && goods != null) {
                    goods.selectOrder = true;
                    goodsModelList.add(goods);
                    updateList();
                }
                pauseThenScan();
            }
        });
    }

    private void pauseThenScan() {
        // Already set when called from the lookup callback; set here for the two early-return
        // cases in onScanned.
        busy = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
                // Clears busy and arms a frame, which requestFrame skips if the camera was closed
                // meanwhile; onResume then arms it on reopening.
                requestFrame();
            }
        }, SCAN_PAUSE);
    }
}

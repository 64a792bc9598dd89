/*
 * Runs a one-frame-at-a-time scan loop on the back camera. The camera opens when the surface is
 * created or the activity resumes with a surface present, and closes on pause or surface loss;
 * each open arms one preview frame and each unreadable frame arms the next. The finished flag, set
 * on the first decoded text, blocks reopening and drops late frames.
 */
package com.renrimex.sytplus.module.home.code;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.module.goods.activity.GoodsDetailActivity;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.utils.ToastUtil;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：打开后置摄像头预览，逐帧用 ZXing 识别二维码/条码，
 * 识别成功后振动一下，以 RESULT_OK 返回，文字放在 extra "extra_string" 里；
 * 若是本应用打印的商品标签（"hanzhaokeji:<id>"），再打开该商品的详情。
 * 每帧经 onPreviewFrame 送来（NV21 格式），一帧识别不出就再要下一帧。
 */
public class CapturesActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String EXTRA_STRING = "extra_string";

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Once true it stays true; openCamera and onPreviewFrame both check it.
     */
    private boolean finished = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_captures;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("扫一扫");
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // The same hints are reused by every decodeWithState call.
        reader.setHints(hints);
        SurfaceView surfaceView = findViewById(R.id.surface_captures);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从后台回来时 surface 仍在，需重新打开相机
        if (surfaceHolder != null) openCamera(surfaceHolder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so onResume does not try to reopen on a surface that no longer exists.
        surfaceHolder = null;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Guards against a second open when surfaceCreated and onResume both fire, and against
        // reopening after a scan.
        if (camera != null || finished) return;
        try {
            camera = Camera.open();
            if (camera == null) throw new RuntimeException("no back camera");
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // This only rotates the on-screen preview; the frame bytes keep the sensor's own
            // layout, which is why onPreviewFrame also tries a rotated copy.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure here, including a denied permission or setPreviewDisplay throwing,
            // releases what was opened and leaves the screen.
            closeCamera();
            ToastUtil.show("无法打开相机，请检查相机权限");
            finish();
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

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (finished || data == null || camera == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) {
            // 竖屏拿着时条码在帧里是横躺的，转 90° 再试一次
            text = decode(rotate(data, size.width, size.height), size.height, size.width);
        }
        if (text != null) {
            onScanned(text);
        } else if (camera == this.camera) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private String decode(byte[] data, int width, int height) {
        try {
            // Reads only the first width*height bytes, the Y plane of the NV21 frame, with no crop
            // and no horizontal flip.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // Runs after success and failure alike, so the reader starts the next frame without
            // state left from this one.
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
                // Source pixel (x, y) lands in row x, column height-1-y. Example with width 4,
                // height 2: (0,0) goes to 0*2+2-1-0 = 1, and (3,1) to 3*2+0 = 6, which is row 3,
                // column 0.
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return rotated;
    }

    private void onScanned(String text) {
        // Set before closing so any frame already in flight is dropped by onPreviewFrame.
        finished = true;
        closeCamera();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(200);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_STRING, text);
        setResult(RESULT_OK, intent);
        finish();
        if (text.startsWith("hanzhaokeji:")) {
            GoodsModel goodsModel = new GoodsModel();
            // Everything after the prefix is taken as the goods id, so the prefix followed by 123
            // gives id 123.
            goodsModel.id = text.substring("hanzhaokeji:".length());
            SytActivityManager.startForResult(SytActivityManager.lastOrDefault(), GoodsDetailActivity.class, 10000, "goodsModel", goodsModel, "canEdit", true);
        }
    }
}

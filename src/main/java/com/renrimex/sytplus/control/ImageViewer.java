/*
 * Dialog that displays an image from a URL and lets the user save it to the gallery. show builds
 * the dialog on the last tracked activity and then loads the URL through setUrl. Saving runs in
 * two stages. First a background thread fetches the bitmap into the shared bitmap field. It then
 * posts message 291 to handler, which writes the file and shows the result toast on the handler's
 * thread.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseDialog;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends BaseDialog {

    @BindView(R.id.img)
    MatrixImageView img;

    @BindView(R.id.btn_cancel)
    ImageView btnCancel;

    @BindView(R.id.btn_saveImage)
    TextView btnSaveImage;

    private String url;
    private Bitmap bitmap = null;
    /**
     * Created without a Looper argument, so it is tied to the Looper of the thread that constructs
     * the dialog. It only reacts to message 291 from the save thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 291:
                    // A null bitmap means the fetch produced nothing, so the failure toast is
                    // shown and the dialog closes.
                    if (bitmap != null) {
                        FileUtils.saveImageToGallery(BaseApplication.getApp(), bitmap);
                        ToastUtil.show("保存成功");
                    } else {
                        ToastUtil.show("保存失败");
                        cancel();
                    }
                    break;
            }
        }
    };

    public ImageViewer(Context context) {
        super(context);
    }

    public static void show(String url) {
        ImageViewer viewer = new ImageViewer(SytActivityManager.lastOrDefault());
        viewer.show();
        viewer.setUrl(url);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_image_viewer;
    }

    @Override
    protected void initViews() {
        super.initViews();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        btnSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chooser has a single entry, so index 0 is the only choice that saves.
                List<String> items = new ArrayList<>();
                items.add("保存");

                ItemSelectorView.show("保存图片", items, new Action3<ItemSelectorView, Integer, String>() {
                    @Override
                    public void run(ItemSelectorView itemSelectorView, Integer i, String s) {
                        if (i == 0) {
                            // An empty url cannot be fetched, so the dialog reports failure and
                            // closes at once.
                            if (!StringUtil.isEmpty(url)) {
                                if (FileUtils.hasSdcard()){
                                    // The bitmap is fetched off the calling thread, and the result
                                    // reaches the UI through handler rather than by a direct call.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bitmap = FileUtils.getBitmap(url);
                                            handler.sendEmptyMessage(291);
                                        }
                                    }).start();
                                }else {
                                    ToastUtil.show("设备没有SD卡！");
                                }
                            } else {
                                ToastUtil.show("保存失败");
                                cancel();
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Stores the url for a later save as well as loading it into img.
     */
    public void setUrl(String url) {
        this.url = url;
        ImageViewUtil.setScaleUrlGlide1(img, url);
    }
}

/*
 * Lets the user take a photo or pick one from the gallery, then passes the decoded Bitmap to a
 * callback. start offers both choices in a chooser. startCamera and startPhoto each call
 * BridgeActivity.start with two actions: one launches a system intent and the other handles the
 * Intent it is given. calculateInSampleSize computes a downscale factor, which getBitmap applies
 * against a 480 by 800 limit.
 */
package com.renrimex.sytplus.control;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action3;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelector {

    public static void start(Action1<Bitmap> callback) {

        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");

        ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView itemSelectorView, Integer i, String s) {
                // Indices follow the order of the list above; any other index, such as a cancel,
                // does nothing.
                if (i == 0) {
                    startCamera(callback);
                } else if (i == 1) {
                    startPhoto(callback);
                }
            }
        });
    }

    public static void startPhoto(final Action1<Bitmap> callback) {
        BridgeActivity.start(new Action1<Activity>() {
            @Override
            public void run(Activity activity) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 marks the gallery pick; the camera path uses 0.
                activity.startActivityForResult(intent, 1);
            }
        }, new Action1<Intent>() {
            @Override
            public void run(Intent intent) {
                Uri uri = intent.getData();
                ContentResolver cr = BaseApplication.getApp().getContentResolver();
                // Try-with-resources closes the stream. On an IOException the error is only
                // printed and the callback never runs.
                try (InputStream in = cr.openInputStream(uri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);  // 显得到bitmap图片
                    // Unlike the camera path, this bitmap is not null-checked, so the callback can
                    // receive null when the content cannot be decoded.
                    if (callback != null) {
                        callback.run(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static Bitmap getBitmap(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, new Rect(), options);
        // 1. 设置缩放
        options.inSampleSize = calculateInSampleSize(options, 480, 800);   // 缩放
        // 2. 解码bitmap
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(inputStream, new Rect(), options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth,
                                            int reqHeight) {
        int inSampleSize = 1;
        final int height = opts.outHeight;
        final int width = opts.outWidth;

        // Scales only when either side exceeds its limit, and takes the smaller of the two rounded
        // ratios. For example, a 2000 wide by 1000 tall image against 480 by 800 gives widthRatio
        // 4 and heightRatio 1, so 1 is returned.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    public static void startCamera(final Action1<Bitmap> callback) {
        BridgeActivity.start(new Action1<Activity>() {
            @Override
            public void run(Activity activity) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.startActivityForResult(intent, 0);
            }
        }, new Action1<Intent>() {
            @Override
            public void run(Intent intent) {
                // No output location is set on the intent, so the camera app returns a small
                // bitmap in the "data" extra; nothing is delivered if that extra is missing.
                Bitmap bitmap = intent.getParcelableExtra("data");
                if (bitmap != null && callback != null) {
                    callback.run(bitmap);
                }
            }
        });
    }

}

/*
 * Handles picture files. Camera output and crop results go to fixed files under the external
 * storage root. A gallery save writes a JPEG into the public Pictures folder and asks the media
 * scanner to index it. A blocking HTTP download decodes an image into a Bitmap.
 */
package com.renrimex.sytplus.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片文件：拍照和裁剪用的文件位置、保存到相册、下载图片。
 */
public class FileUtils {
    /**
     * SD 卡根目录；各页面在其下建自己的图片文件夹。
     */
    public static final String SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 拍照的输出文件（相机写入这里，之后再裁剪）。
     */
    public static File fileUri = new File(SAVE_PIC_PATH, "photo.jpg");

    /**
     * 裁剪结果的输出文件；每次调用返回同一个位置，新的裁剪会覆盖上一张。
     */
    public static File getFileCropUri() {
        return new File(SAVE_PIC_PATH, "crop_photo.jpg");
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 保存图片到相册：以 JPEG 写入 SD 卡的 Pictures 目录，再通知媒体扫描让图库显示它。
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Naming the file by the current time in milliseconds gives each save its own file under
        // normal use.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A write that throws returns here, before the broadcast, so the scanner is only told
            // about files whose compress and flush completed.
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // ACTION_MEDIA_SCANNER_SCAN_FILE with the file Uri makes the media provider add the
        // picture, so gallery apps list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 下载网络图片（阻塞，须在子线程调用）；失败时为 null。
     */
    public static Bitmap getBitmap(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read wait up to 10000 ms; a timeout is an IOException, which
            // ends the download with null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            // decodeStream gives null when the bytes are not an image, so that case also reaches
            // the caller as null.
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Disconnecting after the stream is closed releases the connection on both the success
            // and failure paths.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

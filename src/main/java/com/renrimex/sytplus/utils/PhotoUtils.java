/*
 * Launches the system camera, gallery picker and crop screen with startActivityForResult, and
 * processes what they hand back. It decodes a Uri into a Bitmap, resolves a picked Uri to a file
 * path, and re-encodes a Bitmap as a JPEG upload file near 200KB. When no app can handle one of
 * these intents, start catches it and shows a toast. Copied picks go to one fixed cache file; each
 * compressed upload gets a timestamped cache file.
 */
package com.renrimex.sytplus.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.renrimex.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图、裁剪，以及图片的读取与压缩。
 */
public class PhotoUtils {
    /**
     * Uploads are re-encoded until they are at most this many bytes (or quality reaches 10).
     */
    private static final int MAX_UPLOAD_BYTES = 200 * 1024;

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 拍照：相机把照片写到 imageUri（API 24 起须是 FileProvider 的 content Uri），结果以 requestCode 返回。
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7 (API 24), a file Uri cannot be passed to another app, so the camera
            // gets read and write grants on the content Uri it must write to.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // EXTRA_OUTPUT makes the camera save the full-size photo at imageUri instead of returning
        // a small thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        start(activity, intent, requestCode);
    }

    /**
     * 打开相册选一张图片，结果的 data 是所选图片的 Uri。
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, intent, requestCode);
    }

    /**
     * 裁剪图片：orgUri 按 aspectX:aspectY 裁剪、缩放到 width×height，JPEG 写入 desUri（文件 Uri）。
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the crop app open orgUri when it is a content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // With return-data false, the cropped image is read from desUri rather than carried as a
        // Bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        start(activity, intent, requestCode);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, startActivityForResult throws, so the caller gets
            // this toast and no onActivityResult for that request.
            ToastUtil.show("没有可用的应用");
        }
    }

    /**
     * 读取 Uri 指向的图片；读不到时为 null。
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on every path, including when openInputStream threw and is is still null.
            closeQuietly(is);
        }
    }

    /**
     * 相册返回的 Uri 对应的文件路径。file Uri 直接取路径；content Uri 查媒体库的文件路径，
     * 查不到时把内容复制到应用的缓存目录并返回那个文件的路径。失败时为 null。
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Only the legacy DATA column is requested. A provider without that column, or a query
            // that throws, gives no path, and the copy below is used instead.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // A path is returned only if that file exists, so a stale media record falls
                    // through to copying.
                    if (path != null && new File(path).exists()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The name is fixed, so each pick overwrites the previous copy, and a caller still holding
        // an earlier path sees the new picture.
        File file = new File(dir, "pick_photo.jpg");
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is == null) {
                return null;
            }
            os = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream, and the > 0 test stops the copy there.
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * 压缩图片用于上传：JPEG 质量从 100 起每次降 10，直到不超过 200KB（最低 10），
     * 写入缓存目录的新文件并返回它。
     */
    public static File compressImageFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps 100, 90, … 10, giving at most ten encodings. If even quality 10 is over
        // 200KB, that output is still written.
        while (baos.size() > MAX_UPLOAD_BYTES && quality > 10) {
            quality -= 10;
            // reset empties the buffer so it holds only the newest encoding.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The timestamp name makes each call normally write a new file rather than replace an
        // earlier upload.
        File file = new File(BaseApplication.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return file;
    }

    /**
     * A failed close is logged and swallowed, so cleanup in a finally block does not replace the
     * method's result.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

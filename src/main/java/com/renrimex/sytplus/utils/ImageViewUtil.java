/*
 * Puts images into ImageViews. Most methods load a URL through Glide with a chosen scaling, an
 * optional circle or rounded-corner transformation and a default mipmap shown on failure. The rest
 * rotate bitmaps or compress one to JPEG bytes. Every loader does nothing for a null view and sets
 * its default mipmap directly when the URL is null or empty. Requests use the application context
 * and disable disk caching, so each load downloads again unless the image is still in Glide's
 * memory cache.
 */
package com.renrimex.sytplus.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.renrimex.BaseApplication;
import com.renrimex.sytplus.R;
import com.renrimex.utils.UIUtil;

import java.io.ByteArrayOutputStream;

public class ImageViewUtil {
    /**
     * Holds 90 dp in pixels, computed on the first call of getScaleToSize and kept after that.
     */
    private static Integer scaleToSize;

    public static Integer getScaleToSize() {
        if (scaleToSize == null)
            scaleToSize = UIUtil.dp2px(90);
        return scaleToSize;
    }


    /**
     * 设置圆形裁剪(glide 实现)的 默认大图   头像
     */
    public static void setScaleUrlGlideRoundHead(ImageView imageView, String imageUrl) {
        if (imageView != null)
            if (!TextUtils.isEmpty(imageUrl)) {
                // The avatar variants fall back to img_defaul_bg, while the other variants use
                // img_defaul_bg1.
                RequestOptions mOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.img_defaul_bg)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideRoundTransform());
                // Glide.with on the application context ties the request to the application's
                // lifetime rather than to a screen, so closing the view's screen does not cancel
                // it.
                Glide.with(BaseApplication.getApp().getApplicationContext()).load(imageUrl).apply(mOptions).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_defaul_bg);
            }

    }

    /**
     * 设置带边框圆形裁剪(glide 实现)的 默认大图
     */
    public static void setScaleUrlGlideRoundCircle(ImageView imageView, String imageUrl,int borderWidthDp, int borderColor) {
        if (imageView != null)
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestOptions mOptions = new RequestOptions()
                        .error(R.mipmap.img_defaul_bg)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideCircleWithBorder(BaseApplication.getApp().getApplicationContext(),borderWidthDp,borderColor));
                Glide.with(BaseApplication.getApp().getApplicationContext()).load(imageUrl).apply(mOptions).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_defaul_bg);
            }

    }

    /**
     * 设置圆形裁剪(glide 实现)的 默认图2
     */
    public static void setScaleUrlGlideRound(ImageView imageView, String imageUrl) {
        if (imageView != null)
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestOptions mOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.img_defaul_bg1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideRoundTransform());
                Glide.with(BaseApplication.getApp().getApplicationContext()).load(imageUrl).apply(mOptions).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }

    }

    /**
     * @param imageView 四个角的弧度(glide 实现)
     * @param imageUrl  图片url
     * @param radius    弧度 单位dp
     */
    public static void setCircularGlideRound(ImageView imageView, String imageUrl, float radius) {
        if (imageView != null)
            if (!TextUtils.isEmpty(imageUrl)) {

                // radius is in dp and is converted to pixels before the corner transformation is
                // built.
                RoundedCorners roundedCorners = new RoundedCorners(UIUtil.dp2px(radius));

                //通过RequestOptions扩展功能
                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).override(300, 300);

                RequestOptions mOptions = new RequestOptions()
                        .centerCrop()
                        .apply(options)
                        .error(R.mipmap.img_defaul_bg1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                Glide.with(BaseApplication.getApp().getApplicationContext()).load(imageUrl).apply(mOptions).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }

    }


    /**
     * 设置 Glide 默认大图   头像
     */
    public static void setScaleUrlGlideHeader(ImageView imageView, String imageUrl) {
        if (imageView != null)
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestOptions mOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.img_defaul_bg)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(BaseApplication.getApp().getApplicationContext()).load(imageUrl).apply(mOptions).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_defaul_bg);
            }

    }

    /**
     * 设置 Glide 默认大图
     */
    public static void setScaleUrlGlide(ImageView imageView, String imageUrl) {
        if (imageView != null)
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestOptions mOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.img_defaul_bg1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(BaseApplication.getApp().getApplicationContext()).load(imageUrl).apply(mOptions).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }
    }

    /**
     * 设置 Glide 默认大图
     */
    public static void setScaleUrlGlide1(ImageView imageView, String imageUrl) {
        if (imageView != null)
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestOptions mOptions = new RequestOptions()
                        .centerInside()
                        .error(R.mipmap.img_defaul_bg1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(BaseApplication.getApp().getApplicationContext()).load(imageUrl).apply(mOptions).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }
    }

    /**
     * 设置圆形裁剪的 默认图2
     */
    public static void setScaleUrlRound(ImageView imageView, String imageUrl) {
        if (imageView != null)
            if (!TextUtils.isEmpty(imageUrl)) {
                // Builds the same request as setScaleUrlGlideRound: a circle crop with
                // img_defaul_bg1 as the fallback.
                RequestOptions mOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.img_defaul_bg1)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideRoundTransform());
                Glide.with(BaseApplication.getApp().getApplicationContext()).load(imageUrl).apply(mOptions).into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.img_defaul_bg1);
            }

    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap originBitmap, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotateDegree);
        // Rotates about the origin. createBitmap then shifts the result into view and sizes it to
        // the rotated bounds, so 90 degrees turns 400x300 into 300x400. The last argument turns on
        // filtering for smoother edges.
        return Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(),
                originBitmap.getHeight(), matrix, true);
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(int resourceId, float rotateDegree) {
        // Throws ClassCastException when the resource is not a bitmap drawable, such as a vector
        // drawable.
        Bitmap originBitmap = ((BitmapDrawable) ContextCompat.getDrawable(BaseApplication.getApp(), resourceId)).getBitmap();
        return rotateBitmap(originBitmap, rotateDegree);
    }

    public static byte[] getBmpData(Bitmap realImage, int scanAccuracy) {
        // Clamps the JPEG quality to the range 10..100, so 5 becomes 10 and 150 becomes 100.
        if (scanAccuracy > 100) scanAccuracy = 100;
        if (scanAccuracy < 10) scanAccuracy = 10;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas lose their transparency.
        realImage.compress(Bitmap.CompressFormat.JPEG, scanAccuracy, baos);
        byte[] imgBytes = baos.toByteArray();
        // LogUtil.d does nothing, so this size is never printed.
        LogUtil.d("UPLOAD", "====upload size:" + imgBytes.length);
        return imgBytes;

    }


}

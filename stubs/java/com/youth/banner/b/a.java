// Stand-in for the youth banner library's ImageLoader (obfuscated com.youth.banner.b.a);
// the library is not served, so this is a small replacement written from its caller.
package com.youth.banner.b;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载器：Banner 用 createImageView 建每一页的视图，再交给子类的 displayImage 填图。
 */
public abstract class a {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}

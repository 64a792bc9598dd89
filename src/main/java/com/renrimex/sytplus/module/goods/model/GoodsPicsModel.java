package com.renrimex.sytplus.module.goods.model;

import android.graphics.Bitmap;

import com.renrimex.sytplus.common.CanCopyModel;

/**
 * 商品图片行的一项. imgUrl "bitmap" marks the add tile; bitmap holds a freshly cropped picture.
 */
public class GoodsPicsModel extends CanCopyModel {

    public String imgUrl;
    public int subscript; // 在列表中的下标
    public transient Bitmap bitmap;
}

/*
 * An image tile that loads a picture by url into imgGoods and can open it full size through
 * ImageViewer on a long press. The url setters skip reloading when the url equals the last one.
 * updateClickListener decides which handler, if any, imgGoods gets, based on the two enable flags
 * and on whether outside click or long-click listeners were set. Every setter that touches those
 * inputs calls it again.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.UIUtil;

public class GoodsImageView extends BaseView implements View.OnClickListener, View.OnLongClickListener {

    public GoodsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @BindView(R.id.view_container)
    View viewContainer;

    @BindView(R.id.img_view)
    ImageView imgGoods;

    @Override
    protected int getContentView() {
        return R.layout.view_goods_image;
    }

    /**
     * The last url given to any url setter, shared by the plain and rounded loaders.
     */
    private String url ;

    private boolean enableShowBigImg = false;
    private boolean enableOnLongClickShowBigImg = false;


    private OnClickListener onClickListener = null;
    /**
     * Used only as a flag in updateClickListener; the override below never passes it on to the
     * view itself.
     */
    private OnLongClickListener onLongClickListener = null;


    @Override
    protected void initViews() {
        super.initViews();
        // Resets the flag to false and reapplies the listener choice, so a setEnableShowBigImg
        // value set before this point is dropped.
        enableShowBigImg = false;
        updateClickListener();
    }

    public void setCircleUrl(String url) {
        if (this.url == null || !this.url.equals(url)) {
            this.url = url;
            ImageViewUtil.setScaleUrlGlide(imgGoods, url);
        }
    }

    public void setCircleUrlRound(String url) {
        // Because url is shared, calling setUrl("a") and then setCircleUrlRound("a") does not
        // reload, so the rounded form is not applied.
        if (this.url == null || !this.url.equals(url)) {
            this.url = url;
            ImageViewUtil.setScaleUrlRound(imgGoods, url);
        }
    }

    public void setUrl(String url) {
        if (this.url == null || !this.url.equals(url)) {
            this.url = url;
            ImageViewUtil.setScaleUrlGlide(imgGoods, url);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setBackground(int id) {
        imgGoods.setBackgroundResource(id);
    }

    public void setEnableShowBigImg(boolean enableShowBigImg) {
        this.enableShowBigImg = enableShowBigImg;
        updateClickListener();
    }

    public void setEnableOnLongClickShowBigImg(boolean flag) {
        this.enableOnLongClickShowBigImg = flag;
        updateClickListener();
    }

    public void setBitmap(Bitmap bitmap) {
        imgGoods.setImageBitmap(bitmap);
    }

    public void setScaleTypexy() {
        imgGoods.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setScaleTypeInside() {
        imgGoods.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * The container and the image get the same width and height.
     */
    public void setSize(float size) {
        UIUtil.setLayoutSize(viewContainer, size, size);
        UIUtil.setLayoutSize(imgGoods, size, size);
        this.invalidate();
    }


    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.onLongClickListener = l;
        updateClickListener();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
        super.setOnClickListener(l);
        updateClickListener();
    }

    private void updateClickListener() {
        // The branches are exclusive and checked in order: with no outside click listener and
        // enableShowBigImg set, only the click handler is attached, even when the long-press flag
        // is also set. Only the second branch attaches onLongClick.
        if (onClickListener == null && enableShowBigImg) {
            imgGoods.setOnClickListener(this);
        } else if (onLongClickListener == null && enableOnLongClickShowBigImg) {
            imgGoods.setOnLongClickListener(this);
        } else {
            imgGoods.setOnClickListener(null);
            imgGoods.setClickable(false);
            imgGoods.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes the long press even when url is empty, in which case nothing opens.
        if (!TextUtils.isEmpty(this.url)){
            ImageViewer.show(this.url);
        }
        return true;
    }
}

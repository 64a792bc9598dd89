/*
 * Shows one cell of a goods picture grid and reports taps to its owner. setData picks the image in
 * a fixed order: the camera icon for the add tile, then an in-memory bitmap, then the remote
 * imgUrl. Both image views share one click handler, which forwards the current model through the
 * listener from setListener.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.GoodsPicsModel;
import com.renrimex.sytplus.utils.ImageViewUtil;

/**
 * 商品图片的一格: the add tile (imgUrl "bitmap") or one picture, with a delete mark when editable.
 */
public class AddGoodsPicsView extends BaseView implements View.OnClickListener {

    public interface AddGoodsPicsViewListener {
        void onClick(GoodsPicsModel model);

        void onDeleteClick(GoodsPicsModel model);
    }

    private ImageView ivGoodsPic;
    private ImageView ivDelete;

    /**
     * Set once; a cell built with false never shows the delete mark, whatever data it is given
     * later.
     */
    private final boolean editable;
    private GoodsPicsModel data;
    private AddGoodsPicsViewListener listener;

    public AddGoodsPicsView(Context context, AttributeSet attrs, boolean editable) {
        super(context, attrs);
        this.editable = editable;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_add_goods_pics;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivGoodsPic = (ImageView) findViewById(R.id.iv_goods_pic);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ivGoodsPic.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    public void setListener(AddGoodsPicsViewListener listener) {
        this.listener = listener;
    }

    public void setData(GoodsPicsModel data) {
        this.data = data;
        // Calling equals on the literal means a null imgUrl is simply not the add tile; data
        // itself must not be null.
        boolean addTile = "bitmap".equals(data.imgUrl);
        if (addTile) {
            ivGoodsPic.setImageResource(R.mipmap.camera);
        } else if (data.bitmap != null) {
            ivGoodsPic.setImageBitmap(data.bitmap);
        } else {
            ImageViewUtil.setScaleUrlGlide(ivGoodsPic, data.imgUrl);
        }
        ivDelete.setVisibility(editable && !addTile ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps before setData, or with no listener set, are dropped.
        if (listener == null || data == null) return;
        if (v == ivDelete) {
            listener.onDeleteClick(data);
        } else {
            listener.onClick(data);
        }
    }
}

/*
 * Shows one goods row in an order list: its name, a number label, the first picture from a
 * comma-separated URL list, a background that marks the current row, and a selection tick. setData
 * compares the incoming model with what it last held before storing it. updateViews then uses
 * those comparisons to skip rewriting text and image when the same object comes back, and to
 * repaint the background only when the current flag changed.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.StringUtil;

public class OrderGoodsItemView extends BaseView {
    @BindView(R.id.view_goods_item_container)
    View viewGoodsItemContainer;
    @BindView(R.id.view_left_line)
    View viewLeftLine;
    @BindView(R.id.goods_image_view)
    ImageView goodsImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;

    /**
     * The last model passed to setData; it is compared by reference on the next call.
     */
    private GoodsModel data;
    /**
     * A copy of the last seen isCurrent flag, kept apart from data so that a flag flipped on the
     * same model object is still noticed.
     */
    private boolean isCurrent = false;

    public OrderGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_order_goods_item;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    public void setData(GoodsModel data) {
        // Reference equality, so passing the same object after editing its fields counts as the
        // same data and leaves name, number and image untouched.
        boolean sameData = this.data == data;
        // True when the flag differs from the stored copy, despite the variable's name.
        boolean sameCurrent = this.isCurrent != data.isCurrent;

        // The comparisons above must run before these fields are overwritten.
        this.isCurrent = data.isCurrent;
        this.data = data;
        updateViews(sameData, sameCurrent);
    }

    public GoodsModel getData() {
        return data;
    }

    private void updateViews(boolean sameData, boolean sameCurrent) {
        if (!sameData) {
            tvName.setText(data.name);
            tv_num.setText("货号:" + data.number);

            if(!StringUtil.isEmpty(data.pic_urls)) {
                // Only the first URL is loaded, e.g. "a.jpg,b.jpg" gives "a.jpg".
                String[] pics = data.pic_urls.split(",");
                ImageViewUtil.setScaleUrlGlide(goodsImageView, pics[0]);
            } else {
                goodsImageView.setImageResource(R.mipmap.icon_not_pic);
            }
        }

        // Because isCurrent starts false, a first model that is not current leaves the layout's
        // own background in place.
        if (sameCurrent) {
            if (data.isCurrent) {
                viewGoodsItemContainer.setBackgroundResource(R.color.default_bg);
            } else {
                viewGoodsItemContainer.setBackgroundResource(R.color.white);
            }
        }

        // The tick is refreshed on every call, even when nothing else is.
        ivSelected.setVisibility(data.select?VISIBLE:GONE);
    }
}

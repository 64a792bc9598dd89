/*
 * Renders one GoodsModel as a grid cell showing its image, name, stock, price and item number,
 * plus a corner selection icon. updateData sets the cell to half the screen width minus margins,
 * loads the first picture URL, and shows the icon as selected or unselected from selectOrder. A
 * tap on the icon is passed to the listener set by setViewLisner. setCommodities hides the icon.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomRoundAngleImageView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

public class ChoseGoodsItemView extends GpMiscGridViewItem<GoodsModel> {


    @BindView(R.id.goods_image_view)
    CustomRoundAngleImageView goodsImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private GoodsModel data;
    @BindView(R.id.iv_compile)
    ImageView ivCompile;
    @BindView(R.id.ll_order_item)
    RelativeLayout llOrderItem;
    @BindView(R.id.tv_prodnum)
    TextView tvProdnum;

    /**
     * Receives taps on ivCompile. It may stay null, and then taps do nothing.
     */
    private OrderGridItemLisner viewLisner;
    private boolean isCommodities = false; // 商品管理页面  ， 不显示右角的筛选圆点

    public ChoseGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The flag is read only in updateData, so set it before the cell is bound, or the icon keeps
     * its old visibility until the next bind.
     */
    public void setCommodities(boolean commodities) { // 设置商品管理页面
        isCommodities = commodities;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_order_warehouse;
    }


    public interface OrderGridItemLisner {
        void callBack(View v);
    }

    public OrderGridItemLisner getViewLisner() {
        return viewLisner;
    }

    public void setViewLisner(OrderGridItemLisner viewLisner) {
        this.viewLisner = viewLisner;
    }

    @Override
    protected void updateData(GoodsModel data, int position) {

        this.data = data;
        // Example: if 28dp comes to 84px on a 1080px-wide screen, the width is (1080 - 84) / 2 =
        // 498; the int casts below drop any fraction.
        double width = (PhoneState.getScreenSize().width - UIUtil.dp2px(28)) / 2d; // 计算ItemView的大小，两边边距为14dp
        UIUtil.setLayoutWidth(goodsImageView, (int) width);
        UIUtil.setLayoutWidth(llOrderItem, (int) width);

        tvName.setText(data.name);
        // pic_urls is a comma-separated list and only the first entry is loaded, so "a.jpg,b.jpg"
        // shows a.jpg. An empty value shows the no-picture icon instead.
        if (!StringUtil.isEmpty(data.pic_urls)) {
            String[] urlsStrs = data.pic_urls.split(",");
            ImageViewUtil.setScaleUrlGlide(goodsImageView, urlsStrs[0]);
        } else {
            goodsImageView.setImageResource(R.mipmap.icon_not_pic);

        }
        // The values are joined as plain string forms with no formatting, so a price of 12.5 shows
        // as ￥12.5, not ￥12.50.
        tvInventory.setText("库存" + data.quantity);
        tvPrice.setText("￥" + data.price);
        tvProdnum.setText("货号:" + data.number);

        // The icon image always follows data.selectOrder, even when the icon is hidden.
        ivCompile.setVisibility(isCommodities ? View.GONE : View.VISIBLE);
        ivCompile.setBackgroundResource(data.selectOrder ? R.mipmap.icon_commodity_selected : R.mipmap.icon_commodity_unselected);
        // Each bind replaces the click listener. The listener reads viewLisner when the tap
        // happens, so a later setViewLisner still takes effect. The callback receives the icon
        // view, not the goods data.
        ivCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewLisner != null) {
                    viewLisner.callBack(view);
                }
            }
        });
    }


}

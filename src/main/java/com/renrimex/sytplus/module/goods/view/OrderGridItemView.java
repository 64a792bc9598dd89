/*
 * Grid cell for one product: updateData sizes the image and card to half the screen, fills name,
 * article number and first picture, and switches between search mode, which shows stock, sales and
 * price and hides the type label, and the plain mode chosen in the constructor. The model's edit
 * and selection flags control the check mark. A tap on the edit button reaches onClick, which
 * hands the product from the last updateData to the registered OrderGridItemLisner.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomRoundAngleImageView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

public class OrderGridItemView extends GpMiscGridViewItem<GoodsModel> implements View.OnClickListener {

    @BindView(R.id.goods_image_view)
    CustomRoundAngleImageView goodsImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_inventory)//库存
            TextView tvInventory;
    @BindView(R.id.tv_sales_volume)//销量
            TextView tvSalesVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_number)//商品货号
            TextView tvGoodsNumber;
    @BindView(R.id.is_select)
    ImageView is_select;
    @BindView(R.id.ll_order_item)
    RelativeLayout llOrderItem;
    private GoodsModel data;
    /**
     * Set only by the constructor; updateData calls equals on it, so a null status throws there.
     */
    private String status = "";
    /**
     * Fixed at construction and picks which labels updateData fills.
     */
    private boolean isSearch = false;
    @BindView(R.id.tv_type)
    TextView tvType;
    public OrderGridItemView(Context context,
                             AttributeSet attrs, boolean isSearch, String status) {
        super(context, attrs);
        this.isSearch = isSearch;
        this.status = status;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_order_grid;
    }

    @Override
    protected void updateData(GoodsModel data, int position) {
        this.data = data;
        // 28dp of margins; e.g. a 1080px screen at 3x density loses 84px, giving (1080-84)/2 =
        // 498px.
        double width = (PhoneState.getScreenSize().width - UIUtil.dp2px(28)) / 2.0;
        UIUtil.setLayoutWidth(goodsImageView, (int) width);
        UIUtil.setLayoutWidth(llOrderItem, (int) width);
        tvName.setText(data.name);
        tvGoodsNumber.setText("商品货号: " + data.number);
        // pic_urls is comma separated and only the first entry is loaded; with no URLs a
        // placeholder icon is shown.
        if (!StringUtil.isEmpty(data.pic_urls)) {
            String[] pics = data.pic_urls.split(",");
            ImageViewUtil.setScaleUrlGlide(goodsImageView, pics[0]);
        } else {
            goodsImageView.setImageResource(R.mipmap.icon_not_pic);
        }
        if (isSearch) {
            tvInventory.setText("库存:" + data.quantity);
            tvSalesVolume.setText("销量:" + data.sales_quantity);
            tvPrice.setText(data.price + "");
            tvSalesVolume.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);
        } else {
            // Plain mode clears the stock text but leaves the price text as it was.
            tvInventory.setText("");
            tvSalesVolume.setVisibility(View.GONE);
            tvType.setVisibility(View.VISIBLE);
        }
        if (status.equals("0")) {
        } else if (status.equals("2")) {
        }
        // Visibility and image are chosen separately, so a selected item still hides its mark when
        // not in edit mode.
        if (data.isEdit) {
            is_select.setVisibility(View.VISIBLE);
        } else {
            is_select.setVisibility(View.GONE);
        }
        if (data.isSelect) {
            is_select.setImageResource(R.mipmap.icon_commodity);
        } else {
            is_select.setImageResource(R.mipmap.icon_commodity_none);
        }

    }
    public OrderGridItemLisner getViewLisner() {
        return viewLisner;
    }

    public void setViewLisner(OrderGridItemLisner viewLisner) {
        this.viewLisner = viewLisner;
    }

    private OrderGridItemLisner viewLisner;

    /**
     * data is the model from the last updateData, and is null before the first one.
     */
    @Override
    @OnClick({R.id.btn_compile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_compile:
                if (viewLisner != null) {
                    viewLisner.callBack(view, data);
                }
                break;
        }
    }


    public interface OrderGridItemLisner {
        void callBack(View view, GoodsModel goods);
    }


}

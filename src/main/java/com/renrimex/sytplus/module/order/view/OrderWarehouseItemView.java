/*
 * Shows one goods entry in a two-column grid: image, name, stock, price, item number and a
 * selection marker. updateData sizes the image and container to half the usable screen width. It
 * fills the texts from the GoodsModel and picks the marker icon from data.selectOrder, hiding the
 * marker when isCommodities is set. A tap on the marker reaches onClick and is passed on to the
 * optional OrderGridItemLisner, which gets the tapped view. Both the flag and the listener are
 * read only when used, so set them before the data is bound or clicked.
 */
package com.renrimex.sytplus.module.order.view;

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

public class OrderWarehouseItemView extends GpMiscGridViewItem<GoodsModel> implements View.OnClickListener{

    @BindView(R.id.goods_image_view)
    CustomRoundAngleImageView goodsImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_compile)
    ImageView ivCompile;
    @BindView(R.id.ll_order_item)
    RelativeLayout llOrderItem;
    @BindView(R.id.tv_prodnum)
    TextView tvProdnum;

    /**
     * Holds the model most recently passed to updateData.
     */
    private GoodsModel data;

    public OrderGridItemLisner getViewLisner() {
        return viewLisner;
    }

    /**
     * Optional; while null, taps on the marker do nothing.
     */
    private OrderGridItemLisner viewLisner;
    /**
     * Read only inside updateData, so a change shows on the next bind; when true the marker is
     * hidden.
     */
    private boolean isCommodities=false;

    public void setCommodities(boolean isCommodities){
        this.isCommodities=isCommodities;
    }

    public void setViewLisner(OrderGridItemLisner viewLisner) {
        this.viewLisner = viewLisner;
    }

    public OrderWarehouseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_order_warehouse;
    }

    @Override
    protected void updateData(GoodsModel data, int position) {
        this.data = data;
        // Two columns share the screen width minus 28dp of spacing; for example, if the screen is
        // 1080 px wide and dp2px(28) gives 84 px, each cell is (1080 - 84) / 2 = 498 px, and the
        // cast below truncates any fraction.
        double width = (PhoneState.getScreenSize().width - UIUtil.dp2px(28.0f)) / 2.0;
        UIUtil.setLayoutWidth(this.goodsImageView,(int)width);
        UIUtil.setLayoutWidth(this.llOrderItem,(int)width);
        this.tvName.setText(data.name);

        //goodsImageView
        if (!StringUtil.isEmpty(data.pic_urls)) {
            // pic_urls is a comma-separated list and only its first entry is loaded.
            String []ulrs = data.pic_urls.split(",");
            ImageViewUtil.setScaleUrlGlide(this.goodsImageView, ulrs[0]);
        } else {
            // With no image URLs, a placeholder icon is shown, so a reused view never keeps an
            // earlier image.
            this.goodsImageView.setImageResource(R.mipmap.icon_not_pic);
        }
        this.tvInventory.setText("库存"+data.quantity);
        this.tvPrice.setText("￥"+ data.price);
        this.tvProdnum.setText("货号:"+data.number);
        this.ivCompile.setVisibility(isCommodities?View.GONE:View.VISIBLE);
        // The icon reflects selectOrder as it was at bind time; the view changes only when
        // updateData runs again.
        this.ivCompile.setBackgroundResource(data.selectOrder?R.mipmap.icon_commodity_selected: R.mipmap.icon_commodity_unselected);
    }

    @Override
    @OnClick({R.id.iv_compile})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_compile:
                // The listener decides what a tap means; this view only forwards the marker view.
                if(viewLisner != null){
                    viewLisner.callBack(view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callback for marker taps; the argument is the tapped iv_compile view.
     */
    public interface OrderGridItemLisner{
        void callBack(View view);
    }

}

/*
 * List row for one goods detail record: a time, a count and a collapsible list of colour rows
 * built from colorList. The isProduct flag given at construction picks the fields read:
 * create_time and number when true, deliverTime and realNumber otherwise. Tapping the product area
 * toggles the colour list at once and keeps the state in the model's isShow, so a rebound row
 * shows the same state. Header taps inside colour rows are passed on to this view's notify
 * listener.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.model.ProductionGoodsDetailModel;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

/**
 * 商品
 */

public class ProductGoodsItemView extends GpMiscListViewItem<ProductionGoodsDetailModel.DetailGoodsModel> {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.lv_product_color)
    AutoSizeListView lvProductColor;

    private ColorAdapter colorAdapter;
    private String firstUnit;   // 单位
    private boolean isProduct; // true 产量  false 实出
    /**
     * Receives header taps relayed from every colour row; may be null.
     */
    private NotifyListener notifyListener;

    public ProductGoodsItemView(Context context, AttributeSet attrs, String firstUnit, boolean isProduct) {
        super(context, attrs);
        this.firstUnit = firstUnit;
        this.isProduct = isProduct;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_product_goods_view;
    }

    public NotifyListener getNotifyListener() {
        return notifyListener;
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    @Override
    protected void updateData(final ProductionGoodsDetailModel.DetailGoodsModel data, int position) {
        tvTime.setText(isProduct ? data.create_time : data.deliverTime);
        // The unit here comes from the model's own firstUnit, while colour and size rows use the
        // constructor's firstUnit; e.g. number 12 and unit "件" give "12件".
        tvNumber.setText((isProduct ? data.number : data.realNumber) + data.firstUnit);

        // A fresh adapter per bind, so colour rows always match the current record.
        colorAdapter = new ColorAdapter();
        lvProductColor.setAdapter(colorAdapter);
        colorAdapter.setData(data.colorList);
        // Restores the expanded or collapsed state stored on the model.
        lvProductColor.setVisibility(data.isShow ? VISIBLE : GONE);

        // The listener is replaced on each bind so it captures the current record; data is final
        // for that reason.
        llProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isShow) {
                    lvProductColor.setVisibility(GONE);
                    data.isShow = false;
                } else {
                    lvProductColor.setVisibility(VISIBLE);
                    data.isShow = true;
                }
            }
        });
    }


    class ColorAdapter extends AutoSizeListViewAdapter<ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel> {

        @Override
        protected View createView(ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel data) {
            // notifyListener is read when the tap happens, so a listener set after the rows exist
            // still receives it.
            ProductColorGoodsItemView productColorGoodsItemView = new ProductColorGoodsItemView(BaseApplication.getApp(), null, firstUnit);
            productColorGoodsItemView.setNotifyListener(new ProductColorGoodsItemView.NotifyListener() {
                @Override
                public void onNotify() {
                    if (notifyListener != null) {
                        notifyListener.onNotify();
                    }
                }
            });
            return productColorGoodsItemView;
        }

        @Override
        protected void bindView(View view, ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel data) {
            ((ProductColorGoodsItemView) view).setData(data);
        }
    }

    public interface NotifyListener {
        void onNotify();
    }
}

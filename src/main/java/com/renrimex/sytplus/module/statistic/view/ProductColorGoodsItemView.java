/*
 * Shows one colour of a goods detail: a header with the colour name and the quantity summed over
 * its sizes, and a collapsible list of per-size rows. setData must run before the header is
 * tapped, because the click handler reads the stored model. A tap only flips the model's isShow
 * flag and calls the notify listener. List visibility and the header icon are applied from isShow
 * in setData, so the new state shows only when setData runs again.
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
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.statistic.model.ProductionGoodsDetailModel;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;
import com.renrimex.utils.UIUtil;

/**
 * 颜色
 */

public class ProductColorGoodsItemView extends BaseView {

    @BindView(R.id.tv_color_total)
    TextView tvColorTotal;
    @BindView(R.id.lv_product_size)
    AutoSizeListView lvProductSize;
    private ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel data;

    private SizeAdapter sizeAdapter;
    /**
     * Unit text appended after the total and handed on to every size row.
     */
    private String firstUnit;

    @BindView(R.id.ll_goodsview)
    LinearLayout ll_goodsview;
    /**
     * Told about header taps; when null, a tap only changes the model flag.
     */
    private NotifyListener notifyListener;

    public ProductColorGoodsItemView(Context context, AttributeSet attrs, String firstUnit) {
        super(context, attrs);
        this.firstUnit = firstUnit;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_product_color_goods_view;
    }

    public NotifyListener getNotifyListener() {
        return notifyListener;
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvColorTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag on the model object itself, so the state survives this view
                // being rebuilt for the same model.
                if (data.isShow) {
                    data.isShow = false;
                } else {
                    data.isShow = true;
                }
                if (notifyListener != null) {
                    notifyListener.onNotify();
                }
            }
        });
    }

    public void setData(ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel data) {
        this.data = data;
        boolean isSelected = true;
        // isSelected stays true only when every size has quantity 0, an empty sizeList included;
        // in that case the whole goods view is hidden.
        for (int i = 0; i < data.sizeList.size(); i++) {
            if (data.sizeList.get(i).quantity != 0) {
                isSelected = false;
            }
        }
        if (isSelected) {
            ll_goodsview.setVisibility(View.GONE);
        } else {
            ll_goodsview.setVisibility(View.VISIBLE);
        }
        // Summed as a long; e.g. sizes with 3, 5 and 0 and unit "件" give "colourName(合计:8件)".
        long total = 0;
        for (ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel.SizeGoodsModel size : data.sizeList) {
            total += size.quantity;
        }
        tvColorTotal.setText(data.colorName + "(合计:" + total + firstUnit + ")");
        lvProductSize.setVisibility(data.isShow ? VISIBLE : GONE);
        // The open icon marks the expanded state and the back icon the collapsed one, matching the
        // list visibility set just above.
        UIUtil.setCompoundDrawables(tvColorTotal, null, null, data.isShow ? R.mipmap.icon_statistics_open : R.mipmap.icon_statistics_back, null);

        // A new adapter is made on each call, so no rows are carried over from a previous model.
        sizeAdapter = new SizeAdapter();
        lvProductSize.setAdapter(sizeAdapter);
        sizeAdapter.setData(data.sizeList);

    }

    /**
     * Builds one ProductSizeGoodsItemView per size and fills it with setData; rows are created
     * with the application context.
     */
    class SizeAdapter extends AutoSizeListViewAdapter<ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel.SizeGoodsModel> {

        @Override
        protected View createView(ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel.SizeGoodsModel data) {
            ProductSizeGoodsItemView productSizeGoodsItemView = new ProductSizeGoodsItemView(BaseApplication.getApp(), null, firstUnit);
            return productSizeGoodsItemView;
        }

        @Override
        protected void bindView(View view, ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel.SizeGoodsModel data) {
            ((ProductSizeGoodsItemView) view).setData(data);
        }
    }

    /**
     * Fired after a header tap has toggled isShow.
     */
    public interface NotifyListener {
        void onNotify();
    }

}

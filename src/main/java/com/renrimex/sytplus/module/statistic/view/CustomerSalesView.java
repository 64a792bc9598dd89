/*
 * Shows one product's sales broken down by customer. In onLoad it builds a RegionalHeaderSalesView
 * header from the product and type given at construction, and attaches a CustomerSalesAdapter
 * keyed by the product id and type. It then starts the first refresh and links the go-to-top
 * control to the inner list. Tapping a customer row opens CustomSalesDetailsActivity with that row
 * and the product as extras. Both product and type are read in onLoad.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.activity.CustomSalesDetailsActivity;
import com.renrimex.sytplus.module.statistic.adapter.CustomerSalesAdapter;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel;
import com.renrimex.utils.UIUtil;

/**
 * 客户销售额Veiw
 */

public class CustomerSalesView extends BaseView {

    @BindView(R.id.lv_single_sales)
    public GpListView lvSingleSales;
    @BindView(R.id.goto_top_view)
    public GoToTopView gotoTopView;

    private  CustomerSalesAdapter volumeAdapter;
    private RegionalHeaderSalesView headerSalesView;
    private GoodsModel goodsMode;
    private int type;

    /**
     * goodsMode is dereferenced in onLoad for its id, so it must not be null.
     */
    public CustomerSalesView(Context context, AttributeSet attrs, GoodsModel goodsMode,int type) {
        super(context, attrs);
        this.goodsMode = goodsMode;
        this.type = type;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_regional_sales;
    }



    @Override
    protected void onLoad() {
        super.onLoad();
        // The header is built with the application context and no attributes, not with this view's
        // own context.
        headerSalesView = new RegionalHeaderSalesView(UIUtil.getAppContext(),null);
        headerSalesView.setData(goodsMode,type) ;
        lvSingleSales.setHeaderView(headerSalesView);
        volumeAdapter = new CustomerSalesAdapter(goodsMode.id,type);
        volumeAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<SingleSalesByCustomerModel>() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean isEnd) {

            }

            @Override
            public void onClick(SingleSalesByCustomerModel object) {
                // Extras are passed as key and value pairs under the keys
                // singleSalesByCustomerModel and goodsMode.
                SytActivityManager.startNew(CustomSalesDetailsActivity.class, "singleSalesByCustomerModel",object,"goodsMode",goodsMode);
            }

            @Override
            public void onLongClick(SingleSalesByCustomerModel object) {

            }

            @Override
            public void onCmd(int cmd, SingleSalesByCustomerModel object) {

            }
        });
        lvSingleSales.setAdapter(volumeAdapter);
        // The refresh comes after the adapter is attached, so the first load goes through it.
        lvSingleSales.refresh();
        gotoTopView.setListView(lvSingleSales.getListView());
    }



}

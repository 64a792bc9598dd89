/*
 * Screen body that lists sales rows for one goods item under a summary header. The constructor
 * stores the goods model and a type value. onLoad then fills the header, builds a
 * SalesVolumeAdapter from the goods id and type, and opens RegionActivity when a row is clicked.
 * The same type value is handed to the header, the adapter and the started activity.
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
import com.renrimex.sytplus.module.statistic.activity.RegionActivity;
import com.renrimex.sytplus.module.statistic.adapter.SalesVolumeAdapter;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCityModel;
import com.renrimex.utils.UIUtil;

public class RegionalSalesView extends BaseView {

    @BindView(R.id.lv_single_sales)
    public GpListView lvSingleSales;
    @BindView(R.id.goto_top_view)
    public GoToTopView gotoTopView;
    private RegionalHeaderSalesView headerSalesView;
    private SalesVolumeAdapter volumeAdapter;

    /**
     * Read in onLoad, so it must be non-null by then. Its id is passed to the adapter.
     */
    GoodsModel goodsMode;
    private int type;

    public RegionalSalesView(Context context, AttributeSet attrs, GoodsModel goodsMode,int type) {
        super(context, attrs);
        this.goodsMode = goodsMode;
        this.type=type;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_regional_sales;
    }


    @Override
    protected void onLoad() {
        super.onLoad();
        //添加头部
        headerSalesView = new RegionalHeaderSalesView(UIUtil.getAppContext(), null);
        headerSalesView.setData(goodsMode,type);
        lvSingleSales.setHeaderView(headerSalesView);

        volumeAdapter = new SalesVolumeAdapter(this.goodsMode.id,type);
        volumeAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<SingleSalesByCityModel>() {
            @Override
            public void onClick(SingleSalesByCityModel data) {
                // The clicked row, the goods model and the type are passed under the keys
                // singleSalesByCityModel, goodsMode and type. Changing a key string changes the
                // name under which the started activity receives that value.
                SytActivityManager.startNew(RegionActivity.class,
                        "singleSalesByCityModel", data,
                        "goodsMode",goodsMode,
                        "type",type
                );
            }

            // Only clicks are handled; the other callbacks are empty.
            @Override
            public void onLongClick(SingleSalesByCityModel data) {

            }

            @Override
            public void onCmd(int cmd, SingleSalesByCityModel data) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean hasMore) {

            }
        });

        lvSingleSales.setAdapter(volumeAdapter);
        lvSingleSales.refresh();
        // 回顶
        gotoTopView.setListView(lvSingleSales.getListView());
    }
}

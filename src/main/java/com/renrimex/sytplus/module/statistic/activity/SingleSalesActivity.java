/*
 * Shows one product's details on two switchable pages, one by region and one by customer, using
 * the "type" and "goodsModel" intent extras. initViews picks the title from the type. It gives the
 * switcher an adapter that builds each page on request and stores the page in a field. It then
 * keeps the go-to-top control pointed at the list of the selected page, which requires that page
 * to have been built first.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.view.View;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SwitchersView;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.view.CustomerSalesView;
import com.renrimex.sytplus.module.statistic.view.RegionalSalesView;
import com.renrimex.utils.UIUtil;

public class SingleSalesActivity extends BaseActivity {
    /**
     * These are the values expected in the "type" extra; any other value, including the -1 default
     * when the extra is absent, gets the profit title.
     */
    public static int SalesType = 10001;
    public static int ProfitType = 10002;
    @BindView(R.id.view_switcher)
    SwitchersView viewSwitcher;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    private RegionalSalesView regionalSalesView;
    private CustomerSalesView customerSalesView;
    private int type;

    /**
     * Passed unchanged, together with type, to both pages.
     */
    GoodsModel goodsModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_single_sales;
    }

    @Override
    protected void initViews() {
        super.initViews();
        type = getIntent().getIntExtra("type", -1); // 按类型

        if (type == SalesType) {
            setTitle("单款销售详情");
        } else{
            setTitle("单款利润详情");
        }

        goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsModel");

        final String title[] = {"按地区销量", "按客户销量"};

        // getView both creates a page and records it in regionalSalesView or customerSalesView,
        // which the selection callback and the go-to-top setup read later.
        viewSwitcher.setAdapter(new SwitchersView.SwitchersViewAdapter() {
            @Override
            public View getView(int index) {
                return index == 0 ? (regionalSalesView = new RegionalSalesView(UIUtil.getAppContext(), null, goodsModel, type) )
                        : (customerSalesView = new CustomerSalesView(UIUtil.getAppContext(), null, goodsModel, type));
            }

            @Override
            public String getTitle(int index) {
                return title[index];
            }

            @Override
            public void onSelectedIndexChanged(int selectedIndex) {
                // Index 0 is the regional page and index 1 is the customer page, matching the
                // order of title and getView.
                if (selectedIndex == 0) {
                    gotoTopView.setListView(regionalSalesView.lvSingleSales.getListView());
                } else {
                    gotoTopView.setListView(customerSalesView.lvSingleSales.getListView());
                }
            }
        });
        // Two titles give two pages, at indexes 0 and 1; the go-to-top setup that follows expects
        // regionalSalesView to exist by this point.
        viewSwitcher.setCount(title.length);

        //回到顶部
        gotoTopView.setListView(regionalSalesView.lvSingleSales.getListView());


    }
}

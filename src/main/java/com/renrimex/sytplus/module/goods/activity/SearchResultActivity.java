/*
 * Shows the goods found by a search in a two-column grid, with a view that scrolls the list back
 * to the top. onLoad configures the bound grid, attaches a new OrderGridItemAdapter and then
 * refreshes the grid.
 */
package com.renrimex.sytplus.module.goods.activity;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.adapter.OrderGridItemAdapter;

/**
 * 搜索结果界面
 */

public class SearchResultActivity extends BaseActivity {
    @BindView(R.id.gv_orders) GpGridView gvOrders;
    @BindView(R.id.goto_top_view) GoToTopGridView gotoTopView;

    private OrderGridItemAdapter itemAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("搜索结果");
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        gvOrders.setNumColumns(2);
        // The arguments are: not a search cell, status "0", not editable. status is sent with
        // every page query and handed to each cell view.
        itemAdapter = new OrderGridItemAdapter(false, "0", false);
        gotoTopView.setListView(gvOrders.getListView());
        gvOrders.setEmptyViewPropertyImg("暂无搜索结果，换个关键词试试吧", R.mipmap.icon_searchforerrors);
        gvOrders.setAdapter(itemAdapter);
        // Called last, so the adapter, the scroll-to-top link and the empty-state text are in
        // place before any data arrives.
        gvOrders.refresh();
    }
}

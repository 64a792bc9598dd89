/*
 * A paged grid screen made of a ScrollListenerGridView inside a SwipeRefreshLayout, with a
 * GpListFooterView footer for load-more states and an EmptyGridView for empty or failed results.
 * setAdapter links a GpGridViewAdapter back to this view. The adapter then loads pages and calls
 * the package-private show and hide methods to drive the footer, the spinner and the empty view.
 * Pull-to-refresh, the empty view's refresh text and refresh() all lead to adapter.onRefresh, and
 * the footer's retry leads to adapter.retry. onDestroy clears the adapter's loading flag.
 */
package com.renrimex.sytplus.control.list.grid;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.ScrollListenerGridView;
import com.renrimex.sytplus.control.list.GpListFooterView;

public class GpGridView extends BaseView implements GpListFooterView.GpListFooterViewListener {
    @BindView(R.id.grid_view)
    ScrollListenerGridView gridView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyGridView emptyView;
    protected GpGridViewAdapter adapter;
    protected GpListFooterView footerView;
    //header
    private View headerView;
    private String emptyText;
    private String emptyButtonText;

    public GpGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_grid;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The footer is built in code and reports retry taps back to onRetry.
        footerView = new GpListFooterView(getContext(), null);
        footerView.setListener(this);


        // 绑定下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The spinner is turned off first, and refresh() turns it on again only when an
                // adapter exists, so a grid with no adapter does not keep spinning.
                swipeRefreshLayout.setRefreshing(false);
                refresh();
            }
        });
        gridView.setNumColumns(3);
        gridView.addFooterView(footerView);
        emptyView.setRefreshGridViewlistener(new EmptyGridView.EmptyRefreshGridViewListener() {
            @Override
            public void onRefreshClick() {
                refresh();
            }
        });
        hideMore();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    /**
     * 设置空视图属性
     *
     * @param text
     * @param buttonText
     * @param listener
     */
    public void setEmptyViewProperty(String text, String buttonText, EmptyGridView.EmptyGridViewListener listener) {
        // Both texts are stored because showEmpty reapplies them after showErrorEmpty has replaced
        // them with the failure message.
        emptyText = text;
        emptyButtonText = buttonText;

        emptyView.setProperty(text, buttonText);
        emptyView.setListener(listener);
    }

    /**
     * 设置空视图属性-图片
     *
     * @param text
     */
    public void setEmptyViewPropertyImg(String text, Integer res) {
        // Only the text is stored, so showEmpty later pairs it with whatever button text
        // setEmptyViewProperty last stored.
        emptyText = text;

        emptyView.setPropertyImg(text, res);
    }

    /**
     * The adapter needs this back-reference before any result arrives, because onLoadData and
     * onLoadError call straight into this view.
     */
    public <T> void setAdapter(GpGridViewAdapter<T> adapter) {
        this.adapter = adapter;
        this.adapter.setListView(this);

        gridView.setAdapter(adapter);
    }

    public GpGridViewAdapter getAdapter() {
        return adapter;
    }

    public void refresh() {
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            swipeRefreshLayout.setRefreshing(true);
            adapter.onRefresh();
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Each call adds another header to the grid, while only the latest header is remembered
        // for sizing the empty view.
        gridView.addHeaderView(headerView);
    }

    public ScrollListenerGridView getListView() {
        return gridView;
    }

    public void setNumColumns(int nu) {
        // Counts below 2 fall back to 3 columns; for example 1 or 0 gives 3, while 4 gives 4.
        if (nu < 2) {
            gridView.setNumColumns(3);
        } else {
            gridView.setNumColumns(nu);
        }
    }

    @Override
    public void onRetry() {
        // This assumes an adapter is set. The footer goes back to its loading state before the
        // failed page is requested again.
        footerView.showLoadingMore();
        adapter.retry();
    }

    void showLoadingMore() {
        footerView.setVisibility(VISIBLE);
        footerView.showLoadingMore();
    }

    void showRetryMore() {
        footerView.setVisibility(VISIBLE);
        footerView.showRetryMore();
    }

    void showNorMore() {
        footerView.setVisibility(VISIBLE);
        footerView.showNoMore(null);
    }

    void hideMore() {
        footerView.setVisibility(GONE);
        footerView.invalidate();
    }

    void endRefresh() {
        // The null check covers calls made after unbind has cleared the field.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    void showErrorEmpty() {
        emptyView.setProperty("加载数据失败", "");
        emptyView.show(gridView, headerView);
    }

    void showEmpty() {
        emptyView.setProperty(emptyText, emptyButtonText);
        emptyView.show(gridView, headerView);
    }

    void hideEmpty() {
        emptyView.hide();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.cancel();
        }
    }
}

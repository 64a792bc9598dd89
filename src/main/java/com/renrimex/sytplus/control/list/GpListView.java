/*
 * Combines a swipe-to-refresh layout, a list, a paging footer and an empty view into one paged
 * list control whose data comes from a GpListViewAdapter. setAdapter gives the adapter a reference
 * back to this view. The adapter then calls the package-private show and hide methods to switch
 * the footer and empty view as pages arrive or fail. Pull-to-refresh and the empty view's refresh
 * click both go through refresh, which starts page 1 on the adapter, or calls the no-adapter
 * listener when no adapter is set. The footer's retry button calls onRetry, which asks the adapter
 * for the next page again.
 */
package com.renrimex.sytplus.control.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.ScrollListenerListView;
import com.renrimex.utils.UIUtil;

/**
 * 列表
 */
public class GpListView extends BaseView implements GpListFooterView.GpListFooterViewListener {
    @BindView(R.id.list_view)
    protected ScrollListenerListView listView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.swipe_refresh_layout)
    protected RefreshLayout swipeRefreshLayout;

    /**
     * Created in code rather than bound, and added as a list footer in initViews. It stays
     * attached and is only hidden or shown.
     */
    protected GpListFooterView footerView;
    protected GpListViewAdapter adapter;

    /**
     * Optional listener told whether the list has scrolled past its first row. This class calls
     * only onChanged on it.
     */
    private ListViewListener listener;

    public ListViewListener getListener() {
        return listener;
    }

    public void setListener(ListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Called by refresh in place of the adapter when adapter is null, so it must be set before
     * refresh runs without an adapter.
     */
    private ListViewNOAdapterRefreshListener NOAdapterRefreshListener;

    public ListViewNOAdapterRefreshListener getNOAdapterRefreshListener() {
        return NOAdapterRefreshListener;
    }

    public void setNOAdapterRefreshListener(ListViewNOAdapterRefreshListener NOAdapterRefreshListener) {
        this.NOAdapterRefreshListener = NOAdapterRefreshListener;
    }

    public GpListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_gp_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        footerView = new GpListFooterView(getContext(), null);
        // The footer reports retry clicks to this view through onRetry.
        footerView.setListener(this);

        // 刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner that the pull started is cleared at once, then refresh turns it on
                // again. It stays on until the adapter's load result calls endRefresh.
                swipeRefreshLayout.setRefreshing(false);
                refresh();
            }
        });

        // 加载更多
        listView.addFooterView(footerView);
        // The footer starts hidden and appears only once the adapter reports a page state.
        hideMore();
        listView.setDividerHeight(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listener != null) {
                    // Reports true once the first visible row has index 1 or more. Header views
                    // count as rows, so scrolling a header off screen is enough. This runs on
                    // every scroll callback, so the listener may receive the same value many
                    // times.
                    if (firstVisibleItem >= 1) {
                        listener.onChanged(true);
                    } else {
                        listener.onChanged(false);
                    }
                }
            }
        });

        emptyView.setRefreshlistener(new EmptyView.EmptyRefreshViewListener() {

            @Override
            public void onRefreshClick() {
                refresh();
            }
        });
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    /**
     * Passed to the empty view together with the list each time the empty view is shown.
     */
    private View headerView;
    private int footerViewHeight;
    /**
     * Kept so that showEmpty can restore these texts after showErrorEmpty has replaced them with
     * an error message.
     */
    private String emptyText;
    private String emptyButtonText;

    public void setEmptyViewProperty(String emptyText, String emptyButtonText,
                                     EmptyView.EmptyViewListener emptyViewListener) {
        this.emptyText = emptyText;
        this.emptyButtonText = emptyButtonText;
        emptyView.setProperty(emptyText, emptyButtonText);
        emptyView.setListener(emptyViewListener);
    }

    public void setEmptyViewPropertyImg(String emptyText, Integer imgresid) {
        this.emptyText = emptyText;
        emptyView.setPropertyImg(emptyText, imgresid);
    }

    public void setEmptyViewImage(Integer imgresid) {
        emptyView.setImage(imgresid);
    }

    public <T> void setAdapter(GpListViewAdapter<T> adapter) {
        this.adapter = adapter;
        // The adapter gets its reference to this view first, because its load callbacks call this
        // view's show and hide methods. A null adapter detaches the list.
        if (adapter != null) {
            adapter.setListView(GpListView.this);
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(null);
        }
    }

    public GpListViewAdapter getAdapter() {
        return adapter;
    }

    public void refresh() {
        // Both branches turn the refresh spinner on. The adapter path resets the adapter's loading
        // flag and requests page 1.
        if (adapter == null) {
            swipeRefreshLayout.setRefreshing(true);
            NOAdapterRefreshListener.onRefresh();
        } else {
            swipeRefreshLayout.setRefreshing(true);
            adapter.onRefresh();
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Each call adds another header; only the latest one is remembered for the empty view.
        listView.addHeaderView(headerView);
    }

    public ScrollListenerListView getListView() {
        return listView;
    }

    /**
     * 设置分隔线
     *
     * @param color
     */
    public void setDivider(Integer color) {
        // A null colour hides dividers by setting their height to 0 and leaves the previous
        // drawable in place. Any other colour is drawn as a solid divider at the line_size
        // dimension.
        if (color == null) {
            listView.setDividerHeight(0);
        } else {
            listView.setDivider(new ColorDrawable(color));
            listView.setDividerHeight(UIUtil.getDimen(R.dimen.line_size));
        }
    }

    void showLoadingMore() {
        // The whole footer is made visible before its inner state is switched, because hideMore
        // hides the entire footer.
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoadingMore();
    }

    void showRetryMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showRetryMore();
    }

    void showNorMore() {
        footerView.setVisibility(View.VISIBLE);
        // null keeps the footer's current no-more text.
        footerView.showNoMore(null);
    }

    void hideMore() {
        footerView.setVisibility(View.GONE);
        footerView.invalidate();
    }

    public void endRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    void showErrorEmpty(String errorMsg) {
        // Replaces the empty texts with the error message and an empty button text; showEmpty
        // restores the stored texts.
        emptyView.setProperty(errorMsg, "");
        emptyView.show(listView, headerView);
    }

    void showEmpty() {
        emptyView.setProperty(emptyText, emptyButtonText);
        emptyView.show(listView, headerView);
    }

    void hideEmpty() {
        emptyView.hide();
    }

    @Override
    public void onRetry() {
        // Switches the footer to loading immediately; the adapter then requests the page after the
        // last loaded one.
        footerView.showLoadingMore();
        adapter.retry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // cancel only clears the adapter's loading flag. A request that loadData already
            // started isn't stopped by this.
            adapter.cancel();
        }
    }

    public interface ListViewNOAdapterRefreshListener {
        void onRefresh();
    }

    public interface ListViewListener {
        /**
         * Receives the scrolled-past-first-row state from the scroll listener in initViews.
         */
        void onChanged(boolean isChanged);

        void onRefresh(boolean isRefresh);
    }
}

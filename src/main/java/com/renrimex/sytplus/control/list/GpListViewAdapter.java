/*
 * Base adapter that keeps a growing list of items, loads them one page at a time, and drives
 * GpListView's footer and empty view from the load results. Subclasses implement loadData to fetch
 * a page and report back through onLoadData or onLoadError, and implement createView and bindView
 * for rows. Page 1 is requested by onRefresh. Later pages are requested through loadMore when
 * getView draws a row near the end. The loading, loadingIndex, currentPageIndex and noMore fields
 * together decide whether another request may start.
 */
package com.renrimex.sytplus.control.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class GpListViewAdapter<T> extends BaseAdapter implements GpListViewListener {
    /**
     * Pages are numbered from 1; delivering page 1 replaces all items instead of appending.
     */
    private static final int DEFAULT_PAGE_INDEX = 1;
    protected static final int PAGE_SIZE = 20;
    private List<T> items = new ArrayList<>();
    /**
     * Index of the last page delivered through onLoadData; loadMore requests the page after it.
     */
    private int currentPageIndex = DEFAULT_PAGE_INDEX;
    /**
     * Index of the most recently requested page. onLoadError uses it to tell a page-1 failure from
     * a later one.
     */
    private int loadingIndex = 0;
    /**
     * Set once any page arrives empty. It stops getView from calling loadMore until page 1 is
     * loaded again.
     */
    private boolean noMore = false;
    private boolean loading = false;

    protected GpListView listView;
    GpListViewAdapterListener listener;

    public GpListViewAdapterListener getListener() {
        return listener;
    }

    public void setListener(GpListViewAdapterListener listener) {
        this.listener = listener;
    }

    public List<T> getData() {
        // Returns the live list, not a copy, so changes made through it need notifyDataSetChanged
        // to appear.
        return items;
    }

    protected void onLoadData(int pageIndex, List<T> list) {
        // 加载结束
        loading = false;

        // 更新索引
        currentPageIndex = pageIndex;
        // Page 1 clears the items and noMore; later pages append. An empty page of any number
        // marks the end. For example, page 3 with 0 rows sets noMore and shows the no-more footer,
        // while page 1 with 0 rows hides the footer and shows the empty view.
        if (pageIndex == DEFAULT_PAGE_INDEX) {
            noMore = false;
            items.clear();
        }
        if (list.size() == 0) {
            noMore = true;
        }
        // 显示
        items.addAll(list);
        notifyDataSetChanged();
        listView.endRefresh();// 下拉刷新结束
        if (list.size() == 0) {
            if (pageIndex == DEFAULT_PAGE_INDEX) {
                // 没有数据
                listView.hideMore();
            } else {
                // 没有更多
                listView.showNorMore();
            }
        } else {
            // loading
            listView.showLoadingMore();
        }
        if (listener != null) {
            listener.onLoadEnd(false);
        }
        if (items.size() == 0) {
            // 空View
            listView.showEmpty();
        } else {
            listView.hideEmpty();
        }
    }

    protected void hideEmpty() {
        listView.hideEmpty();
    }

    protected void onLoadError(String errorMsg) {
        // 加载结束
        loading = false;

        // 显示错误
        if (!StringUtil.isEmpty(errorMsg)) {
            // A failure on page 2 or later shows the retry footer and keeps the existing rows. A
            // page-1 failure stops the spinner and shows a toast instead.
            if (loadingIndex > DEFAULT_PAGE_INDEX) {
                listView.showRetryMore();
            } else {
                listView.endRefresh();// 下拉刷新结束
                ToastUtil.show(errorMsg);
            }

            if (listener != null) {
                listener.onLoadEnd(true);
            }

            // 显示空View
            if (items.size() == 0) {
                listView.showErrorEmpty(errorMsg);
            }
        }
    }

    protected abstract View createView(T item);

    protected abstract void bindView(T item, View view, int position);

    protected abstract void loadData(int pageIndex);

    void setListView(GpListView listView) {
        this.listView = listView;
    }

    /**
     * 加载分页数据
     *
     * @param pageIndex
     */
    private void loadPageData(int pageIndex) {
        // Both fields are set before loadData runs, so a subclass that reports back synchronously
        // still finds them in a consistent state.
        loadingIndex = pageIndex;
        loading = true;

        // 加载开始
        if (pageIndex == DEFAULT_PAGE_INDEX && listener != null) {
            listener.onRefresh();
        }

        loadData(pageIndex);
    }

    /**
     * 取消
     */
    void cancel() {
        // Only the flag is cleared. onLoadData doesn't check the flag, so a result that arrives
        // later is still applied.
        loading = false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // 剩余两条以内时加载更多
        if (items.size() > 0 && items.size() - position <= 2 && !noMore) {
            loadMore();
        }

        // A recycled view is reused unchanged, so createView must return a view that bindView can
        // fill for any item.
        if (view == null) {
            view = createView(items.get(position));
        }
        bindView(items.get(position), view, position);

        return view;
    }

    @Override
    public void onRefresh() {
        // Resets loading, then requests page 1, which replaces the items when it arrives.
        cancel();
        loadPageData(DEFAULT_PAGE_INDEX);
    }

    /**
     * 重试：加载更多
     */
    public void retry() {
        loadMore();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // A pending request, page 1 included, makes repeated getView triggers return early.
        if (loadingIndex == DEFAULT_PAGE_INDEX && !loading) {
            cancel();
        } else {
            if (loading) {
                return;
            }
        }
        // The footer switches to loading before the request, so a retry after an error replaces
        // the retry prompt.
        listView.showLoadingMore();
        loadPageData(currentPageIndex + 1);
    }

    public interface GpListViewAdapterListener {
        void onRefresh();

        void onLoadEnd(boolean isError);
    }
}

/*
 * A base adapter that pages data into a GpGridView. Subclasses fetch a page in loadData and answer
 * with onLoadData or onLoadError, and they build item views in createView and bindView. Pages
 * count from 1, and getView asks for the next page when rendering reaches the last two items. The
 * loading and noMore flags, together with the page indexes, limit paging to one request at a time
 * and stop it after an empty page. Results go to the owning grid's footer, spinner and empty view,
 * and to an optional listener.
 */
package com.renrimex.sytplus.control.list.grid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrimex.sytplus.control.list.GpListViewListener;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class GpGridViewAdapter<T> extends BaseAdapter implements GpListViewListener {
    private static final int DEFAULT_PAGE_INDEX = 1;
    protected static final int PAGE_SIZE = 20;

    protected GpGridView listView;

    GpGridViewAdapterListener listener;
    private List<T> items = new ArrayList<T>();
    /**
     * This is the last page applied successfully; loadMore requests the page after it.
     */
    private int currentPageIndex = DEFAULT_PAGE_INDEX;
    /**
     * This is the page most recently requested; onLoadError uses it to tell a first-page failure
     * from a load-more failure.
     */
    private int loadingIndex = 0;

    private boolean noMore = false;
    private boolean loading = false;

    public GpGridViewAdapterListener getListener() {
        return listener;
    }

    public void setListener(GpGridViewAdapterListener listener) {
        this.listener = listener;
    }

    public List<T> getData() {
        return this.items;
    }

    protected void onLoadData(int pageIndex, List<T> list) {
        loading = false;
        currentPageIndex = pageIndex;
        // Page 1 is a refresh, so earlier items are dropped and paging is enabled again.
        if (currentPageIndex == 1) {
            noMore = false;
            items.clear();
        }

        // An empty page ends paging, and getView stops asking for more until the next refresh.
        if (list.size() == 0) {
            noMore = true;
        }

        items.addAll(list);
        notifyDataSetChanged();

        listView.endRefresh();
        if (list.size() == 0) {
            // An empty first page hides the footer and leaves the message to the empty view, while
            // an empty later page shows the no-more footer.
            if (pageIndex == DEFAULT_PAGE_INDEX) {
                listView.hideMore();
            } else {
                listView.showNorMore();
            }
        } else {
            listView.showLoadingMore();
        }
        if (listener != null) {
            listener.onLoadEnd(false);
        }
        if (items.size() == 0) {
            listView.showEmpty();
        } else {
            listView.hideEmpty();
        }
    }

    protected void onLoadError(String error) {
        loading = false;
        // Only a non-empty error message changes the views or notifies the listener; otherwise
        // just the loading flag is reset.
        if (!StringUtil.isEmpty(error)) {
            // Example: pages 1 and 2 are loaded and page 3 fails, so the footer offers retry.
            // currentPageIndex is still 2, so retry requests page 3 again. A page 1 failure
            // instead stops the spinner and shows a toast.
            if (loadingIndex > DEFAULT_PAGE_INDEX) {
                listView.showRetryMore();
            } else {
                listView.endRefresh();
                ToastUtil.show(error);
            }

            if (listener != null) {
                listener.onLoadEnd(true);
            }

            if (items.size() == 0) {
                listView.showErrorEmpty();
            }
        }
    }

    void setListView(GpGridView list) {
        this.listView = list;
    }

    private void loadPageData(final int pageIndex) {
        loadingIndex = pageIndex;
        loading = true;
        if (pageIndex == DEFAULT_PAGE_INDEX) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
        loadData(pageIndex);
    }

    /**
     * This only clears the flag so the next request can start; a load already passed to loadData
     * keeps running, and its onLoadData is still applied.
     */
    void cancel() {
        loading = false;
    }

    protected abstract void loadData(int pageIndex);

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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.size() > 0) {
            // With 20 items, rendering position 18 or 19 triggers loadMore. The loading check in
            // loadMore keeps these repeated calls to a single request.
            if (items.size() - position <= 2 && !noMore) {
                loadMore();
            }
        }

        // New views come from createView, recycled views are reused, and bindView fills every
        // view.
        if (convertView == null) {
            convertView = createView(items.get(position));
        }
        bindView(items.get(position), convertView, position);

        return convertView;
    }

    @Override
    public void onRefresh() {
        cancel();
        loadPageData(DEFAULT_PAGE_INDEX);
    }

    public void retry() {
        loadMore();
    }

    public void loadMore() {
        // A running load, a first-page request included, blocks duplicate requests.
        if (loadingIndex == DEFAULT_PAGE_INDEX && !loading) {
            cancel();
        } else {
            if (loading) {
                return;
            }
        }
        listView.showLoadingMore();
        loadPageData(currentPageIndex + 1);
    }

    protected abstract View createView(T data);

    protected abstract void bindView(T data, View view, int position);

    public interface GpGridViewAdapterListener {
        void onRefresh();

        void onLoadEnd(boolean error);
    }
}

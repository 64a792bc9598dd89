/*
 * Keeps the latest vertical scroll offset of a grid view that supports headers and footers, and
 * passes every scroll change on to one optional listener. onScrollChanged lets the superclass
 * handle the change first. It then stores the new top offset so that getScrollOffsetY can be
 * polled, and finally notifies the listener if one is set.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class ScrollListenerGridView extends GridViewWithHeaderAndFooter {
    /**
     * Last top offset received by onScrollChanged. It stays 0 until the first scroll change
     * arrives.
     */
    private int scrollOffsetY;
    private OnScrollChangedListenerGrid onScrollListener;

    public ScrollListenerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListenerGrid onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public OnScrollChangedListenerGrid getOnScrollChangedListener() {
        return onScrollListener;
    }

    public int getScrollOffsetY() {
        return scrollOffsetY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollOffsetY = t;
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListenerGrid {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

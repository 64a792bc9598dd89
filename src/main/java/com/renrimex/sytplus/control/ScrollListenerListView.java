/*
 * Keeps the latest vertical scroll offset of a ListView and forwards every scroll change to one
 * optional listener. The superclass handles the change first, then the offset is stored for
 * getScrollOffsetY, then the listener is called.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListenerListView extends ListView {
    private int scrollOffsetY;
    private OnScrollChangedListener onScrollListener;

    public ScrollListenerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public OnScrollChangedListener getOnScrollChangedListener() {
        return onScrollListener;
    }

    public int getScrollOffsetY() {
        return scrollOffsetY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the top offset is kept, and it is saved before the listener runs, so a listener
        // that calls getScrollOffsetY already sees the new value.
        scrollOffsetY = t;
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}

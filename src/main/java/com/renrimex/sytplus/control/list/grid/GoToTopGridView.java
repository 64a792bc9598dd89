/*
 * A back-to-top control that appears once a ScrollListenerGridView has scrolled past its first
 * rows and scrolls it smoothly to position 0 when tapped. setListView registers it as the grid's
 * scroll listener, and each scroll callback re-checks the first visible position. It starts
 * hidden, and setListView must run before any tap because the click handler uses the grid.
 */
package com.renrimex.sytplus.control.list.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.ScrollListenerGridView;

/**
 * 返回顶部
 */
public class GoToTopGridView extends BaseView implements ScrollListenerGridView.OnScrollChangedListenerGrid {
    private ScrollListenerGridView listView;

    public GoToTopGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setVisibility(GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_goto_top;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    public void setListView(ScrollListenerGridView _listView) {
        // The control detaches from the previous grid only if it is still that grid's listener, so
        // a different listener installed there is left alone.
        if (listView != null) {
            if (listView.getOnScrollChangedListener() == this) {
                listView.setOnScrollChangedListener(null);
            }
        }
        listView = _listView;
        listView.setOnScrollChangedListener(this);
        update();
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
        update();
    }

    private void update() {
        int visibility = GONE;
        // The control shows from first visible position 6 onward and hides at 5 or less.
        // Visibility is set only when it changes.
        if (listView.getFirstVisiblePosition() > 5) {
            visibility = VISIBLE;
        }
        if (getVisibility() != visibility) {
            setVisibility(visibility);
        }
    }
}

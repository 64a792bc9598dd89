/*
 * A button that appears once a ScrollListenerListView has scrolled past its sixth item and scrolls
 * it back to the top when tapped. It registers itself as the list's scroll listener and recomputes
 * its visibility on every scroll change.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

public class GoToTopView extends BaseView implements ScrollListenerListView.OnScrollChangedListener {


    public GoToTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until update finds the list scrolled far enough.
        this.setVisibility(View.GONE);

    }

    @Override
    protected int getContentView() {
        return R.layout.view_goto_top;
    }

    private ScrollListenerListView listView;

    @Override
    protected void initViews() {
        super.initViews();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    public void setListView(ScrollListenerListView listView) {
        // The old list is detached only if this view is still its listener, so a listener that
        // other code set there is left in place. listView must not be null, since it is
        // dereferenced right after being stored.
        if (this.listView != null) {
            if (this.listView.getOnScrollChangedListener() == this) {
                this.listView.setOnScrollChangedListener(null);
            }
        }
        this.listView = listView;
        this.listView.setOnScrollChangedListener(this);
        this.update();
    }

    @Override
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
        update();
    }



    private void update() {
        int vis = listView.getFirstVisiblePosition();
        // Visible only from first visible position 6 on: at 5 it hides, and at 6 it shows.
        int visibility = vis > 5  ? View.VISIBLE : View.GONE;
        if (this.getVisibility() != visibility) {
            this.setVisibility(visibility);
        }
    }
}

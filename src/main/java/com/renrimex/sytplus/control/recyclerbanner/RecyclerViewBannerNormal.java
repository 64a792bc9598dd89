/*
 * A banner built on b that uses a LinearLayoutManager and NormalRecyclerAdapter, and keeps
 * currentIndex in step with the item on screen. During a drag it picks the item by how much of the
 * first visible one still shows; when the scroll state changes it takes the only visible item.
 * Each time currentIndex changes it calls refreshIndicator.
 */
package com.renrimex.sytplus.control.recyclerbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.example.library.banner.b;

import java.util.List;

public class RecyclerViewBannerNormal extends b<LinearLayoutManager, NormalRecyclerAdapter> {

    public RecyclerViewBannerNormal(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a width of 1000, a first item whose right edge is at 850 (0.85) becomes current, and
     * one at 150 (0.15) hands over to the next. Between 0.2 and 0.8 nothing changes, and banners
     * with fewer than 2 items are skipped.
     */
    @Override
    protected void onBannerScrolled(RecyclerView recyclerView, int dx, int dy) {
        //banner->indicator
        if (bannerSize < 2) return;
        int firstPos = mLayoutManager.findFirstVisibleItemPosition();
        View itemView = mLayoutManager.findViewByPosition(firstPos);
        float pro;
        float mWidth = getWidth();
        if (mWidth != 0 && itemView != null && (pro = itemView.getRight() / mWidth) > 0.8) {
            if (currentIndex != firstPos) {
                currentIndex = firstPos;
                refreshIndicator();
            }
        } else if (mWidth != 0 && itemView != null && (pro = itemView.getRight() / mWidth) < 0.2) {
            if (currentIndex != firstPos + 1) {
                currentIndex = firstPos + 1;
                refreshIndicator();
            }
        }
    }

    /**
     * currentIndex is updated only when exactly one item is visible, since first == last.
     */
    @Override
    protected void onBannerScrollStateChanged(RecyclerView recyclerView, int newState) {
        //autoPlaying->indicator
        //这里是indicator修改的核心,可能根据具体情况做适当调整
        int firstVisible = mLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        if (currentIndex != firstVisible && firstVisible == lastVisible) {
            currentIndex = firstVisible;
            refreshIndicator();
        }
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context, int orientation) {
        // Items are laid out in the given orientation and not reversed.
        return new LinearLayoutManager(context, orientation, false);
    }

    @Override
    protected NormalRecyclerAdapter getAdapter(Context context, List<String> bannerList, b.b_2 listener) {
        return new NormalRecyclerAdapter(context, bannerList, listener);
    }

}

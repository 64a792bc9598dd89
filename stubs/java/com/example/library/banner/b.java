// Stand-in for the RecyclerBanner library's RecyclerViewBannerBase (obfuscated
// com.example.library.banner.b, listener b.b_2); the library is not served, so this is a small
// working base written from its callers (RecyclerViewBannerNormal, NormalRecyclerAdapter,
// CommodityDetailsActivity).
package com.example.library.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * RecyclerView 做的轮播图基类：横向 RecyclerView 按页吸附，底部一排圆点指示当前页，
 * 开启自动轮播时每隔 autoPlayDuration 滑到下一页。布局管理器和适配器由子类提供，
 * 滚动事件交给子类更新 currentIndex 后调用 refreshIndicator。
 */
public abstract class b<L extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter> extends FrameLayout {

    /** 轮播图点击回调，position 是图片列表里的下标 */
    public interface b_2 {
        void onItemClick(int position);
    }

    /** 每张图重复的轮数，起点放在中间，两个方向都能一直滑 */
    private static final int LOOP_ROUNDS = 10000;

    protected int bannerSize;
    protected int currentIndex;
    protected L mLayoutManager;
    protected A adapter;
    protected RecyclerView mRecyclerView;

    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean showIndicator = true;
    private boolean isAutoPlaying = true;
    private int autoPlayDuration = 4000;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (bannerSize > 1 && isAutoPlaying) {
                mRecyclerView.smoothScrollToPosition(++currentIndex);
                refreshIndicator();
                handler.postDelayed(this, autoPlayDuration);
            }
        }
    };

    public b(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;

        mRecyclerView = new RecyclerView(context);
        mLayoutManager = getLayoutManager(context, RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onBannerScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onBannerScrollStateChanged(recyclerView, newState);
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * density);
        addView(indicatorContainer, params);
    }

    protected abstract void onBannerScrolled(RecyclerView recyclerView, int dx, int dy);

    protected abstract void onBannerScrollStateChanged(RecyclerView recyclerView, int newState);

    protected abstract L getLayoutManager(Context context, int orientation);

    protected abstract A getAdapter(Context context, List<String> list, b_2 onBannerItemClickListener);

    /**
     * 设置图片地址和点击回调。两张及以上时从中间开始循环并按设置自动轮播。
     */
    public void initBannerImageView(List<String> newList, b_2 onBannerItemClickListener) {
        handler.removeCallbacks(playTask);
        bannerSize = newList == null ? 0 : newList.size();
        adapter = getAdapter(getContext(), newList, onBannerItemClickListener);
        mRecyclerView.setAdapter(adapter);

        indicatorContainer.removeAllViews();
        if (bannerSize > 1) {
            int dot = (int) (7 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < bannerSize; i++) {
                View view = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dot, dot);
                params.setMargins(dot / 2, 0, dot / 2, 0);
                indicatorContainer.addView(view, params);
            }
            currentIndex = bannerSize * LOOP_ROUNDS;
            mRecyclerView.scrollToPosition(currentIndex);
            refreshIndicator();
        } else {
            currentIndex = 0;
        }
        indicatorContainer.setVisibility(showIndicator && bannerSize > 1 ? VISIBLE : GONE);
        startPlay();
    }

    /** 是否显示指示器 */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        indicatorContainer.setVisibility(showIndicator && bannerSize > 1 ? VISIBLE : GONE);
    }

    /** 是否自动轮播 */
    public void setAutoPlaying(boolean isAutoPlaying) {
        this.isAutoPlaying = isAutoPlaying;
        startPlay();
    }

    /** 自动轮播间隔（毫秒） */
    public void setIndicatorInterval(int millisecond) {
        this.autoPlayDuration = millisecond;
        startPlay();
    }

    /** 按 currentIndex 点亮对应的圆点 */
    protected void refreshIndicator() {
        if (!showIndicator || bannerSize <= 1 || indicatorContainer.getChildCount() != bannerSize) return;
        int index = currentIndex % bannerSize;
        for (int i = 0; i < bannerSize; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == index ? Color.WHITE : 0x88FFFFFF);
            indicatorContainer.getChildAt(i).setBackground(circle);
        }
    }

    private void startPlay() {
        handler.removeCallbacks(playTask);
        if (isAutoPlaying && bannerSize > 1) {
            handler.postDelayed(playTask, autoPlayDuration);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动轮播，松开后重新计时
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}

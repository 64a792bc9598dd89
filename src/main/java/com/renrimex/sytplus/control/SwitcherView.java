/*
 * Shows equal-width tab titles, each optionally followed by a red unread-count badge, with a
 * slider view moved under the selected title. Each title item is a LinearLayout wrapper, so the
 * class keeps its own list of the inner title TextViews; setCount clears this list before the base
 * rebuilds the titles through createTitleItem. The slider is positioned when a page is selected
 * and again on every layout pass of the title row, because titles have zero width until they are
 * laid out. createTitleItem reads unread counts from the adapter that setAdapter stored.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.home.model.UnMessageModel;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项卡切换：上方一排等宽标题（可带未读数），下方红色滑块指示选中项；内容页叠放，只显示选中的一页。
 * setAdapter 之后调用 setCount 才会建立各页；setCount 会选中第一页并通知 adapter。
 */
public class SwitcherView extends TabSwitcherView {
    /**
     * A separate view whose width and translationX are set to follow the selected title item.
     */
    @BindView(R.id.view_slider)
    View viewSlider;

    private SwitcherViewAdapter adapter;

    /**
     * Parallel to titleItems: entry i is the text view inside title item i. showTitle colours it.
     */
    private final List<TextView> titles = new ArrayList<>();

    public SwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_switcher;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The titles share the full width, so the row is stretched to the scroll view's width.
        ((HorizontalScrollView) llTitleContainer.getParent()).setFillViewport(true);
        llTitleContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Reruns moveSlider on every layout of the title row, so the slider picks up title widths
        // once they are measured and whenever they change.
        llTitleContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                moveSlider();
            }
        });
    }

    public void setAdapter(SwitcherViewAdapter adapter) {
        this.adapter = adapter;
        // This only stores the adapter; call setCount afterwards to build the titles and pages.
        setPages(adapter);
    }

    @Override
    public void setCount(int count) {
        // The list must be emptied before super.setCount, which calls createTitleItem and so
        // refills titles in the same index order as titleItems.
        titles.clear();
        super.setCount(count);
    }

    @Override
    void onPagesBuilt(boolean any) {
        // With no pages, the slider is hidden rather than left under a title that no longer
        // exists.
        viewSlider.setVisibility(any ? VISIBLE : GONE);
    }

    @Override
    LinearLayout.LayoutParams titleParams() {
        // Width 0 with weight 1 splits the row evenly, at a fixed 44dp height: three titles on a
        // 360px row get 120px each.
        return new LinearLayout.LayoutParams(0, UIUtil.dp2px(44), 1);
    }

    @Override
    void showTitle(int index, boolean selected) {
        // Only the text view is recoloured, so the badge keeps its white text on red.
        titles.get(index).setTextColor(UIUtil.getColor(selected ? R.color.syt_red : R.color.c3));
    }

    @Override
    void onSelected(int index) {
        moveSlider();
    }

    /**
     * Puts the slider under the selected title, as wide as the title.
     */
    private void moveSlider() {
        // Guards two cases: layout callbacks that arrive before any titles exist (index 0, size
        // 0), and an index left over from an earlier, longer page set.
        if (getSelectedIndex() >= titleItems.size()) {
            return;
        }
        View item = titleItems.get(getSelectedIndex());
        // Before the first layout the width is 0. The layout listener calls this method again once
        // real sizes exist.
        if (item.getWidth() == 0) {
            return;
        }
        ViewGroup.LayoutParams params = viewSlider.getLayoutParams();
        // setLayoutParams requests a new layout, and this method itself runs from a layout
        // listener. Setting the params only when the width differs stops it from triggering layout
        // passes over and over.
        if (params.width != item.getWidth()) {
            params.width = item.getWidth();
            viewSlider.setLayoutParams(params);
        }
        // getLeft is measured within the title row. With three 120px titles and the second one
        // selected, the slider moves to x = 120.
        viewSlider.setTranslationX(item.getLeft());
    }

    /**
     * 未读数：0 官方消息，1 生产提醒，2 订单消息（MessageActivity 的标题顺序）。
     */
    private static int getUnReadCount(UnMessageModel unRead, int index) {
        // A null model, which SwitchersView always supplies, gives every title 0 and so no badges.
        if (unRead == null) {
            return 0;
        }
        switch (index) {
            case 0:
                return unRead.officalMsgNum;
            case 1:
                return unRead.produceMsgNum;
            case 2:
                return unRead.orderMsgNum;
            // Indexes beyond 2 have no count field and show no badge.
            default:
                return 0;
        }
    }

    @Override
    View createTitleItem(int index, String title) {
        // The adapter is read while the title is being built, so badges reflect the counts at
        // setCount time; they are only recomputed when setCount runs again.
        int unRead = getUnReadCount(adapter.getUnRead(), index);
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundResource(R.drawable.clickable_view_white_bg);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
        titleView.setTextColor(UIUtil.getColor(R.color.c3));
        item.addView(titleView);
        // Added in creation order, so titles.get(i) stays paired with titleItems.get(i).
        titles.add(titleView);

        // Zero or negative counts produce no badge view at all.
        if (unRead > 0) {
            TextView badge = new TextView(getContext());
            // Counts above 99 are capped in the text: a count of 150 shows "99+".
            badge.setText(unRead > 99 ? "99+" : String.valueOf(unRead));
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(UIUtil.getColor(R.color.white));
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(UIUtil.dp2px(16));
            badge.setPadding(UIUtil.dp2px(4), 0, UIUtil.dp2px(4), 0);
            GradientDrawable background = new GradientDrawable();
            background.setColor(UIUtil.getColor(R.color.syt_red));
            background.setCornerRadius(UIUtil.dp2px(8));
            badge.setBackground(background);
            // A fixed 16dp height with an 8dp corner radius forms a pill shape; the 16dp minimum
            // width keeps a single digit round.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dp2px(16));
            params.leftMargin = UIUtil.dp2px(4);
            item.addView(badge, params);
        }
        return item;
    }

    /**
     * Adds the unread model to the Pages contract; returning null hides all badges.
     */
    public interface SwitcherViewAdapter extends Pages {
        /** 各标题的未读数，null 表示不显示 */
        UnMessageModel getUnRead();
    }
}

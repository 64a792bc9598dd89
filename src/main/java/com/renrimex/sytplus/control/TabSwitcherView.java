package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项卡切换的共同部分：setCount 按 adapter 为每一页建立一个标题和一页内容，内容页叠放，只显示选中的一页，
 * 并选中第一页。标题的样子由子类决定（SwitcherView、SwitchersView、SwitcherMessageView）。
 */
public abstract class TabSwitcherView extends BaseView {
    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;

    private int count;
    private int selectedIndex;
    private Pages pages;

    final List<View> titleItems = new ArrayList<>();
    private final List<View> contents = new ArrayList<>();

    public TabSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPages(Pages pages) {
        this.pages = pages;
    }

    /** The view that shows this title in the title row. */
    abstract View createTitleItem(int index, String title);

    abstract LinearLayout.LayoutParams titleParams();

    /** Shows the title at this index as selected or not. */
    abstract void showTitle(int index, boolean selected);

    /** Called when setCount has built the pages (any is false when there are none). */
    void onPagesBuilt(boolean any) {
    }

    /** Called when a page has been selected, before the adapter hears of it. */
    void onSelected(int index) {
    }

    /**
     * Builds one title and one page per index, asking the adapter for each, then selects the
     * first page (or the selected one, when it still exists).
     */
    public void setCount(int count) {
        this.count = count;
        llTitleContainer.removeAllViews();
        flContentContainer.removeAllViews();
        titleItems.clear();
        contents.clear();
        if (pages == null || count <= 0) {
            onPagesBuilt(false);
            return;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            View item = createTitleItem(i, pages.getTitle(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                }
            });
            llTitleContainer.addView(item, titleParams());
            titleItems.add(item);

            View content = pages.getView(i);
            flContentContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contents.add(content);
        }
        onPagesBuilt(true);
        setSelectedIndex(selectedIndex < count ? selectedIndex : 0);
    }

    /**
     * Shows the page at this index and tells the adapter, even when it was already selected.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex < 0 || selectedIndex >= count) {
            return;
        }
        this.selectedIndex = selectedIndex;
        for (int i = 0; i < contents.size(); i++) {
            showTitle(i, i == selectedIndex);
            contents.get(i).setVisibility(i == selectedIndex ? VISIBLE : GONE);
        }
        onSelected(selectedIndex);
        if (pages != null) {
            pages.onSelectedIndexChanged(selectedIndex);
        }
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    /** What every switcher's adapter gives: the pages, their titles, and hearing of a selection. */
    public interface Pages {
        View getView(int index);

        String getTitle(int index);

        void onSelectedIndexChanged(int index);
    }
}

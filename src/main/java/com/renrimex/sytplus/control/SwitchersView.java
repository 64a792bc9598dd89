package com.renrimex.sytplus.control;

import android.content.Context;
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
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项卡切换：上方一排等宽标题，红色滑块指示选中项；内容页叠放，只显示选中的一页。
 * setCount 同步建立所有页（第 0 页在 setCount 返回前已建好），然后选中第一页并通知 adapter。
 */
public class SwitchersView extends BaseView {
    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;
    @BindView(R.id.view_slider)
    View viewSlider;

    private int count;
    private int selectedIndex;
    private SwitchersViewAdapter adapter;

    private final List<TextView> titles = new ArrayList<>();
    private final List<View> contents = new ArrayList<>();

    public SwitchersView(Context context, AttributeSet attrs) {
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
        llTitleContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                moveSlider();
            }
        });
    }

    public void setAdapter(SwitchersViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCount(int count) {
        this.count = count;
        llTitleContainer.removeAllViews();
        flContentContainer.removeAllViews();
        titles.clear();
        contents.clear();
        if (adapter == null || count <= 0) {
            viewSlider.setVisibility(GONE);
            return;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
            title.setBackgroundResource(R.drawable.clickable_view_white_bg);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                }
            });
            llTitleContainer.addView(title, new LinearLayout.LayoutParams(0, UIUtil.dp2px(44), 1));
            titles.add(title);

            View content = adapter.getView(i);
            flContentContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contents.add(content);
        }
        viewSlider.setVisibility(VISIBLE);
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
            boolean selected = i == selectedIndex;
            titles.get(i).setTextColor(UIUtil.getColor(selected ? R.color.syt_red : R.color.c3));
            contents.get(i).setVisibility(selected ? VISIBLE : GONE);
        }
        moveSlider();
        if (adapter != null) {
            adapter.onSelectedIndexChanged(selectedIndex);
        }
    }

    /**
     * Puts the slider under the selected title, as wide as the title.
     */
    private void moveSlider() {
        if (selectedIndex >= titles.size()) {
            return;
        }
        View item = titles.get(selectedIndex);
        if (item.getWidth() == 0) {
            return;
        }
        ViewGroup.LayoutParams params = viewSlider.getLayoutParams();
        if (params.width != item.getWidth()) {
            params.width = item.getWidth();
            viewSlider.setLayoutParams(params);
        }
        viewSlider.setTranslationX(item.getLeft());
    }

    public interface SwitchersViewAdapter {
        View getView(int index);

        String getTitle(int index);

        void onSelectedIndexChanged(int index);
    }
}

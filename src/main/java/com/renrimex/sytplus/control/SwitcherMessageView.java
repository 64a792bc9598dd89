package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带返回键的选项卡标题栏（用于隐藏了 Toolbar 的页面）：红色标题栏中间是选项卡标题，左侧返回键回调
 * adapter.onClickListener()；下方内容页叠放，只显示选中的一页。setCount 建立各页并选中第一页。
 */
public class SwitcherMessageView extends BaseView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title_container)
    LinearLayout llTitleContainer;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;

    private int count;
    private int selectedIndex;
    private SwitcherMessageViewAdapter adapter;

    private final List<TextView> titles = new ArrayList<>();
    private final List<View> contents = new ArrayList<>();

    public SwitcherMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_switcher_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.onClickListener();
                }
            }
        });
        // White outline around the segmented titles.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(UIUtil.dp2px(1), UIUtil.getColor(R.color.white));
        border.setCornerRadius(UIUtil.dp2px(4));
        llTitleContainer.setBackground(border);
        int padding = UIUtil.dp2px(1);
        llTitleContainer.setPadding(padding, padding, padding, padding);
    }

    public void setAdapter(SwitcherMessageViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCount(int count) {
        this.count = count;
        llTitleContainer.removeAllViews();
        flContentContainer.removeAllViews();
        titles.clear();
        contents.clear();
        if (adapter == null || count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.normal_text_size));
            title.setPadding(UIUtil.dp2px(14), 0, UIUtil.dp2px(14), 0);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                }
            });
            llTitleContainer.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titles.add(title);

            View content = adapter.getView(i);
            flContentContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contents.add(content);
        }
        setSelectedIndex(selectedIndex < count ? selectedIndex : 0);
    }

    /**
     * Shows the page at this index and tells the adapter, even when it was already selected. The
     * selected title is white with red text, the others red with white text.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex < 0 || selectedIndex >= count) {
            return;
        }
        this.selectedIndex = selectedIndex;
        for (int i = 0; i < contents.size(); i++) {
            boolean selected = i == selectedIndex;
            titles.get(i).setTextColor(UIUtil.getColor(selected ? R.color.syt_red : R.color.white));
            titles.get(i).setBackgroundColor(selected ? UIUtil.getColor(R.color.white) : 0);
            contents.get(i).setVisibility(selected ? VISIBLE : GONE);
        }
        if (adapter != null) {
            adapter.onSelectedIndexChanged(selectedIndex);
        }
    }

    public interface SwitcherMessageViewAdapter {
        View getView(int index);

        String getTitle(int index);

        void onSelectedIndexChanged(int index);

        /** 返回键被点击 */
        void onClickListener();
    }
}

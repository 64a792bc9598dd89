/*
 * A TabSwitcherView variant whose titles are compact text tabs inside a white outlined box, with a
 * back icon that forwards clicks to the adapter. setAdapter stores the adapter twice: in this
 * class for the back click, and in the base class as its Pages source. showTitle recolours the
 * views that createTitleItem made, and relies on titleItems holding those TextViews in index
 * order.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.utils.UIUtil;

/**
 * 带返回键的选项卡标题栏（用于隐藏了 Toolbar 的页面）：红色标题栏中间是选项卡标题，左侧返回键回调
 * adapter.onClickListener()；下方内容页叠放，只显示选中的一页。setCount 建立各页并选中第一页。
 */
public class SwitcherMessageView extends TabSwitcherView {
    /**
     * Bound with the inherited title row and content container; initViews adds its click handler.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Kept only for the back click; pages and titles come from the copy stored by setPages.
     */
    private SwitcherMessageViewAdapter adapter;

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
                // A back click before setAdapter has been called does nothing.
                if (adapter != null) {
                    adapter.onClickListener();
                }
            }
        });
        // White outline around the segmented titles.
        GradientDrawable border = new GradientDrawable();
        // A 1dp white stroke with 4dp corners. The 1dp padding below keeps each selected title's
        // white fill inside the stroke so it does not paint over it.
        border.setStroke(UIUtil.dp2px(1), UIUtil.getColor(R.color.white));
        border.setCornerRadius(UIUtil.dp2px(4));
        llTitleContainer.setBackground(border);
        int padding = UIUtil.dp2px(1);
        llTitleContainer.setPadding(padding, padding, padding, padding);
    }

    public void setAdapter(SwitcherMessageViewAdapter adapter) {
        this.adapter = adapter;
        // setPages only stores the adapter; the titles and pages appear once setCount is called.
        setPages(adapter);
    }

    @Override
    View createTitleItem(int index, String text) {
        TextView title = new TextView(getContext());
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.normal_text_size));
        // 14dp of side padding. Each title is only as wide as its text plus padding, because
        // titleParams uses WRAP_CONTENT.
        title.setPadding(UIUtil.dp2px(14), 0, UIUtil.dp2px(14), 0);
        return title;
    }

    @Override
    LinearLayout.LayoutParams titleParams() {
        // Titles size to their text and fill the row's height, so the outlined box is exactly as
        // wide as all the titles together.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The selected title is white with red text, the others red with white text.
     */
    @Override
    void showTitle(int index, boolean selected) {
        // This cast holds because createTitleItem in this class always returns a TextView.
        TextView title = (TextView) titleItems.get(index);
        title.setTextColor(UIUtil.getColor(selected ? R.color.syt_red : R.color.white));
        // A colour of 0 is fully transparent, so unselected titles show whatever lies behind the
        // title row.
        title.setBackgroundColor(selected ? UIUtil.getColor(R.color.white) : 0);
    }

    /**
     * Extends the Pages contract with the back-click callback.
     */
    public interface SwitcherMessageViewAdapter extends Pages {
        /** 返回键被点击 */
        void onClickListener();
    }
}

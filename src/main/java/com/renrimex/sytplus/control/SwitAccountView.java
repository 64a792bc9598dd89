/*
 * A tab switcher. An adapter supplies a title and a content view for each index. update builds a
 * row of fixed-size title buttons, stacks all content views in one frame, and shows only the
 * selected index's content. setCount triggers that rebuild, so the adapter has to be set before
 * setCount; setAdapter alone rebuilds nothing. Tapping a title calls setSelectedIndex, which
 * restyles the titles, switches visibility and informs the adapter. initViews hides the layout's
 * slider and line views and gives the title frame margins.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class SwitAccountView extends BaseView {
    @BindView(R.id.ll_title_container)
    LinearLayout ll_title_container;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;
    @BindView(R.id.view_slider)
    View viewSlider;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;

    /**
     * Tab count requested through setCount. update builds this many titles and contents only when
     * an adapter is present and the count is non-zero.
     */
    private int count;

    /**
     * Starts at 0 and is reset to 0 whenever it is not below count.
     */
    private int selectedIndex;

    private SwitAccountViewAdapter adapter;

    private List<TextView> titles = new ArrayList<>();
    private List<View> contents = new ArrayList<>();

    public SwitAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_switcher;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewSlider.setVisibility(GONE);
        viewLine.setVisibility(GONE);
        flTitle.setLayoutParams(titleParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true));
    }

    public void setCount(int count) {
        this.count = count;
        update();
    }

    public int getCount() {
        return count;
    }

    public SwitAccountViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SwitAccountViewAdapter adapter) {
        this.adapter = adapter;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The adapter is informed after restyling, with the index possibly already reset. For example,
     * with a count of 3, setSelectedIndex(5) reports 0.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        updateWithSelectedIndex();
        if (adapter != null) {
            adapter.onSelectedIndexChanged(this.selectedIndex);
        }
    }

    /**
     * Clearing both containers and both lists first means a repeated call never duplicates tabs.
     * The adapter's getTitle and getView are called again for every index.
     */
    public void update() {
        ll_title_container.removeAllViews();
        flContentContainer.removeAllViews();
        titles.clear();
        contents.clear();
        if (adapter == null || count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            String title = adapter.getTitle(i);
            View view = adapter.getView(i);

            TextView titleView = createTitleItemView(title);
            // The tag carries the index, so the shared click code knows which tab was tapped.
            titleView.setTag(i);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex((int) v.getTag());
                }
            });
            ll_title_container.addView(titleView);
            flContentContainer.addView(view);
            titles.add(titleView);
            contents.add(view);
        }
        runWithLoaded(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Restyles the new views for the kept index, without informing the adapter. The index
        // falls back to 0 if the new count is smaller.
        updateWithSelectedIndex();
    }

    private void updateWithSelectedIndex() {
        // For example, with a count of 2, any index of 2 or more becomes 0.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        for (int i = 0; i < count; i++) {
            // The selected tab gets white text on red, and the other tabs get c7 text on the
            // default background. All tabs use the same text size.
            if (i == selectedIndex) {
                titles.get(i).setTextColor(UIUtil.getColor(R.color.white));
                titles.get(i).setBackgroundColor(UIUtil.getColor(R.color.syt_red));
                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
                contents.get(i).setVisibility(VISIBLE);
            } else {
                titles.get(i).setTextColor(UIUtil.getColor(R.color.c7));
                titles.get(i).setBackgroundColor(UIUtil.getColor(R.color.default_bg));
                titles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.dimen_15_sp));
                contents.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Titles are created with a fixed size of 125 by 36 dp and c3 text at normal_text_size. When
     * update builds them, updateWithSelectedIndex then overwrites their color, background and
     * size.
     */
    private TextView createTitleItemView(String title) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.getDimen(R.dimen.normal_text_size));
        titleView.setTextColor(UIUtil.getColor(R.color.c3));
        titleView.setBackgroundResource(R.drawable.clickable_view_bg);
        titleView.setLayoutParams(titleParams(UIUtil.dp2px(125), UIUtil.dp2px(36), false));
        return titleView;
    }

    /**
     * Adds margins of 15 dp on the left and 10 dp at the top and bottom only when hasMargin is
     * set. The title frame uses the margins, and each individual title does not.
     */
    private LinearLayout.LayoutParams titleParams(int w, int h, boolean hasMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        if (hasMargin) {
            layoutParams.setMargins(UIUtil.dp2px(15), UIUtil.dp2px(10), 0, UIUtil.dp2px(10));
        }
        return layoutParams;
    }


    /**
     * getTitle and getView are called once per index on every update, while onSelectedIndexChanged
     * is called only from setSelectedIndex.
     */
    public interface SwitAccountViewAdapter {
        String getTitle(int i);

        View getView(int i);

        void onSelectedIndexChanged(int selectedIndex);
    }

}

/*
 * A horizontal sort bar. setItems fills a container with one equally weighted SortItemView per
 * SortItem, separated by thin lines, and makes the first item current. A tap on the current item
 * flips its order; a tap on any other item makes it current and keeps that item's order. Either
 * way the listener receives the tapped item. The highlight is recomputed over all item views by
 * comparing references to the current item.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class SortView extends BaseView {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Values of SortItem.sortType. SortItemView treats any value other than ASC as descending.
     */
    public static final int SORT_TYPE_ASC = 1;
    public static final int SORT_TYPE_DESC = 2;


    private SortViewListener listener;

    /**
     * Items and their views stay in the same order, and each view holds the very SortItem object
     * stored here, which updateWithCurrent relies on.
     */
    private List<SortItem> items = new ArrayList<>();
    private List<SortItemView> itemViews = new ArrayList<>();
    private SortItem currentItem;

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_sort;
    }

    public SortViewListener getListener() {
        return listener;
    }

    public void setListener(SortViewListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds everything from scratch. The list must not be empty, because get(0) becomes the
     * current item. The list is copied, but the SortItem objects are shared, so sort toggles
     * change the caller's objects.
     */
    public void setItems(List<SortItem> items) {
        this.items.clear();
        this.itemViews.clear();
        llContainer.removeAllViews();
        this.items.addAll(items);
        this.currentItem = this.items.get(0);
        initItemViews();
    }

    public SortItem getCurrentItem() {
        return currentItem;
    }

    /**
     * Does not notify the listener; the click handler does that after calling this method.
     */
    private void setCurrentItem(SortItem item) {
        this.currentItem = item;
        LogUtil.d("SORT","setCurrentItem");
        updateWithCurrent();
    }


    private void initItemViews() {
        for (int i = 0; i < items.size(); i++) {
            addItemView(items.get(i));
            // Divider lines only between items
            if (i < items.size() - 1) {
                addLine();
            }
        }
        updateWithCurrent();
    }

    private void updateWithCurrent() {
        for (SortItemView item : itemViews) {
            // Compares references, so two SortItems with equal fields still count as different
            // items.
            item.setIsCurrent(item.getData() == currentItem);
        }
    }

    private SortItemView addItemView(SortItem item) {
        final SortItemView itemView = new SortItemView(getContext(), null);
        itemView.setData(item);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        llContainer.addView(itemView, layoutParams);
        itemViews.add(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SortView.SortItem item = itemView.getData();
                // Tapping the current item toggles its order, others become current
                if (item == currentItem) {
                    itemView.changeSortType();
                } else {
                    setCurrentItem(item);
                }
                // The listener runs after any toggle, so item.sortType already holds the new
                // order.
                if (listener != null) {
                    listener.onChanged(item);
                }
            }
        });
        return itemView;
    }

    private void addLine() {
        View line = new View(getContext());
        line.setBackgroundResource(R.color.cd);
        // The line is line_size wide and as tall as the bar. It has no weight, so the items share
        // the remaining width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtil.getDimen(R.dimen.line_size), ViewGroup.LayoutParams.MATCH_PARENT);
        llContainer.addView(line, layoutParams);

    }

    /**
     * Mutable holder. value is not read in this class and is passed on to the listener with the
     * item.
     */
    public static class SortItem {
        public int value;
        public int sortType;
        public String text;

        public SortItem(int value, int sortType, String text) {
            this.value = value;
            this.sortType = sortType;
            this.text = text;
        }
    }

    public interface SortViewListener {
        void onChanged(SortItem item);
    }

}

/*
 * Builds a vertical list of item views supplied by an adapter, inside llContainer, with a divider
 * line between neighbouring items. setCount stores the count and rebuilds everything. On each
 * rebuild the container and itemViews are cleared, then every position's view is fetched, wired
 * for clicks if the adapter allows it, sized and added. itemViews keeps only the items, not the
 * dividers, so getView(position) maps straight onto adapter positions.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.utils.ClassUtils;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class TemplateListView extends BaseView {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Holds the views of the last rebuild, indexed by adapter position. Divider lines are not
     * stored here.
     */
    private List<View> itemViews = new ArrayList<>();
    private int count;
    private TemplateListViewAdapter adapter;

    public TemplateListViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TemplateListViewAdapter adapter) {
        // Only itemViews is cleared here; the container keeps its old children until the next
        // setCount.
        itemViews.clear();
        this.adapter = adapter;
    }

    public void setCount(int count) {
        // The adapter must already be set when count is above 0, because update calls it for every
        // position.
        this.count = count;
        update();
    }

    public View getView(int position){
        // Valid positions are 0 to count-1; anything else throws IndexOutOfBoundsException.
        return itemViews.get(position);
    }

    private void update(){
        itemViews.clear();
        llContainer.removeAllViews();
        for (int i = 0; i < count; i++) {
            View item = adapter.getItem(i);
            itemViews.add(item);

            // Spacer items, meaning TemplateEmptyItem or a subclass of it, keep their own height
            // below.
            boolean isEmpty = ClassUtils.isSubClass(item.getClass(), TemplateEmptyItem.class);

            if (adapter.clickable(i)){
                // The loop variable is copied into a final local, so each listener reports its own
                // position.
                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.onClick(index);
                    }
                });
            }

            llContainer.addView(item);
            int itemHeight = adapter.itemHeight(i);
            // A negative height keeps the item's own size, while 0 or more sets it. For example,
            // itemHeight 48 on a normal item sets its height to 48, but the same value on a spacer
            // item is ignored.
            if (itemHeight >= 0 && !isEmpty){
                UIUtil.setLayoutHeight(item, itemHeight);
            }

            // No divider follows the last item, so 3 items produce 5 children: item, line, item,
            // line, item.
            if (i != count -1){
                addLine();
            }
        }
    }

    private View addLine(){
        View view = new View(getContext());
        view.setBackgroundResource(R.color.c0);
        llContainer.addView(view);
        // The height comes from the dimen_5_dp resource, and the line is colored with c0.
        UIUtil.setLayoutHeightResource(view,R.dimen.dimen_5_dp);
        return view;
    }

    public TemplateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_template_list;
    }

    /**
     * getItem should return a view with no parent, because it is added to llContainer on each
     * rebuild.
     */
    public interface TemplateListViewAdapter{
        View getItem(int position);
        int itemHeight(int position);
        boolean clickable(int position);
        void onClick(int position);
    }
}

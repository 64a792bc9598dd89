/*
 * Shows a panel over a dimmed mask with a list of goods, one OrderGoodsSummaryItemView per entry.
 * setData keeps the caller's list reference and refreshes the adapter, which reads that same list
 * on every call. Deleting one row or all rows changes that list first, refreshes, and then tells
 * the listener. Price edits made in a row are passed up unchanged. show and hide animate the panel
 * and mask, and the view becomes GONE only after the mask fade ends.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.utils.AnimUtil;
import com.renrimex.utils.UIUtil;

import java.util.List;

public class OrderGoodsSummaryView extends BaseView implements View.OnClickListener {

    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.btn_delete_all)
    TextView btnDeleteAll;
    @BindView(R.id.lv_summary_items)
    ListView lvSummaryItems;
    @BindView(R.id.view_items_container)
    LinearLayout viewItemsContainer;

    private int type = 0;

    /**
     * Receives price changes and deletions; every call site checks it for null.
     */
    private OrderGoodsSummaryViewListener listener;
    /**
     * The caller's list, not a copy, so removals here also change it for the caller.
     */
    private List<GoodsModel> data;
    private Adapter adapter;

    public OrderGoodsSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_order_goods_summary;
    }

    @Override
    protected void initViews() {
        super.initViews();
        lvSummaryItems.setDividerHeight(UIUtil.getDimen(R.dimen.line_size));

        viewMask.setOnClickListener(this);
        btnDeleteAll.setOnClickListener(this);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Refreshes with any list already set; nothing happens while data is null.
        updateViews();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // Only the mask and delete-all button are registered with this listener in initViews.
        switch (view.getId()) {
            case R.id.view_mask:
                hide();
                break;
            case R.id.btn_delete_all:
                deleteAll();
                break;
            default:
                break;
        }
    }

    public OrderGoodsSummaryViewListener getListener() {
        return listener;
    }

    public void setListener(OrderGoodsSummaryViewListener listener) {
        this.listener = listener;
    }

    public void setData(List<GoodsModel> data) {
        this.data = data;
        updateViews();
    }

    public List<GoodsModel> getData() {
        return data;
    }

    public void show() {
        // The guard stops a second show from restarting the animation while the panel is visible.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            AnimUtil.showByDirection(viewItemsContainer, 3, null);

            AnimUtil.showByAlpha(viewMask, null);
        }
    }

    public void hide() {
        if (getVisibility() != GONE) {
            AnimUtil.hideByDirection(viewItemsContainer, 3, null);

            // Visibility only becomes GONE when the fade ends. Until then the view still reports
            // VISIBLE, so show() does nothing during a hide animation.
            AnimUtil.hideByAlpha(viewMask, new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        }
    }

    private void updateViews() {
        // With a null list the adapter is never created and the list height is left as it is.
        if (data != null) {
            // The adapter is created on the first non-null list; later refreshes only notify it.
            if (adapter == null) {
                adapter = new Adapter();
                lvSummaryItems.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            ViewGroup.LayoutParams params = lvSummaryItems.getLayoutParams();
            // More than five rows fixes the height at 240dp so the list scrolls. For example, 6
            // items give 240dp, while 5 wrap to their content.
            if (data.size() > 5) {
                params.height = UIUtil.dp2px(240);
                lvSummaryItems.setLayoutParams(params);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lvSummaryItems.setLayoutParams(params);
            }
        }
    }

    private void deleteGoods(GoodsModel goods) {
        // List.remove(Object) drops the first element equal to goods.
        this.data.remove(goods);
        updateViews();
        if (this.listener != null) {
            listener.onDelete(goods);
        }
    }

    private void deleteAll() {
        // Items are copied before clear so the listener still receives them. An empty list yields
        // an empty array, and the listener is still called.
        GoodsModel[] temp = new GoodsModel[data.size()];
        data.toArray(temp);

        data.clear();
        updateViews();
        if (this.listener != null) {
            listener.onDelete(temp);
        }
    }

    /**
     * Reads the outer data field on each call, so it always reflects the current list.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position itself as the id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Builds a new row for every call and ignores the recycled view argument, so each row
            // gets its own listener and data.
            OrderGoodsSummaryItemView summaryItemView = new OrderGoodsSummaryItemView(getContext(), null);
            summaryItemView.setListener(new OrderGoodsSummaryItemView.OrderGoodsSummaryItemViewListener() {
                @Override
                public void onRealNumChanged(GoodsModel goods) {
                    if (listener != null) {
                        listener.onRealNumChanged(goods);
                    }
                }

                @Override
                public void onDelete(GoodsModel goods) {
                    // Goes through deleteGoods so the list shrinks and refreshes before the outer
                    // listener hears about the deletion.
                    deleteGoods(goods);
                }
            });
            summaryItemView.setData(data.get(i));
            return summaryItemView;
        }
    }

    public interface OrderGoodsSummaryViewListener {
        void onRealNumChanged(GoodsModel goods);

        /**
         * Varargs lets a single delete and delete-all share one callback.
         */
        void onDelete(GoodsModel... goods);
    }
}

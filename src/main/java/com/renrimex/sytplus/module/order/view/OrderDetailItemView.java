/*
 * Shows one goods line of an order detail list: picture, name, item number, an editable unit
 * price, a quantity and amount summary, an optional selection mark, and an expandable list of
 * per-variant rows. setData binds a ShowOrderListModel and rebuilds the variant list only while
 * its expand flag is set. Price edits and per-variant quantity changes both go through
 * updateSummary and then the listener's onUpdateSummary. Expand and select clicks only change
 * flags on the bound model and notify the listener, so setData must run before any of these
 * handlers fire, because they read data without a check.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.SytEditText;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;
import com.renrimex.utils.StringUtil;

public class OrderDetailItemView extends BaseView implements View.OnClickListener, SytEditText.SytEditTextListener {

    /**
     * Host callbacks: onExpandChanged after data.expand has been flipped, onUpdateSummary after
     * the summary text was recomputed, and onSelectChanged with the new selection state and the
     * bound model.
     */
    public interface OrderDetailItemViewListener {
        void onExpandChanged();
        void onUpdateSummary();
        void onSelectChanged(boolean isSelect, ShowOrderListModel data);
    }

    private OrderDetailItemViewListener listener;

    public OrderDetailItemViewListener getListener() {
        return listener;
    }

    public void setListener(OrderDetailItemViewListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.goods_image_view)
    ImageView goodsImageView;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_order_article)
    TextView tvOrderArticle;
    @BindView(R.id.edt_order_price)
    SytEditText edt_order_price;
    @BindView(R.id.view_title_container)
    LinearLayout viewTitleContainer;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.img_expand_handle)
    ImageView imgExpandHandle;
    @BindView(R.id.view_expand_handle)
    LinearLayout viewExpandHandle;
    @BindView(R.id.lv_items)
    AutoSizeListView lvItems;
    @BindView(R.id.ll_items_container)
    LinearLayout llItemsContainer;
    @BindView(R.id.rl_sel)
    RelativeLayout rl_sel;
    @BindView(R.id.img_sel)
    ImageView img_sel;

    /**
     * The model bound by setData, changed in place by price edits, expand clicks and selection
     * clicks.
     */
    private ShowOrderListModel data;
    /**
     * Passed on to every variant row, and decides whether updateSummary shows non-positive totals.
     */
    private int orderType;

    public OrderDetailItemView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.orderType = type;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_order_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        edt_order_price.setListener(this);
        edt_order_price.setBackgroundRec(R.drawable.edit_measurement);
        edt_order_price.setTextSize(12, 12);
    }

    @Override
    public void onTextChanged(SytEditText v, String value) {
        if (listener != null) {
            if(v ==edt_order_price){
                data.thisPrice = v.getFloat();
                // The same price is copied into each child item, so updateSummary and the variant
                // rows agree on it.
                for (ShowOrderListModel d:data.goodsItems) {
                    d.thisPrice = v.getFloat();
                }
                updateSummary();
                listener.onUpdateSummary();
            }
        }
    }

    @OnClick({R.id.view_expand_handle})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_expand_handle:
                data.expand = !data.expand;
                if (listener != null) {
                    listener.onExpandChanged();
                }
                break;
        }
    }

    public void setData(final ShowOrderListModel data) {
        this.data = data;

        if(!StringUtil.isEmpty(data.picUrls)){
           // Only the first entry of the comma-separated picUrls is shown. When picUrls is empty,
           // an empty URL still goes through the same loader call.
           String urls[] = data.picUrls.split(",");
            ImageViewUtil.setCircularGlideRound(goodsImageView, urls[0], 3);
        }else{
            ImageViewUtil.setCircularGlideRound(goodsImageView, "", 3);
        }
        tvGoodsName.setText(data.name);
        tvOrderArticle.setText("商品货号:" + data.number);
        // Two decimals, e.g. 12.5 shows as "12.50".
        edt_order_price.setText(String.format("%1$.2f",data.thisPrice));

        updateSummary();

        viewExpandHandle.setClickable(true);

        if (data.selectable) {
            img_sel.setVisibility(VISIBLE);
            if (data.isSelected) {
                img_sel.setImageResource(R.mipmap.icon_list_rt_sel);
            } else {
                img_sel.setImageResource(R.mipmap.icon_list_rt_no);
            }
            // Installed only for selectable models. It toggles isSelected on the captured model
            // and reports the new state, but the icon is updated only by the next setData.
            rl_sel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.isSelected = !data.isSelected;
                    if (listener != null) {
                        if (data.isSelected) {
                            listener.onSelectChanged(true, data);
                        } else{
                            listener.onSelectChanged(false, data);
                        }
                    }
                }
            });
        }else{
            img_sel.setVisibility(GONE);
        }

        if (data.expand) {
            llItemsContainer.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every bind while the view is expanded.
            ItemsAdapter adapter = new ItemsAdapter();
            adapter.setData(data.goodsItems);
            lvItems.setAdapter(adapter);
            imgExpandHandle.setImageResource(R.mipmap.icon_open_list);
        } else {
            llItemsContainer.setVisibility(View.GONE);
            imgExpandHandle.setImageResource(R.mipmap.icon_fold_list);
        }
    }
    /**
     * Counts the units of all goods items and prices each of them at the parent's thisPrice.
     * Example: items with realNumber 3 and 2 at thisPrice 10 give 5 and 50.00. For orderType 3 or
     * 7 both values are turned negative (-5 and -50.00), and values that are already zero or below
     * stay as they are. An empty goodsItems gives 0 and 0.00.
     */
    private void updateSummary() {
        int realTotalNumber = 0;
        float total = 0;
        for (ShowOrderListModel d : data.goodsItems) {
            realTotalNumber += d.realNumber;
            total += d.realNumber * data.thisPrice;
        }
        if(orderType ==3 || orderType ==7){
            if(realTotalNumber >0) {
                realTotalNumber = -realTotalNumber;
            }
            if(total >0) {
                total = -total;
            }
        }
        // The unit is appended to the count pattern, so the count shows as e.g. "数量:5" followed by
        // firstUnit.
        tvSummary.setText(String.format("数量:%s"+data.firstUnit, realTotalNumber) + String.format("     合计:￥%1$.2f", total));
    }
    /**
     * Builds one OrderDetailGoodsItemView per variant with the same orderType. A quantity change
     * in any row reruns updateSummary and then tells the host.
     */
    class ItemsAdapter extends AutoSizeListViewAdapter<ShowOrderListModel> {

        @Override
        protected View createView(ShowOrderListModel data) {
            OrderDetailGoodsItemView v = new OrderDetailGoodsItemView(BaseApplication.getApp(), null, orderType);
            v.setListener(new OrderDetailGoodsItemView.OrderDetailGoodsItemViewListener() {
                @Override
                public void onRealNumberChanged(long realNumber) {
                    updateSummary();
                    if (listener != null) {
                        listener.onUpdateSummary();
                    }
                }
            });
            return v;
        }

        @Override
        protected void bindView(View view, ShowOrderListModel data) {
            // Rows are reused through bindView, which only casts and rebinds.
            OrderDetailGoodsItemView v = (OrderDetailGoodsItemView) view;
            v.setData(data);
        }
    }
}

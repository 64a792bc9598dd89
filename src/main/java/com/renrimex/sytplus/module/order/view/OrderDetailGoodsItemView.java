/*
 * Row showing one colour and size line of an order detail. orderType is fixed when the row is
 * built: type 0 shows the required count and an editable actual count, and any other type shows a
 * read-only actual count. setData stores the model and fills the views. Edits in edtRealCount are
 * written back into that same model's realNumber and reported to OrderDetailGoodsItemViewListener.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.SytEditText;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;

public class OrderDetailGoodsItemView extends BaseView implements SytEditText.SytEditTextListener {

    @BindView(R.id.tv_color_size)
    TextView tvColorSize;

    @BindView(R.id.tv_real_count)
    TextView tvRealCount;

    @BindView(R.id.tv_need_count)
    TextView tvNeedCount;

    @BindView(R.id.tv_real_tip)
    TextView tvRealTip;

    @BindView(R.id.edt_real_count)
    SytEditText edtRealCount;

    /**
     * Set only in the constructor; updateView uses it to pick between the edit layout and the
     * read-only layout.
     */
    private int orderType;

    public OrderDetailGoodsItemView(Context context, AttributeSet attrs, int orderType) {
        super(context, attrs);
        this.orderType = orderType;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_order_detail_goods;
    }

    private ShowOrderListModel data;

    @Override
    protected void initViews() {
        super.initViews();
        edtRealCount.setListener(this);
        edtRealCount.setBackgroundRec(R.drawable.edit_measurement);
        edtRealCount.setTextSize(12, 12);
    }

    @Override
    public void onTextChanged(SytEditText sytEditText, String text) {
        // Model and callback are updated only when a listener is set, so without one an edit
        // leaves data.realNumber unchanged.
        if (listener != null && sytEditText == edtRealCount) {
            // Writes into the caller's ShowOrderListModel, so the caller sees the edited value
            // without copying it back.
            data.realNumber = sytEditText.getInt();
            listener.onRealNumberChanged(data.realNumber);
        }
    }

    public OrderDetailGoodsItemViewListener getListener() {
        return listener;
    }

    public void setListener(OrderDetailGoodsItemViewListener listener) {
        this.listener = listener;
    }

    private OrderDetailGoodsItemViewListener listener;

    public void setData(ShowOrderListModel data) {
        this.data = data;
        updateView();
    }

    private void updateView() {
        if (orderType == 0) {
            tvNeedCount.setVisibility(VISIBLE);
            tvRealTip.setVisibility(VISIBLE);
            edtRealCount.setVisibility(VISIBLE);
            tvRealCount.setVisibility(GONE);
        } else {
            tvNeedCount.setVisibility(GONE);
            tvRealTip.setVisibility(GONE);
            edtRealCount.setVisibility(GONE);
            tvRealCount.setVisibility(VISIBLE);
        }
        // Builds e.g. "红" + "XL" + "码" with no separator between colour and size.
        tvColorSize.setText(data.colorName + data.sizeName + "码");
        // firstUnit is appended to the format string itself, so a '%' inside it would be read as a
        // format specifier.
        tvNeedCount.setText(String.format("应发:%s" + data.firstUnit, data.needNumber));
        // The read-only label shows realNum, while the edit box below shows realNumber, a separate
        // field.
        tvRealCount.setText(String.format("实发:%s" + data.firstUnit, data.realNum));
        edtRealCount.setText(String.valueOf(data.realNumber));
    }


    public interface OrderDetailGoodsItemViewListener {

        void onRealNumberChanged(long realNumber);
    }
}

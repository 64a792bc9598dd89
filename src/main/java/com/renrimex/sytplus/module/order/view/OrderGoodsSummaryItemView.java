/*
 * Renders one editable line of the goods summary: the name, a quantity with unit, a price field
 * and a delete button. setData writes a GoodsModel into the widgets and installs a text listener.
 * That listener writes every price edit straight back into the same model object and then reports
 * it. Delete clicks hand the held model to the listener, so setListener should be called before
 * the row is shown.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.control.SytEditText;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

public class OrderGoodsSummaryItemView extends BaseView {
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @BindView(R.id.edt_money)
    SytEditText edtMoney;
    @BindView(R.id.btn_delete)
    TextView btnDelete;

    /**
     * The model shown by this row; price edits are written into this same object.
     */
    private GoodsModel goods;
    private OrderGoodsSummaryItemViewListener listener;

    public OrderGoodsSummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderGoodsSummaryItemViewListener getListener() {
        return listener;
    }

    public void setListener(OrderGoodsSummaryItemViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_order_goods_summary_item;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that comes before any listener is set is dropped; goods is read at click
                // time and is null if setData never ran.
                if(listener != null) {
                    listener.onDelete(goods);
                }
            }
        });
        edtMoney.setBackgroundEditRec(UIUtil.getColor(R.color.c0));
    }

    public void setData(GoodsModel goods) {
        this.goods = goods;

        tvGoodsName.setText(goods.name);
        edtMoney.setEdit(3);
        tvGoodsUnit.setVisibility(VISIBLE);
        // Two decimal places, e.g. a price of 12.5 shows as "12.50".
        edtMoney.setText(String.format("%1$.2f", goods.price));

        // The quantity comes from the colour and size entries, and the unit text is appended
        // directly. For example, a count of 6 with firstUnit "pcs" gives "6pcs".
        int count = GoodsUtils.updateGoodsNum(goods.colorAndSizeListModels);
        tvGoodsUnit.setText(String.format("%s" + this.goods.firstUnit, count));

        // This is installed after the text is filled in, so the initial fill does not trigger this
        // listener.
        edtMoney.setListener(new SytEditText.SytEditTextListener() {
            @Override
            public void onTextChanged(SytEditText editText, String s) {
                // An emptied field sets the price to 0 rather than parsing an empty string.
                if(!StringUtil.isEmpty(s)) {
                    OrderGoodsSummaryItemView.this.goods.price = edtMoney.getFloat();
                } else {
                    OrderGoodsSummaryItemView.this.goods.price = 0;
                }
                if(listener != null){
                    // Fired on every text change, so the listener sees each keystroke's value.
                    listener.onRealNumChanged(OrderGoodsSummaryItemView.this.goods);
                }
            }
        });
    }

    /**
     * Package-private, so only classes in this package, such as OrderGoodsSummaryView, can
     * implement it.
     */
    interface OrderGoodsSummaryItemViewListener {
        void onRealNumChanged(GoodsModel goods);

        void onDelete(GoodsModel goods);
    }
}

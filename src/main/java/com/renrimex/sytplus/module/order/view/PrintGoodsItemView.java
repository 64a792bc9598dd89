/*
 * Renders one goods line of a printed order: name, item number, total quantity with its first
 * unit, unit price and line amount. setData reads the parent ShowOrderListModel and totals
 * realNumber over its goodsItems. It multiplies that count by thisPrice and formats both money
 * values to two decimals.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;

public class PrintGoodsItemView extends BaseView{

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    public PrintGoodsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_print_goods;
    }

    public void setData(ShowOrderListModel model){
        this.tvGoodsName.setText(model.name);
        // Quantity is the sum of the children's realNumber; for example, children 2 and 3 with
        // thisPrice 4.5 give "5" plus the unit, "4.50元" and "22.50元". An empty list gives 0 and
        // "0.00元", and a null list throws.
        int count = 0;
        for (ShowOrderListModel childModel: model.goodsItems) {
            int unitNum = model.unitNum;
            count += childModel.realNumber;
        }
        this.tvGoodsNumber.setText(model.number);
        // Concatenation with an empty string turns the int into text before the unit is appended.
        this.tvCount.setText("" + count + model.firstUnit);
        this.tvPrice.setText(String.format("%.2f元",model.thisPrice));
        this.tvAmount.setText(String.format("%.2f元",(count * model.thisPrice)));
    }
}

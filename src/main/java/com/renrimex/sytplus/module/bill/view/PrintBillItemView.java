/*
 * Row view for one printed-statistics record, using the item_print_goods layout. initViews hides
 * the amount and goods-number columns. setData then fills the other three: the record's createTime
 * goes into the goods-name view, a label picked from billType and dfType into the count view, and
 * a money value with two decimals and a 元 suffix into the price view.
 */
package com.renrimex.sytplus.module.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsPrintModel;

public class PrintBillItemView extends BaseView {

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;

    public PrintBillItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_print_goods;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only three of the five bound columns carry data, so these two are removed from the
        // layout rather than left blank.
        tvAmount.setVisibility(View.GONE);
        tvGoodsNumber.setVisibility(View.GONE);
    }

    public void setData(HomeStatisticsPrintModel model) {
        tvGoodsName.setText(model.createTime);
        tvCount.setText(updateData(model.billType, model.dfType));
        tvPrice.setText(String.format("%.2f元", updateMoney(model)));
    }

    /**
     * Maps billType 0 to 3 to a pair of labels and takes the first when isSale is 0, otherwise the
     * second; any other billType yields an empty string, leaving the column blank.
     */
    private String updateData(int billType, int isSale) {
        String billTypeString = "";
        if (billType == 0) {
            billTypeString = isSale == 0 ? "发货" : "退货";
        } else if (billType == 1) {
            billTypeString = isSale == 0 ? "进货" : "退货";
        } else if (billType == 2) {
            billTypeString = isSale == 0 ? "收款" : "退款";
        } else if (billType == 3) {
            billTypeString = isSale == 0 ? "付款" : "退款";
        }
        return billTypeString;
    }

    /**
     * Bill types 0 and 1 use allPrice, and types 2 and 3 add realMoney and discountMoney; for
     * example, 90 and 10 give 100, shown as 100.00元. Any other type gives 0.
     */
    private double updateMoney(HomeStatisticsPrintModel model) {
        double a = 0;
        if (model.billType == 0 || model.billType == 1) {
            a = model.allPrice;
        } else if (model.billType == 2 || model.billType == 3) {
            a = model.realMoney + model.discountMoney;
        }
        return a;
    }
}

/*
 * List row for one customer's sales figures from a SingleSalesByCustomerModel. It is shown in one
 * of two modes, chosen by the type passed to the constructor.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.activity.SingleSalesActivity;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel;

public class RegionItemView extends GpMiscListViewItem<SingleSalesByCustomerModel> {
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_volume)
    TextView tvGoodsVolume;

    /**
     * Fixed for the life of the row and compared against SingleSalesActivity.SalesType.
     */
    private int type;

    public RegionItemView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.type = type;
    }


    @Override
    protected int getContentView() {
        return R.layout.item_sales_volume;
    }

    @Override
    protected void updateData(SingleSalesByCustomerModel model, int position) {
        // SalesType shows the money total, so moneySum 30 gives ￥30元. Any other type shows profit
        // instead, for example 利润：5元. The name and volume lines are the same in both branches.
        if (type == SingleSalesActivity.SalesType) {
            tvGoodsName.setText(model.nick_name);
            tvGoodsMoney.setText("￥" + model.moneySum + "元");
            tvGoodsVolume.setText("销量：" + model.saleSum + model.first_unit);
        } else {
            tvGoodsName.setText(model.nick_name);
            tvGoodsMoney.setText("利润：" + model.profit + "元");
            tvGoodsVolume.setText("销量：" + model.saleSum + model.first_unit);
        }


    }
}

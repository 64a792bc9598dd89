/*
 * List row for one SingleSalesByCityModel. It shows position_name with either a money total or a
 * profit, selected by the type fixed at construction.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.activity.SingleSalesActivity;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCityModel;

public class SalesVolumeItemView extends GpMiscListViewItem<SingleSalesByCityModel> {
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_volume)
    TextView tvGoodsVolume;

    /**
     * Compared with SingleSalesActivity.SalesType on every updateData call.
     */
    private int type;

    public SalesVolumeItemView(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.type = type;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_sales_volume;
    }

    @Override
    protected void updateData(SingleSalesByCityModel model, int position) {
        // For SalesType, moneySum 30 shows ￥30 with no unit suffix. Any other type shows 利润
        // (profit), so profit 5 gives 利润：5元. The volume line, saleSum followed by first_unit, is
        // the same in both branches.
        if (type == SingleSalesActivity.SalesType) {
            tvGoodsName.setText(model.position_name);
            tvGoodsMoney.setText("￥" + model.moneySum);
            tvGoodsVolume.setText("销量：" + model.saleSum + model.first_unit);
        } else {
            tvGoodsName.setText(model.position_name);
            tvGoodsMoney.setText("利润：" + model.profit + "元");
            tvGoodsVolume.setText("销量：" + model.saleSum + model.first_unit);
        }


    }
}

/*
 * List row that shows one goods record's name, update time, picture, total amount and profit.
 * getContentView names the row layout, and updateData copies one GoodsModel into the views that
 * ProfitStatisticsItemView_ViewBinding assigns. The position argument is not used.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

public class ProfitStatisticsItemView extends GpMiscListViewItem<GoodsModel> {
    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public ProfitStatisticsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_profit_statistics;
    }

    @Override
    protected void updateData(GoodsModel model, int position) {
        // The model must be non-null, since every field is read without a check.
        tvGoodsName.setText(model.name);
        tvTime.setText(model.update_time);
        ImageViewUtil.setScaleUrlGlide(ivGoodsPic, model.pic_url);
        // Both amounts go through SytStringFormatUtil with the pattern {0}元 (yuan) and then get a
        // label: 总额 marks the total here, and 利润 on the next line marks the profit.
        tvPrice.setText("总额：" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.priceSum));
        tvProfit.setText("利润：" + SytStringFormatUtil.getFormatNumberTexts("{0}元", model.profitSum));
    }
}

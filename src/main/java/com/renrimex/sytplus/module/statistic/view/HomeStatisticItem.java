/*
 * Fills one row of the home statistics list from a HomeStatisticsModel. bill_type picks one of
 * four label pairs and the amount to show. dfType selects the forward label when it is 0 and the
 * return or refund label for any other value. Model flags toggle the discarded, receipt and title
 * icons. Name and avatar come from nick_name, head_url and gender for every bill type.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.utils.StringUtil;

public class HomeStatisticItem extends GpMiscListViewItem<HomeStatisticsModel>{
    @BindView(R.id.iv_statistic_header)
    UserHeaderView ivStatisticHeader;
    @BindView(R.id.tv_statistiv_name)
    TextView tvStatistivName;
    @BindView(R.id.tv_statistiv_money)
    TextView tvStatistivMoney;
    @BindView(R.id.tv_statistiv_time)
    TextView tvStatistivTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_discard)
    ImageView iv_discard;
    @BindView(R.id.iv_receipt)
    ImageView iv_receipt;
    private Context context;

    public HomeStatisticItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_home_statistic;
    }

    @Override
    protected void updateData(HomeStatisticsModel data, int position) {
        // update_time is the default time; bill types 2 and 3 overwrite it with create_time below.
        tvStatistivTime.setText(data.update_time);
        if (data.isDiscard()) {
            iv_discard.setVisibility(VISIBLE);
        } else {
            iv_discard.setVisibility(GONE);
        }
        // The receipt icon is shown whenever StringUtil.isEmpty reports receipt_url as non-empty.
        if (StringUtil.isEmpty(data.receipt_url)){
            iv_receipt.setVisibility(GONE);
        } else {
            iv_receipt.setVisibility(VISIBLE);
        }
        // Types 0 and 1 (delivery and purchase) show need_money. Types 2 and 3 (receipt and
        // payment) show real_money plus discount_money, so 90 paid with a discount of 10 shows
        // 100. Any other bill_type leaves the type label and amount unchanged.
        if (data.bill_type == 0) {
            if (data.dfType == 0 ){
                tvType.setText("发货");
            } else {
                tvType.setText("退货");
            }
            // SytStringFormatUtil puts the formatted number into the {0} placeholder, followed by
            // the yuan unit.
            tvStatistivMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", data.need_money));
        } else if (data.bill_type == 1) {
            if (data.dfType == 0 ){
                tvType.setText("进货");
            } else {
                tvType.setText("退货");
            }
            tvStatistivMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", data.need_money));
        } else if (data.bill_type == 2) {
            if (data.dfType == 0 ){
                tvType.setText("收款");
            } else {
                tvType.setText("退款");
            }
            tvStatistivTime.setText(data.create_time);
            tvStatistivMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元",(data.real_money +data.discount_money)));
        } else if (data.bill_type == 3) {
            if (data.dfType == 0 ){
                tvType.setText("付款");
            } else {
                tvType.setText("退款");
            }
            tvStatistivTime.setText(data.create_time);
            tvStatistivMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", (data.real_money +data.discount_money)));
        }

        tvStatistivName.setText(data.nick_name);
        ivStatisticHeader.setProperty(data.head_url, data.nick_name, data.gender);

        // Only a type string equal to "1" shows the title icon; equals is called on type, so type
        // must be non-null.
        ivTitle.setVisibility(data.type.equals("1")?VISIBLE:GONE);
    }
}

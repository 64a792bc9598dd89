/*
 * Fills one list row from a BillCustomerListItem with the avatar and name, the receivable amount
 * through setMoneys, and three labelled amounts built from templates. The row receives its item
 * through the updateData override, and the six views come from the matching _ViewBinding class.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.model.BillCustomerListItem;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

public class CustomerBillPaySummaryItem extends GpMiscListViewItem<BillCustomerListItem> {

    @BindView(R.id.user_head_view)
    UserHeaderView userHeaderView;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_receivable_amount)
    TextView tvReceivableAmount;

    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;

    @BindView(R.id.tv_received_amount)
    TextView tvReceivedAmount;

    @BindView(R.id.tv_initial_account)
    TextView tv_initial_account;

    @Override
    protected int getContentView() {
        return R.layout.item_customer_bill_pay_summary;
    }

    public CustomerBillPaySummaryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateData(BillCustomerListItem data, int position) {

        // There is no null check, so data must be non-null or this first dereference throws.
        userHeaderView.setProperty(data.headUrl, data.nick_name, data.gender);

        tvUserName.setText(data.nick_name);

        SytStringFormatUtil.setMoneys(tvReceivableAmount, data.receivable);

        // The formatter gets a label template with a {0} slot plus the number, so only the amount
        // varies between rows. tvOrderAmount shows gatherMoney and tvReceivedAmount shows
        // deliveryMoney.
        tv_initial_account.setText(SytStringFormatUtil.getFormatNumberTexts("期初待付: {0}元", data.base_due));
        tvOrderAmount.setText(SytStringFormatUtil.getFormatNumberTexts("已付货款: {0}元", data.gatherMoney));
        tvReceivedAmount.setText(SytStringFormatUtil.getFormatNumberTexts("已收货款: {0}元", data.deliveryMoney));
    }
}

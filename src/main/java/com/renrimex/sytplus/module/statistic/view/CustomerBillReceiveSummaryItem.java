/*
 * A list row that renders one BillCustomerListItem: an avatar and name, the receivable amount, and
 * three labelled money lines for the opening balance, delivered goods and received payments. The
 * row layout supplies the bound views, and updateData fills them each time the row is bound to an
 * item.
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

public class CustomerBillReceiveSummaryItem extends GpMiscListViewItem<BillCustomerListItem> {

	@BindView(R.id.user_head_view)
	UserHeaderView userHeaderView;
	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.tv_shouorfu)
	TextView tvShouorfu;
	@BindView(R.id.tv_receivable_amount)
	TextView tvReceivableAmount;
	@BindView(R.id.tv_order_amount)
	TextView tvOrderAmount;
	@BindView(R.id.tv_received_amount)
	TextView tvReceivedAmount;
	@BindView(R.id.tv_initial_account)
	TextView tv_initial_account;

	public CustomerBillReceiveSummaryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getContentView() {
		return R.layout.item_customer_bill_receive_summary;
	}

	@Override
	protected void updateData(BillCustomerListItem data, int position) {
		// The avatar is built from the item's head image URL, nickname and gender.
		userHeaderView.setProperty(data.headUrl, data.nick_name, data.gender);

		tvUserName.setText(data.nick_name);

		// The receivable amount goes through setMoneys on the view, while the other three lines
		// are built by substituting the number into the {0} slot of a label pattern.
		SytStringFormatUtil.setMoneys(tvReceivableAmount, data.receivable);
		tv_initial_account.setText(SytStringFormatUtil.getFormatNumberTexts("期初欠款: {0}元", data.base_due));
		tvOrderAmount.setText(SytStringFormatUtil.getFormatNumberTexts("已发货款: {0}元", data.deliveryMoney));
		tvReceivedAmount.setText(SytStringFormatUtil.getFormatNumberTexts("已收货款: {0}元", data.gatherMoney));
	}
}

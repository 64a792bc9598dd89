/*
 * List row that shows an account set's name with its received and delivered amounts, laid out from
 * item_account_manage and refreshed through updateData for each bound record.
 */
package com.renrimex.sytplus.module.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

public class AccountManageItemView extends GpMiscListViewItem<AccountSetModel> {
    @BindView(R.id.view_dot)
    View viewDot;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_sent)
    TextView tvSent;

    public AccountManageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_account_manage;
    }

    @Override
    protected void updateData(AccountSetModel data, int position) {
        // Each amount is passed with the "{0}元" pattern to SytStringFormatUtil, and the result is
        // appended to a fixed prefix label; data must not be null.
        tvAccountName.setText(data.name);
        tvReceived.setText("已收" + SytStringFormatUtil.getFormatNumberTexts("{0}元",data.receiveMoney));
        tvSent.setText("已发" + SytStringFormatUtil.getFormatNumberTexts("{0}元",data.deliverMoney));
    }
}

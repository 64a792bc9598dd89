/*
 * Draws one bank-account row in a list. The background comes from the bank type matched by the
 * account's bank name, and the text is the account number. A right-hand icon appears only when the
 * view was built with isUser true. The flag is set once in the constructor, so an instance keeps
 * the same mode every time it is rebound.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.contact.model.AccountBackListModel;
import com.renrimex.sytplus.utils.EnumBankType;
import com.renrimex.utils.UIUtil;

public class CashierAccountBackView extends GpMiscListViewItem<AccountBackListModel> {
    @BindView(R.id.tv_cashier_card)
    TextView tvCashierCard;
    @BindView(R.id.rl_cashier_bac)
    RelativeLayout rlCashierBac;
    private boolean userBool;

    public CashierAccountBackView(Context context, AttributeSet attrs, boolean isUser) {
        super(context, attrs);
        this.userBool = isUser;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_cashier_account_back;
    }

    @Override
    protected void updateData(AccountBackListModel data, int position) {
        // The background resource comes from the EnumBankType entry that getBankByName returns for
        // bankName.
        rlCashierBac.setBackgroundResource(EnumBankType.getBankByName(data.bankName).getBgColor());
        tvCashierCard.setText(data.bankAccount);
        if (userBool) {
            UIUtil.setCompoundDrawables(tvCashierCard, null, null, R.mipmap.icon_white_get, null);
        } else {
            // The cast picks the Integer overload of setCompoundDrawables for this all-null call,
            // which clears the icon.
            UIUtil.setCompoundDrawables(tvCashierCard, (Integer) null, null, null, null);
        }
    }
}

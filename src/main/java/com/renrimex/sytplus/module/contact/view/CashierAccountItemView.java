/*
 * Shows a bank's display name, with its card icon as the left compound drawable. Both come from
 * the EnumBankType entry matched by the given name.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.utils.EnumBankType;
import com.renrimex.utils.UIUtil;

public class CashierAccountItemView extends BaseView {
    @BindView(R.id.tv_cashier_name)
    TextView tvCashierName;

    public CashierAccountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_cashier_account;
    }

    public void setData(String bankName) {
        // getBankByName is called once for the icon and once for the label, so both must resolve
        // the same name to the same entry.
        UIUtil.setCompoundDrawables(tvCashierName, EnumBankType.getBankByName(bankName).getBackcard(), null, null, null);
        tvCashierName.setText(EnumBankType.getBankByName(bankName).getName());
    }
}

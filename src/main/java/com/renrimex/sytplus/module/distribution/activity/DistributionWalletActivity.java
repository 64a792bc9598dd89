/*
 * Shows the user's withdrawable balance and opens the cash-out screen. refresh loads the account
 * through DistributionManager and stores its money value in ktxMoney. The cash-out button opens
 * the cash-out screen for a result and passes it the current ktxMoney. When that screen returns
 * RESULT_OK for WALLETCODE, the balance is loaded again.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.login.model.Account;

public class DistributionWalletActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.btn_cashout)
    public Button btnCashout;


    /**
     * The balance from the last successful load. It stays 0 until a load succeeds, so a tap on
     * cash-out before that passes 0.
     */
    private double ktxMoney;
    /**
     * The request code for the cash-out screen. onActivityResult checks for this same code.
     */
    public static int WALLETCODE=10010;

    @Override
    protected int getContentView() {
        return R.layout.activity_distribution_wallet;
    }

    @Override
    protected void initViews() {
        super.initViews();

        this.setTitle("钱包");

        refresh();

        btnCashout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SytActivityManager.startForResult(DistributionWalletActivity.this,DistributionCashoutActivity.class,WALLETCODE,"ktxMoney",ktxMoney);
            }
        });
    }

    private void refresh() {
        DistributionManager.getInstance().getUserInfo(new Action2<String, Account>() {
            @Override
            public void run(String error, Account account) {
                // If the load fails or returns no account, the previous balance and text stay
                // unchanged and no error is shown.
                if (error != null || account == null) {
                    return;
                }
                ktxMoney=account.money;
                // Adds a currency sign and shows two decimals; for example, 12.5 becomes "¥12.50".
                tv_money.setText(String.format("¥%1$.2f",ktxMoney));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass. A cancelled cash-out, or a result for any other request code,
        // does not reload the balance.
        if(resultCode == RESULT_OK && requestCode == WALLETCODE)
        {
            refresh();
        }
    }
}

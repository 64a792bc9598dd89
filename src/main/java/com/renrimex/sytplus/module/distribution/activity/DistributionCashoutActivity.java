/*
 * Lets the user withdraw money. It shows the ktxMoney amount passed in the launching intent, loads
 * the withdrawal rules from DistributionManager, and checks the entered amount before submitting
 * it. lessWithdraw stays 0 until the config callback arrives, so an early tap compares the amount
 * against a minimum of 0. After a successful withdrawal, the dialog's button sets RESULT_OK and
 * closes the screen.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.model.DistributionWithdrawModel;
import com.renrimex.sytplus.module.distribution.utils.MoneyTextWatcher;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;

public class DistributionCashoutActivity extends BaseActivity {

    @BindView(R.id.btn_cashout)
    public Button btnCashout;

    @BindView(R.id.tv_ktxmoney)
    public TextView tv_ktxmoney;

    @BindView(R.id.tv_withdraw1)
    public TextView tv_withdraw1;

    @BindView(R.id.tv_withdraw2)
    public TextView tv_withdraw2;

    @BindView(R.id.tv_allmoney)
    public TextView tv_allmoney;

    @BindView(R.id.et_xtmoney)
    public EditText et_xtmoney;

    //可提现金额
    private double ktxMoney;
    //最低提现金额
    private double lessWithdraw;

    @Override
    protected int getContentView() {
        return R.layout.activity_distribution_cashout;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("提现");

        // Defaults to 0 when the extra is absent, and then any positive amount fails the
        // upper-bound check.
        ktxMoney = getIntent().getDoubleExtra("ktxMoney", 0);

        tv_ktxmoney.setText(String.format("可提现金额：¥%1$.2f", ktxMoney));

        et_xtmoney.addTextChangedListener(new MoneyTextWatcher(et_xtmoney));

        tv_allmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills in the whole balance at two decimals, for example 12.5 becomes 12.50.
                // setText also passes through the MoneyTextWatcher, just like typed input.
                et_xtmoney.setText(String.format("%1$.2f", ktxMoney));
            }
        });

        DistributionManager.getInstance().getWithdrawConfig(new Action2<String, DistributionWithdrawModel>() {
            @Override
            public void run(String errorMsg, DistributionWithdrawModel distributionWithdrawModel) {

                // A null model leaves lessWithdraw at 0 and the rule texts unchanged; errorMsg is
                // not shown.
                if (distributionWithdrawModel == null) {
                    return;
                }

                lessWithdraw = distributionWithdrawModel.lessWithdraw;

                tv_withdraw1.setText(String.format("1.单笔最低提现额度为%1$.2f元，每日提现上限为", distributionWithdrawModel.lessWithdraw)
                        + String.format("%1$.2f元！", distributionWithdrawModel.dayMaxWithdraw));
                // The percent sign is appended outside the format string, where it would otherwise
                // have to be escaped as %%.
                tv_withdraw2.setText(String.format("2.收取提现手续费，手续费为提现金额的%1$.2f", distributionWithdrawModel.withdrawPercent) + "%！");
            }
        });

        btnCashout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String xtMoneyText = "";
                if (et_xtmoney.getText() != null) {
                    xtMoneyText = et_xtmoney.getText().toString();
                }
                if (TextUtils.isEmpty(xtMoneyText)) {
                    ToastUtil.show("请输入提现金额");
                } else {
                    // The minimum is checked before the balance. For example, with lessWithdraw 10
                    // and ktxMoney 5, entering 3 shows the minimum message.
                    double xtmoney = Double.valueOf(xtMoneyText);
                    if (xtmoney < lessWithdraw) {
                        ToastUtil.show("单笔提现金额需大于"+lessWithdraw+"元");
                    } else if (xtmoney > ktxMoney) {
                        ToastUtil.show("提现金额不得大于可提现金额");
                    } else {
                        showWaiting(null);
                        // The amount is sent as the parsed double's string, so "50.00" goes out as
                        // "50.0".
                        DistributionManager.getInstance().userWithdraw(String.valueOf(xtmoney), new Action2<Boolean, String>() {
                            @Override
                            public void run(Boolean aBoolean, String s) {
                                // The waiting indicator is cleared on both success and failure
                                // before the result is shown.
                                hideWaiting();
                                if (aBoolean) {
                                    DialogUtil.alert("提示", s, new AlertDialogBase.DialogListener() {
                                        @Override
                                        public boolean onClick(Dialog dialog, int index) {
                                            Intent intent = new Intent();
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                            return false;
                                        }

                                        @Override
                                        public void onDialogCancel() {

                                        }
                                    });
                                } else {
                                    // On failure the manager's message is shown, and the screen
                                    // stays open for another try.
                                    ToastUtil.show(s);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}

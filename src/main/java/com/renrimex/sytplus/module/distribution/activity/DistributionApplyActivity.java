/*
 * Screen where a user applies to become a reseller. On load it shows the account phone, fills in
 * the inviter name and fetches the agreement URL through DistributionManager. On submit it checks
 * the entered name and the agreement checkbox, then calls applyReseller. After the success dialog,
 * it reloads user info through LoginManager to choose between DistributionCenterActivity and
 * DistributionApprovalActivity.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.common.WebViewActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.model.DistributionInviterModel;
import com.renrimex.sytplus.module.distribution.model.DistributionWithdrawModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;

public class DistributionApplyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_dist_agreement)
    public TextView tvAgreement;

    @BindView(R.id.cb_agreement)
    public CheckBox cbAgreement;

    @BindView(R.id.tv_inviter)
    public TextView tv_inviter;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.tv_tel)
    public TextView tv_tel;

    private Account account;
    /**
     * Set from the withdrawal config's agreement field once getWithdrawConfig returns. It is read
     * at the moment the agreement text is tapped, so a tap uses whatever value it holds then.
     */
    private String agreementUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_distribution_apply;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("申请分销商");
        // setCompoundDrawables draws a drawable only within its bounds, so the 30x30 bounds must
        // be set first or the checkbox icon would not appear.
        Drawable d = getResources().getDrawable(R.drawable.select_goods);
        d.setBounds(0, 0, 30, 30);
        cbAgreement.setCompoundDrawables(d, null, null, null);

    }

    @Override
    protected void onLoad() {
        super.onLoad();

        // The account must be non-null here, because its phone and relate_code are used without a
        // check.
        account = LoginManager.getInstance().getAccount();

        tv_tel.setText(account.phone);

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SytActivityManager.startNew(WebViewActivity.class, "title", "分销商申请协议", "url", agreementUrl);
            }
        });

        // The success flag is ignored because getInviteName passes a null model on failure, so the
        // null check covers errors. The shown name falls back to the inviter's phone when
        // user_name is null.
        DistributionManager.getInstance().getInviteName(account.relate_code, new Action2<Boolean, DistributionInviterModel>() {
            @Override
            public void run(Boolean success, DistributionInviterModel model) {
                if (model == null) {
                    return;
                }
                tv_inviter.setText(model.user_name == null ? model.phone : model.user_name);
            }
        });

        DistributionManager
                .getInstance()
                .getWithdrawConfig(new Action2<String, DistributionWithdrawModel>() {
                    @Override
                    public void run(String message, DistributionWithdrawModel model) {
                        if (model == null) {
                            return;
                        }
                        agreementUrl = model.agreement;
                    }
                });


    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                btnSubmit();
                break;
        }
    }

    /**
     * Validation runs in order: the trimmed name must be non-empty, so a name of only spaces is
     * rejected, and then the agreement box must be checked. Each failure shows a toast and returns
     * before any request is sent.
     */
    private void btnSubmit() {

        final String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (!cbAgreement.isChecked()) {
            ToastUtil.show("请阅读并同意分销商申请协议");
            return;
        }
        DistributionManager.getInstance().applyReseller(name, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String s) {
                if (success == null || !success) {
                    ToastUtil.show(s);
                    return;
                }

                DialogUtil.alert("提交成功", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        // Reloads user info through LoginManager and then re-reads the account.
                        // Routing uses is_reseller from that account whatever this reload
                        // reported.
                        LoginManager.getInstance().getUserInfo(LoginManager.getInstance().getToken(), new Action2<Boolean, String>() {
                            @Override
                            public void run(Boolean success, String message) {
                                account = LoginManager.getInstance().getAccount();
                                // An is_reseller of 2 opens the distribution center. Any other
                                // value opens the approval screen and passes the submitted name
                                // under the "name" extra, which DistributionApprovalActivity
                                // reads.
                                if (account.is_reseller == 2) {
                                    SytActivityManager.startNew(DistributionCenterActivity.class);
                                } else {
                                    SytActivityManager.startNew(DistributionApprovalActivity.class, "name", name);
                                }
                                // finish runs only inside the reload callback; onDialogCancel
                                // below takes no action.
                                finish();

                            }
                        });
                        return false;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });

    }
}

/*
 * Screen that DistributionApplyActivity opens when the reloaded account's is_reseller is not 2. It
 * displays the applicant's phone, name and inviter. The name comes from the "name" intent extra
 * read in initViews, and onLoad fills the views from LoginManager's account and a getInviteName
 * request.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.distribution.DistributionManager;
import com.renrimex.sytplus.module.distribution.model.DistributionInviterModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.utils.StringUtil;

public class DistributionApprovalActivity extends BaseActivity {


    @BindView(R.id.tv_approvalinviter)
    public TextView tv_inviter;
    @BindView(R.id.tv_approvalname)
    public TextView tv_name;
    @BindView(R.id.tv_approvaltel)
    public TextView tv_tel;

    private Account account;
    private String name;

    @Override
    protected int getContentView() {
        return R.layout.activity_distribution_approval;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("申请分销商");

        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void onLoad() {
        super.onLoad();


        account = LoginManager.getInstance().getAccount();
        tv_tel.setText(account.phone);
        // An empty name extra, for example when the screen is opened without it, falls back to the
        // account's userName.
        tv_name.setText(StringUtil.isEmpty(name) ? account.userName : name);

        DistributionManager.getInstance().getInviteName(account.relate_code, new Action2<Boolean, DistributionInviterModel>() {
            @Override
            public void run(Boolean success, DistributionInviterModel model) {
                if (model == null) {
                    return;
                }
                // Only user_name is shown here, with no phone fallback as on the apply screen.
                tv_inviter.setText(model.user_name);
            }
        });


    }
}

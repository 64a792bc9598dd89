/*
 * Shows one of two two-row menus, chosen by the boolean intent extra "isFeedSafety". When the
 * extra is true, the title, banner and both rows switch to account-security texts and icons;
 * otherwise they show help-and-feedback ones. initViews reads the extra once into isFeedSafety.
 * onClick checks the same flag, so each row opens the activity that matches the text it shows.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.utils.UIUtil;

public class ForFeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_feed)
    ImageView ivFeed;
    @BindView(R.id.tv_help_problem)
    TextView tvHelpProblem;
    @BindView(R.id.tv_help_opinion)
    TextView tvHelpOpinion;

    /**
     * Defaults to false, so an intent without the extra gets the help menu.
     */
    private boolean isFeedSafety = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_for_feedback;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initParams();
    }

    private void initParams() {
        isFeedSafety = getIntent().getBooleanExtra("isFeedSafety", false);
        setTitle(isFeedSafety ? "账号安全" : "求助反馈");
        ivFeed.setBackgroundResource(isFeedSafety ? R.mipmap.bg_security : R.mipmap.bg_help);
        tvHelpProblem.setText(isFeedSafety ? "修改密码" : "常见问题");
        tvHelpOpinion.setText(isFeedSafety ? "注销账号" : "意见反馈");

        // Each row gets a mode-specific icon as its first drawable and the same gray arrow as its
        // third, with null in the other two positions.
        UIUtil.setCompoundDrawables(tvHelpProblem, isFeedSafety ? R.mipmap.icon_security_password : R.mipmap.icon_help_problem,
                null, R.mipmap.arrow_gray, null);
        UIUtil.setCompoundDrawables(tvHelpOpinion, isFeedSafety ? R.mipmap.icon_security_cancellation : R.mipmap.icon_help_opinion,
                null, R.mipmap.arrow_gray, null);
    }

    @Override
    @OnClick({R.id.tv_help_problem, R.id.tv_help_opinion})
    public void onClick(View view) {
        // Any id other than the two rows falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_help_problem:
                if (isFeedSafety) {
                    SytActivityManager.startNew(ChangePasswordActivity.class);
                } else {
                    SytActivityManager.startNew(FreeAtQuayActivity.class);
                }
                break;
            case R.id.tv_help_opinion:
                if (isFeedSafety) {
                    SytActivityManager.startNew(CloseAccountActivity.class);
                } else {
                    SytActivityManager.startNew(FeedbackActivity.class);
                }
                break;
        }
    }
}

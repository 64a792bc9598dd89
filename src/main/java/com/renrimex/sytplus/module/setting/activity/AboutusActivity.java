/*
 * Shows the app version and two text links; tapping a link opens WebViewActivity with a fixed
 * title and page. Clicks on both links arrive at onClick through the companion binding class.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.common.WebViewActivity;
import com.renrimex.sytplus.utils.AppInfo;

/**
 * 关于我们
 */
public class AboutusActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.about_version_number)
    TextView aboutVersionNumber;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected int getContentView() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("关于我们");
        // Appends the version reported by AppInfo to a fixed label ending in ":v", so a version of
        // 2.1.0 is displayed ending in ":v2.1.0".
        aboutVersionNumber.setText("示例进销存管理系统:v" + AppInfo.getAppVersion());
    }

    @Override
    @OnClick({R.id.tv_privacy_policy, R.id.tv_agreement})
    public void onClick(View view) {
        // Branches on the tapped view's id. Only the two bound links are wired here, and any other
        // id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.tv_agreement:
                // Passes the extras as key/value arguments: the key "title" with its text, then
                // the key "url" with the page address.
                SytActivityManager.startNew(WebViewActivity.class, "title", "用户协议", "url", "https://app.example/weixin/serviceAgreement.html");
                break;
            case R.id.tv_privacy_policy:
                SytActivityManager.startNew(WebViewActivity.class, "title", "隐私政策", "url", "https://app.example/weixin/secretAgreement.html");
                break;
            default:
                break;
        }
    }
}

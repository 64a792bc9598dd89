/*
 * Sets the message-settings layout and title and adds no behaviour beyond what BaseActivity
 * provides.
 */
package com.renrimex.sytplus.module.setting.activity;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;

public class MessageSettingActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("消息设置");
    }
}

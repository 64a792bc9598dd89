/*
 * Lets the logged-in user enter an invite code once and shows the reward it granted. initViews
 * checks the account's stored invite_code. If one is set, the input is disabled, the button is
 * grayed, the result panel is shown, and isOk is set so no request is sent. Otherwise, tapping the
 * button sends the account id and the entered code through SettingManage. A successful reply fills
 * in the reward level and day count and locks the form the same way.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_invite_code)
    EditText tv_invite_code;
    @BindView(R.id.btn_transmit)
    Button btn_transmit;
    @BindView(R.id.lin_ok)
    LinearLayout lin_ok;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.img_level)
    ImageView img_level;
    /**
     * Set once a code is on the account or has been accepted; submitGoods does nothing while it is
     * true, which also blocks a repeat tap on the grayed button.
     */
    boolean isOk = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("邀请码");

        if (!StringUtil.isEmpty(LoginManager.getInstance().getAccount().invite_code)) {
            lin_ok.setVisibility(View.VISIBLE);
            isOk = true;
            tv_invite_code.setEnabled(false);
            btn_transmit.setBackgroundResource(R.drawable.gray_button_bg);
        }
    }

    @Override
    @OnClick({R.id.btn_transmit, R.id.lin_ok})
    public void onClick(View v) {
        // lin_ok is bound to this method too but has no case here, so its clicks are ignored.
        switch (v.getId()) {
            case R.id.btn_transmit:
                if (!StringUtil.isEmpty(tv_invite_code.getText().toString()))
                    submitGoods();
                else
                    ToastUtil.show("请输入邀请码");
                break;
        }
    }

    //提交相关数据
    private void submitGoods() {
        if (!isOk) {
            showWaiting("");
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(LoginManager.getInstance().getAccount().id));
            params.put("invite_code", tv_invite_code.getText().toString());

            SettingManage.getInstance().setSaveUserInfo(params, new Action2<String, WriteInviteCodeModel>() {
                @Override
                public void run(String s, WriteInviteCodeModel model) {
                    hideWaiting();
                    // A null message means success; on failure only the wait indicator is hidden,
                    // and the form stays editable for another try.
                    if (s == null) {
                        isOk = true;
                        // Levels 1 to 4 choose the reward text and icon; any other level leaves
                        // both as they were, while the day count and the lock still apply.
                        if (model.level == 1) {
                            tv_level.setText("奖励普通会员使用时长");
                            img_level.setImageResource(R.mipmap.icon_invitation_reward_ordinary);
                        } else if (model.level == 2) {
                            tv_level.setText("奖励高级会员使用时长");
                            img_level.setImageResource(R.mipmap.icon_invitation_reward_senior);
                        } else if (model.level == 3) {
                            tv_level.setText("奖励VIP会员使用时长");
                            img_level.setImageResource(R.mipmap.icon_invitation_reward_vip);
                        } else if (model.level == 4) {
                            tv_level.setText("奖励白金会员使用时长");
                            img_level.setImageResource(R.mipmap.icon_invitation_reward_platinum);
                        }
                        // For example, days 30 shows "30 天".
                        tv_time.setText(model.days + " 天");
                        tv_invite_code.setEnabled(false);
                        btn_transmit.setBackgroundResource(R.drawable.gray_button_bg);
                        lin_ok.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}

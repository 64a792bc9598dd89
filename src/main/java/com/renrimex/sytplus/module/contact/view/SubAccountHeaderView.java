/*
 * Collects the details for one sub-account (name, phone, verification code and password) in either
 * an add or an edit mode, which isAdd fixes at construction. setSubAccount hands in the model to
 * fill. In edit mode it also hides the verification-code row and pre-fills the name and phone.
 * check then copies every field's text into that model and validates it, showing a toast and
 * returning false at the first failure. The code button sends the trimmed phone to LoginManager.
 */
package com.renrimex.sytplus.module.contact.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.contact.model.AddSonUserModel;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.utils.TimeCount;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

public class SubAccountHeaderView extends BaseView implements View.OnClickListener {
    @BindView(R.id.edt_account_name)
    EditText edtAccountName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;

    @BindView(R.id.view_verify_code_container)
    LinearLayout viewVerifyCodeContainer;
    @BindView(R.id.view_verify_code_line)
    View viewVerifyCodeLine;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;

    /**
     * Countdown tied to the code button; it is created in initViews because it needs
     * btnGetVerifyCode to be bound already.
     */
    private TimeCount timeCount;

    private AddSonUserModel addSonUserModel;
    private SubAccountContentModel contentModel;
    /**
     * True when creating a new sub-account, which makes the code and password required and keeps
     * the code row visible; false when editing.
     */
    private boolean isAdd;

    public SubAccountHeaderView(Context context, boolean isAdd) {
        super(context);
        this.isAdd = isAdd;
    }

    /**
     * Must be called before check, which writes into addSonUserModel and would fail on a null
     * model.
     */
    public void setSubAccount(AddSonUserModel addSonUserModel, SubAccountContentModel contentModel){
        this.addSonUserModel = addSonUserModel;
        this.contentModel = contentModel;
        updateViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_sub_account_header;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The arguments 60000 and 1000 go straight to TimeCount, along with the button it is
        // attached to.
        timeCount = new TimeCount(60000, 1000, btnGetVerifyCode);
    }

    @OnClick({R.id.btn_get_verify_code})
    @Override
    public void onClick(View v) {
        // Only the code button is handled; any other id falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.btn_get_verify_code:
                getVerifyCode();
                break;
        }
    }

    public boolean check() {
        // Fields are copied into the model before validation, so the model holds the typed text
        // even when check returns false.
        addSonUserModel.userName = edtAccountName.getText().toString();
        addSonUserModel.phone = edtPhone.getText().toString();
        addSonUserModel.passwd = edtPwd.getText().toString();
        addSonUserModel.verifyCode = edtVerifyCode.getText().toString();

        // Checks run in a fixed order (phone, code in add mode only, name, then password), and
        // only the first failure is shown.
        if (!StringUtil.isPhone(addSonUserModel.phone)) {
            ToastUtil.show("请输入正确的电话号码");
            return false;
        } else if (isAdd && StringUtil.isEmpty(addSonUserModel.verifyCode)) {
            ToastUtil.show("请输入验证码");
            return false;
        } else if (StringUtil.isEmpty(addSonUserModel.userName)) {
            ToastUtil.show("账户名");
            return false;
        } else if(isAdd){
            if (StringUtil.isEmpty(addSonUserModel.passwd)) {
                ToastUtil.show("请输密码");
                return false;
            }else if (addSonUserModel.passwd.length() < 6 || addSonUserModel.passwd.length() > 12) {
                ToastUtil.show("请输入6-12位密码");
                return false;
            }
        }
        //修改时密码为可选项
        else if(!StringUtil.isEmpty(addSonUserModel.passwd) && (addSonUserModel.passwd.length() < 6 || addSonUserModel.passwd.length() > 12)){
            // Reached in edit mode only when a password was typed and its length is outside 6 to
            // 12; leaving it empty passes.
            ToastUtil.show("请输入6-12位密码");
            return false;
        }
        return true;
    }

    /**
     * 修改:隐藏验证码控件等
     */
    private void updateViews(){
        // In add mode nothing changes; edit mode hides the code row and its divider, which matches
        // check not requiring a code then.
        if(!isAdd){
            viewVerifyCodeContainer.setVisibility(GONE);
            viewVerifyCodeLine.setVisibility(GONE);
            // Name and phone are pre-filled only when the model already carries a user name. The
            // password stays empty with a masked hint, so an unchanged edit passes check.
            if(!StringUtil.isEmpty(addSonUserModel.userName)){
                edtAccountName.setText(addSonUserModel.userName);
                edtPhone.setText(addSonUserModel.phone);
                edtPwd.setHint("******");
            }
        }
    }

    public void getVerifyCode() {
        // The phone is trimmed before it is validated and sent.
        String phone = edtPhone.getText().toString().trim();
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.show("请输入正确的电话号码");
        } else {
            showWaiting();
            // The countdown starts only once the request reports that the code was sent.

            LoginManager.getInstance().getVerifyCode(phone, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean aBoolean, String s) {
                    // The waiting indicator is hidden whatever the outcome. Boolean.TRUE.equals
                    // treats a null result like false, and the message string is not used.
                    hideWaiting();
                    if (Boolean.TRUE.equals(aBoolean)) {
                        timeCount.start();
                        ToastUtil.show("验证码已发送至您的手机，请注意查收");
                    }
                }
            });
        }
    }

}

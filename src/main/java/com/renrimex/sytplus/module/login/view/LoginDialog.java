/*
 * Login dialog built on BaseDialog that uses the dialog_login layout. ButterKnife binds its
 * retrieve-password button and its close icon, and sends clicks on both views to onClick.
 */
package com.renrimex.sytplus.module.login.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseDialog;

public class LoginDialog extends BaseDialog implements View.OnClickListener{
    /**
     * Set by LoginDialog_ViewBinding. It is null before binding and after unbind.
     */
    @BindView(R.id.btn_retrieve_pwd)
    Button btnRetrievePwd;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_login;
    }

    @Override
    @OnClick({R.id.btn_retrieve_pwd, R.id.iv_close})
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. Tapping the close icon dismisses the dialog.
        switch (view.getId()) {
            case R.id.btn_retrieve_pwd:
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
        }
    }
}

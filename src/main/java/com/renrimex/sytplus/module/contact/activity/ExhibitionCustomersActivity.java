/*
 * Shows one customer's details loaded from ContactManager and lets the user save a new remark name
 * for them. onLoad fetches the friend record named by the intent's friendUserId. When it arrives
 * without error, the model is kept in contactModel and initParams copies its fields into the
 * views. The save button trims the remark-name field, checks that it is not empty, and posts it
 * with the ids and phone from the loaded model; a successful reply shows a toast and closes the
 * screen. Tapping the cashier-account row opens CashierAccountBankActivity for the same friend.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.HashMap;
import java.util.Map;

public class ExhibitionCustomersActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_header)
    UserHeaderView ivHeader;
    @BindView(R.id.edt_remark_name)
    EditText edtRemarkName;
    @BindView(R.id.edt_exhibition_name)
    TextView edtExhibitionName;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.edt_user_address)
    TextView edtUserAddress;
    @BindView(R.id.edt_company_name)
    TextView edtCompanyName;
    @BindView(R.id.edt_business_scope)
    TextView edtBusinessScope;
    @BindView(R.id.tv_cashier_account)
    TextView tvCashierAccount;

    /**
     * Null until getFriendInfo succeeds, and saving is skipped while it is null, so after a failed
     * load the save button does nothing.
     */
    private ContactModel contactModel;

    /**
     * Starts as "0" and is replaced by the loaded model's gender in initParams.
     */
    private String gender = "0";
    private String remarkName;
    private String friendUserId;

    @Override
    protected int getContentView() {
        return R.layout.activity_exhibition_customers;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        setTitle("客户信息");
        setRightBtn("保存");
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        getFriendInfo();
    }

    // 获取好友详细信息
    private void getFriendInfo() {
        // Kept in a field because onClick passes the same id to the cashier-account screen.
        friendUserId = getIntent().getStringExtra("friendUserId");
        showWaiting("");
        // On error only the waiting dialog is hidden; contactModel stays as it was and the views
        // keep whatever the layout gave them.
        ContactManager.getInstance().getFriendInfo(friendUserId, "2", new Action2<String, ContactModel>() {
            @Override
            public void run(String e, ContactModel contactModel) {
                hideWaiting();
                if (e == null) {
                    ExhibitionCustomersActivity.this.contactModel = contactModel;
                    initParams();
                }
            }
        });
    }

    private void initParams() {
        if (contactModel != null) {
            gender = String.valueOf(contactModel.gender);
            // String.valueOf turns the numeric gender into text, e.g. 1 becomes "1", which is not
            // "0" and so shows the girl icon.
            if (gender.equals("0")) {
                ivGender.setImageResource(R.mipmap.icon_gender_boy_fill);
            } else {
                ivGender.setImageResource(R.mipmap.icon_gender_girl_fill);
            }
            // The header gets the avatar URL, nickname and gender together with a red colour read
            // from resources.
            ivHeader.setProperty(contactModel.headUrl, contactModel.nickName, contactModel.gender, 0, 3, UIUtil.getColor(R.color.syt_red08));
            if (!StringUtil.isEmpty(contactModel.nickName)) {
                edtRemarkName.setText(contactModel.nickName);
            }
            if (!StringUtil.isEmpty(contactModel.userName)) {
                edtExhibitionName.setText(contactModel.userName);
            }
            // Phone is set without an empty check, so a null phone leaves the view blank.
            tvUserPhone.setText(contactModel.phone);
            if (!StringUtil.isEmpty(contactModel.locationName)) {
                tvUserAddress.setText(contactModel.locationName);
            }
            if (!StringUtil.isEmpty(contactModel.address)) {
                edtUserAddress.setText(contactModel.address);
            }
            if (!StringUtil.isEmpty(contactModel.company)) {
                edtCompanyName.setText(contactModel.company);
            }
            if (!StringUtil.isEmpty(contactModel.bisArea)) {
                edtBusinessScope.setText(contactModel.bisArea);
            }

            edtExhibitionName.setText(contactModel.userName);
            // A missing scope is written back into the model as an empty string before it is
            // shown.
            if (StringUtil.isEmpty(contactModel.bisScope)) {
                contactModel.bisScope = "";
            }
            edtBusinessScope.setText(contactModel.bisScope);
        }
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Trimming first means a name made only of spaces becomes empty and fails check.
        remarkName = edtRemarkName.getText().toString().trim();
        if (contactModel != null && check()) {
            submit();
        }
    }

    private void submit() {
        Map<String , String> map = new HashMap<>();
        // Only nick_name comes from the form; the ids and the phone are the values loaded earlier,
        // with numbers sent as decimal strings.
        map.put("id",String.valueOf(contactModel.id));
        map.put("friend_user_id", String.valueOf(contactModel.friendUserId));
        map.put("user_id", String.valueOf(contactModel.userId));
        map.put("nick_name", remarkName);
        map.put("phone",contactModel.phone);
        ContactManager.getInstance().setAddFriend(map, new Action2<String, String>() {
            @Override
            public void run(String e, String s) {
                hideWaiting();
                // A non-null e means failure. The toast then shows the error, or for code 111 the
                // message that came with it.
                if (e == null) {
                    ToastUtil.show("修改成功!");
                    finish();
                } else {
                    ToastUtil.show(s == null ? e : s);
                }
            }
        });
    }

    // 检查备注名
    private boolean check() {
        // Returns false and shows a toast when the trimmed remark name is empty, so submit never
        // runs without a name.
        boolean legal = true;
        if (StringUtil.isEmpty(remarkName)) {
            ToastUtil.show("请输入姓名!");
            legal = false;
        }
        return legal;
    }

    @Override
    @OnClick(R.id.tv_cashier_account)
    public void onClick(View view) {
        // Only the cashier-account row is wired to this listener; any other id falls through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.tv_cashier_account: // 收银员账号
                // userId is the id read from the intent, and userBool is passed as false.
                SytActivityManager.startNew(CashierAccountBankActivity.class,"userId",friendUserId,"userBool",false);
                break;
        }
    }

}

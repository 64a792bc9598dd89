/*
 * A form that adds a new payout account, or edits an existing one when a model arrives in the
 * "bankData" extra. The bank name is not typed here. It is picked in CashierAccountActivity, and
 * the two screens share it through that class's static backName, which onRestart copies back.
 * Saving reads the trimmed text fields and validates them in check(). setAddUserBank then sends a
 * string map through ContactManager and closes the screen only when the callback reports success.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.AccountBackListModel;
import com.renrimex.sytplus.utils.NumberUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AddCashierActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.edt_back_account)
    EditText edtBackAccount;
    @BindView(R.id.edt_account_name)
    EditText edtAccountName;

    /**
     * backName is filled from the model or from the shared static, never from a text field. The
     * other two are snapshots taken from the edit fields each time save is pressed.
     */
    private String backName, backAccountNum,backAccountName;
    /**
     * Null means add mode. Non-null means edit mode, and this model supplies the id sent on save.
     */
    private AccountBackListModel listModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_cashier;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRightBtn("保存");

        listModel = (AccountBackListModel) getIntent().getSerializableExtra("bankData");
        setTitle(listModel == null ? "添加账户" : "修改账户");

        NumberUtil.StringWatcher(edtBackAccount);

        if (listModel != null) {
            backName = listModel.bankName;
            // Seeding the shared static means onRestart restores this same name if the user leaves
            // the selector without changing it.
            CashierAccountActivity.backName = backName;
            tvBankName.setText(backName);
            edtAccountName.setText(listModel.bankAccountName);
            edtBackAccount.setText(listModel.bankAccount);
        } else {
            // Clearing the static stops onRestart from copying back a name left behind by an
            // earlier edit screen.
            CashierAccountActivity.backName = null;
        }
    }

    @Override
    @OnClick({R.id.tv_bank_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_name:
                // The selector returns its choice through the static
                // CashierAccountActivity.backName, which onRestart reads, not through a result
                // intent.
                SytActivityManager.startNew(CashierAccountActivity.class);
                break;
        }
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Values are trimmed, so input made only of spaces counts as empty in check().
        backAccountNum = edtBackAccount.getText().toString().trim();
        backAccountName = edtAccountName.getText().toString().trim();

        if (check()) {
            setAddUserBank();
        }
    }

    private void setAddUserBank() {
        showWaiting("");

        Map<String, String> map = new HashMap<>();

        if (listModel != null) {
            // The id is sent only in edit mode.
            map.put("id", String.valueOf(listModel.id));
        }
        map.put("bank_account", backAccountNum);
        map.put("bank_name", backName);
        map.put("bank_account_name", backAccountName);
        // account_type is "0" when the bank name equals this literal and "1" for anything else.
        // backName is known to be non-empty here because check() ran first.
        if (backName.equals("支付宝")) {
            map.put("account_type", "0");
        } else {
            map.put("account_type", "1");
        }

        ContactManager.getInstance().setAddUserBank(map, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean aBoolean, String error) {
                // The waiting indicator is hidden on both outcomes. On failure nothing more is
                // shown and the form stays open with its input.
                hideWaiting();
                if (aBoolean){
                    ToastUtil.show(listModel != null ? "修改成功" : "添加成功!");
                    finish();
                }
            }
        });
    }

    /**
     * Fields are checked in order: bank, account number, holder name. The first empty one shows a
     * toast and stops the save. The account prompt wording depends on the chosen bank name.
     */
    private boolean check() {
        if (StringUtil.isEmpty(backName)) {
            ToastUtil.show("请选择银行");
            return false;
        } else if (StringUtil.isEmpty(backAccountNum)) {
            if (backName.equals("支付宝")) {
                ToastUtil.show("请输入支付宝账号");
            } else {
                ToastUtil.show("请输入银行卡号");
            }
            return false;
        } else if (StringUtil.isEmpty(backAccountName)){
            ToastUtil.show("请输入户名");
            return false;
        }

        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This runs when the user comes back from the selector. If the static was never set,
        // backName becomes null and the label is cleared.
        backName = CashierAccountActivity.backName;
        tvBankName.setText(backName);
    }
}

/*
 * Shows a dialog for editing a contact's address: the nickname and phone appear as a label, and
 * the current address fills an edit box. OK checks that the box is not empty, writes the new
 * address into the ContactModel that was passed in, closes the dialog, then hands that same object
 * to EditContactDialogListener.onChanged. Cancel only closes the dialog.
 */
package com.renrimex.sytplus.module.order.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseDialog;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.SytEditText;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

public class EditContactDialog extends BaseDialog implements View.OnClickListener {


    private EditContactDialogListener listener;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.edt_address)
    SytEditText edtAddress;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Shared with the caller. OK changes its address field in place, so the caller's object
     * changes even when no listener is set.
     */
    private ContactModel contact;

    public EditContactDialog(Context context, ContactModel contact){
        super(context);
        this.contact = contact;
    }

    public EditContactDialogListener getListener() {
        return listener;
    }

    public void setListener(EditContactDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_edit_contact;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The label joins nickName and phone with one space; a null field prints as the text
        // "null".
        tvUserName.setText(contact.nickName + " " + contact.phone);
        edtAddress.setText(contact.address);
        edtAddress.setBackgroundRec(R.drawable.edit_measurement);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.btn_ok:
                // An empty address stops here with a toast, leaving the dialog open and contact
                // unchanged.
                if (check()){
                    //新地址
                    contact.address = edtAddress.getString();
                    // The dialog is cancelled before the listener runs, so onChanged is called
                    // after the dialog has closed.
                    cancel();
                    if (listener != null){
                        listener.onChanged(contact);
                    }
                }
                break;
        }
    }

    /**
     * Returns false and shows the toast "address cannot be empty" when the edit box is empty;
     * otherwise returns true.
     */
    private boolean check(){
        if (StringUtil.isEmpty(edtAddress.getString())){
            ToastUtil.show("地址不能为空");
            return false;
        }
        return true;
    }

    //修改客户信息
    private void saveToServer(){
        DialogUtil.alert("是否修改客户信息中的资料", "", "取消", "修改", new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int i) {
                dismiss();
                return true;
            }

            @Override
            public void onDialogCancel() {
                dismiss();
            }
        });
    }

    /**
     * Called only for a confirmed, non-empty address, with the same ContactModel that was passed
     * to the constructor.
     */
    public interface EditContactDialogListener{
        // 通知联系人地址被改变
        void onChanged(ContactModel contact);
    }
}

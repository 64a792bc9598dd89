/*
 * Dialog with a title, optional content text and one edit field for entering a value. setContent
 * fills these before showing. The right button dismisses the dialog and passes the entered text to
 * the AccountingCheckListener, while the left button only dismisses it.
 */
package com.renrimex.sytplus.module.manage.view;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseDialog;
import com.renrimex.sytplus.utils.DecimalDigitsInputFilter;
import com.renrimex.sytplus.utils.NumberUtil;
import com.renrimex.utils.StringUtil;

public class AccountSetEditDialog extends BaseDialog implements View.OnClickListener{

    @BindView(R.id.edit_accounting)
    EditText editAccounting;
    @BindView(R.id.btn_accounting_left)
    Button btnAccountingLeft;
    @BindView(R.id.btn_accounting_right)
    Button btnAccountingRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.view_line)
    View viewLine;
    private AccountingCheckListener listener;

    public AccountSetEditDialog(Context context) {
        super(context);
        // Uses editAccounting right after super, so the views must already be bound when the
        // BaseDialog constructor returns; this installs a DecimalDigitsInputFilter built with 3.
        editAccounting.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3)});
    }

    @Override
    protected int getContentView() {
        return R.layout.view_accounting_check;
    }

    public AccountingCheckListener getListener() {
        return listener;
    }

    public void setListener(AccountingCheckListener listener) {
        this.listener = listener;
    }


    public void setContent(String title,String strContent, String editStr, String edhint, int inputType) {
        tvTitle.setText(title);
        // tvContent is only made visible here and is never hidden, so a later call with empty
        // content leaves earlier content text in place.
        if (!StringUtil.isEmpty(strContent)) {
            tvContent.setText(strContent);
            tvContent.setVisibility(View.VISIBLE);
        }
        // An empty editStr clears the field, so text from an earlier use does not carry over.
        if (!StringUtil.isEmpty(editStr)) {
            editAccounting.setText(editStr);
        } else {
            editAccounting.setText("");
        }
        editAccounting.setInputType(inputType);
        editAccounting.setHint(edhint);
    }

    /**
     * Unlike setContent, this skips empty input and the literal "0", leaving the field unchanged;
     * otherwise the cursor moves to the end of the new text.
     */
    public void setEditStr(String editStr) {
        if (!StringUtil.isEmpty(editStr)) {
            if (!editStr.equals("0")) {
                editAccounting.setText(editStr);
                editAccounting.setSelection(editStr.length());
            }
        }
    }

    @OnClick({R.id.btn_accounting_left, R.id.btn_accounting_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accounting_left:
                dismiss();
                break;
            case R.id.btn_accounting_right:
                // The dialog is dismissed first, but the field still holds its text, so the
                // callback gets what was typed.
                dismiss();
                if (listener != null) {
                    listener.onCheckStr(editAccounting.getText().toString());
                }
                break;
        }
    }

    /**
     * Parses the field with NumberUtil.tryParse, passing 0f as the fallback value.
     */
    public float getFloat() {
        return NumberUtil.tryParse(editAccounting.getText().toString(), 0f);
    }

    public interface AccountingCheckListener {
        void onCheckStr(String str);
    }
}

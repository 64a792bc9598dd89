/*
 * Shows a dialog where the user types a decimal amount and then cancels or confirms it. Callers
 * set the title, optional content and hint with setContent, may prefill the field with setEditStr,
 * and register an AccountingCheckListener. Confirming dismisses the dialog, reads the field
 * through getFloat and passes the listener a formatted string. Both buttons close the dialog
 * before any callback runs.
 */
package com.renrimex.sytplus.module.contact.view;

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
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.utils.StringUtil;

public class AccountingCheckDialog extends BaseDialog implements View.OnClickListener {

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

    public AccountingCheckDialog(Context context){
        super(context);

        // The filter caps the number of decimal digits that can be typed, with 3 passed as the
        // limit. editAccounting must already be bound when this body runs, because it is used
        // here.
        editAccounting.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3)});
    }

    public AccountingCheckListener getListener() {
        return listener;
    }

    public void setListener(AccountingCheckListener listener) {
        this.listener = listener;
    }

    public void setContent(String title, String content, String extra, String hint) {
        tvTitle.setText(title);
        // For null or empty content, tvContent keeps the text and visibility it already had.
        if (!StringUtil.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }

        editAccounting.setHint(hint);
    }
    public void setEditStr(String str){
        // A null, empty or exactly "0" string leaves the field as it is, so the hint stays
        // visible; "0.0" does not match and is shown. The cursor is then placed after the last
        // character.
        if (!StringUtil.isEmpty(str)&&!str.equals("0")){
            editAccounting.setText(str);
            editAccounting.setSelection(str.length());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.view_accounting_check;
    }

    @Override
    @OnClick({R.id.btn_accounting_left, R.id.btn_accounting_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_accounting_left:
                dismiss();
                break;
            case R.id.btn_accounting_right:
                dismiss();
                if (listener != null) {
                    // With no listener set, the amount is dropped. The parsed number is passed
                    // through the "{0}" pattern.
                    listener.onCheckStr(SytStringFormatUtil.getFormatNumberTexts("{0}", getFloat()));
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty field gives 0 without parsing, and text that Double.valueOf rejects, such as "."
     * alone, also gives 0. Callers therefore can't tell empty or invalid input from zero. "12.5"
     * returns 12.5.
     */
    public double getFloat() {
        try {
            return editAccounting.length() == 0 ? 0 : Double.valueOf(editAccounting.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    public interface AccountingCheckListener {
        void onCheckStr(String text);
    }
}

/*
 * A dialog holding one EditText whose input type, hint, allowed characters, maximum length and
 * text are set through its methods and read back with getContent. show opens the dialog and then,
 * on rootView's queue, focuses the field and raises the keyboard.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

public class EditTextDialog extends AlertDialogBase {

    public EditTextDialog(Context context) {
        super(context);
    }


    @BindView(R.id.edt_content)
    EditText edtContent ;

    @Override
    protected int getContentView() {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void onLoad() {
        super.onLoad();
        setContentVisibility(true);
    }

    public void setProperty(int inputType , String hint){
        edtContent.setInputType(inputType);
        edtContent.setHint(hint);
    }

    public void setDigits(String digits){
        // When StringUtil.isEmpty reports digits as empty, the current key listener is kept.
        if (StringUtil.isEmpty(digits)){
            return ;
        }
        edtContent.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setEtCoustomLength(int length) {
        // A zero or negative length keeps the existing filters; a positive one replaces every
        // filter with a single length limit, so 11 caps input at 11 characters.
        if (length > 0) {
            edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }


    public String getContent(){
        return edtContent.getText().toString() ;
    }

    public void setContent(String content){
        edtContent.setText(content);
        // The cursor goes to the length of the trimmed text, so for "ab " (length 3) it lands at
        // 2.
        edtContent.setSelection(edtContent.getText().toString().trim().length());
    }



    @Override
    public void show() {
        super.show();
        // Posting makes focus and keyboard run after show returns, once the work already queued
        // ahead of it has run.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                edtContent.requestFocus();
                UIUtil.showKeyboard(edtContent);
            }
        });
    }
}

/*
 * Limits a number typed into an EditText to a set count of decimal places by rewriting its text
 * inside onTextChanged; the other two callbacks do nothing. setDigits changes the limit (default
 * 2) and returns the watcher, so it can be chained after the constructor.
 */
package com.renrimex.sytplus.module.distribution.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入两位小数
 */
public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;
    private int digits = 2;// 设置小数位数控制

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * 可设置小数位
     */
    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

        if (s.toString().contains(".")) {
            // This counts characters after the first dot. With digits 2, "12.345" has 3, so it is
            // cut to indexOf 2 + 2 + 1 = 5 characters, "12.34", and the caret moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }

        // A lone dot becomes "0.", with the caret after both characters.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // A leading zero not followed by a dot, as in "05", reduces the text to just "0", with the
        // caret after it.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

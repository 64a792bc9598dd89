/*
 * Parses strings into int, long, double or float, returning the caller's default instead of
 * throwing on empty or malformed input. Also attaches EditText watchers: one keeps prices to two
 * decimals with a sensible leading zero, the other strips CJK ideographs.
 */
package com.renrimex.sytplus.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class NumberUtil {

    /**
     * Removes one leading '-' only for the pattern check, then parses the original text so the
     * sign is kept. "-12" gives -12. "+5", "-" and "1.0" fail the check and return the default.
     * "99999999999" passes the check, but parseInt overflows, so the catch returns the default.
     */
    public static int tryParse(String value,int defaultValue){
        int result=defaultValue;
        if(!TextUtils.isEmpty(value)){
            String text=value;
            if(value.substring(0,1).equals("-")){
                value=value.substring(1,value.length());
            }
            if(value.matches("^\\d+$"))
                try{
                    result=Integer.parseInt(text);
                }catch(NumberFormatException e){
                    result=defaultValue;
                }
        }
        return result;
    }

    /**
     * Same steps as the int version using long; "9223372036854775808" passes the digit check but
     * overflows and returns the default.
     */
    public static long tryParse(String value,long defaultValue){
        long result=defaultValue;
        if(!TextUtils.isEmpty(value)){
            String text=value;
            if(value.substring(0,1).equals("-")){
                value=value.substring(1,value.length());
            }
            if(value.matches("^\\d+$"))
                try{
                    result=Long.parseLong(text);
                }catch(NumberFormatException e){
                    result=defaultValue;
                }
        }
        return result;
    }

    /**
     * The pattern accepts "12", "12.5" and ".5" but not "12." or "1e3". The isEmpty check matters
     * because the pattern also matches an empty string, which is left when the input is just "-".
     * "-.5" gives -0.5. No catch is needed, since the pattern only lets through text that
     * parseDouble accepts.
     */
    public static double tryParse(String value,double defaultValue){
        double result=defaultValue;
        if(!TextUtils.isEmpty(value)){
            String text=value;
            if(value.substring(0,1).equals("-")){
                value=value.substring(1,value.length());
            }
            if(!value.isEmpty() && value.matches("^(\\d+)?(\\.\\d+)?$"))
                result=Double.parseDouble(text);
        }
        return result;
    }

    /**
     * Same rules as the double version; a long run of digits gives Infinity from parseFloat rather
     * than an exception.
     */
    public static float tryParse(String value,float defaultValue){
        float result=defaultValue;
        if(!TextUtils.isEmpty(value)){
            String text=value;
            if(value.substring(0,1).equals("-")){
                value=value.substring(1,value.length());
            }
            if(!value.isEmpty() && value.matches("^(\\d+)?(\\.\\d+)?$"))
                result=Float.parseFloat(text);
        }
        return result;
    }

    /**
     * Runs while the user types. Calling setText here triggers the watcher again, but the
     * rewritten text no longer matches the rule that caused it, so the repeat call changes
     * nothing.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before,
                                      int count) {
                if (charSequence.toString().contains(".")) {
                    // Counts the characters after the first '.'; "12.345" has 3, so it is cut back
                    // to "12.34" and the cursor moves to the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + 3);
                        editText.setText(charSequence);
                        editText.setSelection(charSequence.length()); //光标移到最后
                    }
                }
                //如果"."在起始位置,则起始位置自动补0
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    editText.setText(charSequence);
                    editText.setSelection(2);
                }

                //如果起始位置为0,且第二位跟的不是".",则无法后续输入
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    // "05" is cut back to "0", while "0." and "0.5" are kept; the early return
                    // stops the old text from being checked further.
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        editText.setText(charSequence.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Characters from U+4E00 to U+9FFF are deleted. A deletion shifts the next character into
     * index i, which the loop then skips. Editing the Editable here calls afterTextChanged again,
     * and that repeat call removes any ideographs that are left.
     */
    public static void StringWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            /**
             * 删除输入内容中的中文字符
             */
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++){
                        char c = s.charAt(i);
                        if (c>=0x4e00&&c<=0x9fff)
                            s.delete(i,i+1);
                    }
                }
            }
        });
    }
}

/*
 * Helpers for EditText fields. One installs a filter pair that strips everything except letters,
 * digits, Chinese characters and spaces, then caps the length. One compares the laid-out text
 * height with the visible box to tell whether the field can scroll vertically. One reads the text
 * as a float.
 */
package com.renrimex.sytplus.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入框辅助方法：禁止输入特殊字符、判断能否竖向滚动、读取数字。
 */
public class EditTextChanged {

    /**
     * Anything other than letters, digits, Chinese characters and spaces.
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5 ]");

    /**
     * 限制特殊字符：输入或粘贴的特殊字符被去掉，总长度最多 maxLength 个字符。
     * Replaces the field's existing filters.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        InputFilter specialFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                // Returning null accepts the typed text unchanged.
                if (!SPECIAL_CHAR.matcher(text).find()) {
                    return null;
                }
                // Only the inserted range is cleaned, so pasting "ab#c!" inserts "abc".
                return SPECIAL_CHAR.matcher(text).replaceAll("");
            }
        };
        // TextView runs filters in array order, so LengthFilter counts the already stripped text.
        editText.setFilters(new InputFilter[]{specialFilter, new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 内容高度超过输入框可显示的高度时为 true，此时输入框自己可以竖向滚动。
     */
    public static boolean canVerticalScroll(EditText editText) {
        if (editText.getLayout() == null) {
            return false;
        }
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        // This is the visible text height: the view height minus the padding and compound
        // drawables above and below.
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        // For a layout height of 500 and a visible height of 300, the difference is 200, so at
        // scrollY 0 the check 0 < 199 gives true. Text shorter than the box gives a negative
        // difference, and at scrollY 0 the result is false.
        return scrollY > 0 || scrollY < scrollDifference - 1;
    }

    /**
     * 输入框中的数字；为空或不是数字时为 0。
     */
    public static float getFloat(EditText editText) {
        String text = editText.getText().toString().trim();
        if (text.length() == 0) {
            return 0f;
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}

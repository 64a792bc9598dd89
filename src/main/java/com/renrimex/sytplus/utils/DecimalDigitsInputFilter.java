package com.renrimex.sytplus.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数位数的输入过滤器。digits 是小数点连同其后数字的长度：3 表示最多两位小数（如 "12.34"）。
 * 其它字符不受限制，所以也可用在普通文字输入框上。
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int digits;

    public DecimalDigitsInputFilter(int digits) {
        this.digits = digits;
    }

    /**
     * The edit is refused (nothing is inserted) when, in the resulting text, a decimal point is
     * followed by more than digits - 1 digits. For example with 3, "12.34" is kept and typing
     * another 5 after it is ignored.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int maxDecimals = Math.max(0, digits - 1);
        int dot = result.indexOf('.');
        while (dot >= 0) {
            int count = 0;
            int i = dot + 1;
            while (i < result.length() && Character.isDigit(result.charAt(i))) {
                count++;
                i++;
            }
            if (count > maxDecimals) {
                return dest.subSequence(dstart, dend);
            }
            dot = result.indexOf('.', dot + 1);
        }
        return null;
    }
}

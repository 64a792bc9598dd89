package com.renrimex.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text: spans are added over character ranges [start, end) of the text given at
 * construction. A range outside the text is ignored.
 */
public class RichTextCreator {
    private final SpannableString text;

    public RichTextCreator(CharSequence text) {
        this.text = new SpannableString(text);
    }

    /**
     * Colours the range with a colour int (not a resource id).
     */
    public void color(int color, int start, int end) {
        span(new ForegroundColorSpan(color), start, end);
    }

    /**
     * Sets the text size of the range, in dp.
     */
    public void size(int dp, int start, int end) {
        span(new AbsoluteSizeSpan(dp, true), start, end);
    }

    public CharSequence result() {
        return text;
    }

    private void span(Object what, int start, int end) {
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        text.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

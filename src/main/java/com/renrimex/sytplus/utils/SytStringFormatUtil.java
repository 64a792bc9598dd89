/*
 * Formats numbers and builds TextView text from them. Whole values get ",###" grouping and
 * decimals get two places. The result is put into a "{0}"-style template, and the inserted span
 * can be coloured with the app's red through RichTextCreator. The money setters draw the unit
 * suffix at three quarters of the view's text size.
 */
package com.renrimex.sytplus.utils;

import android.widget.TextView;

import com.renrimex.sytplus.R;
import com.renrimex.utils.RichTextCreator;
import com.renrimex.utils.UIUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 字符串格式化工具
 */
public class SytStringFormatUtil {

    public static String format(long value) {
        // Groups thousands with no decimals: 1234567 becomes "1,234,567".
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(value);
    }

    public static void setGoodsCount(TextView textView, long count) {

    }

    public static void setMoney(TextView textView, double money) {
        // The cast truncates toward zero, so 12.99 shows as "12元".
        long value = (long) money;
        setText(textView, value, "元");
    }

    public static void setMoneys(TextView textView, double money) {
        setTexts(textView, money, "元");
    }

    public static void setFormatNumberText(TextView textView, String format, double value, boolean isHighLight) {
        long _value = (long) value;
        setFormatNumberText(textView, format, _value, isHighLight);
    }

    public static void setFormatNumberTexts(TextView textView, String format, double value, boolean isHighLight) {
        // Mode 4 is ROUND_HALF_UP. BigDecimal(double) uses the exact binary value, so 2.675
        // (stored as 2.67499…) becomes 2.67. String.valueOf drops trailing zeros, so 3.10 shows as
        // "3.1".
        double de= new BigDecimal(value).setScale(2, 4).doubleValue();
        String bs=String.valueOf(de);
        setFormatNumberTexts(textView,format,bs,isHighLight);
    }

    public static void setFormatNumberText(TextView textView, String format, long value, boolean isHighLight) {
        // The highlight starts at the first '{' in the template and covers the length of the
        // formatted number: "共{0}件" with 1234 gives "共1,234件", with characters 1 to 6 coloured.
        // This assumes "{0}" is the first brace.
        int leftBraceIndex = format.indexOf("{");
        String text;
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        String format_number = decimalFormat.format(value);
        int len = format_number.length();
        text = format.replace("{0}", format_number);
        if (isHighLight) {
            RichTextCreator creator = new RichTextCreator(text);
            creator.color(UIUtil.getColor(R.color.syt_red), leftBraceIndex, leftBraceIndex + len);
            textView.setText(creator.result());
        } else {
            textView.setText(text);
        }
    }

    public static void setFormatNumberTexts(TextView textView, String format, String text_number, boolean isHighLight) {
        // Same highlighting as the long version, but the caller supplies the inserted text, so its
        // length sets the span.
        int leftBraceIndex = format.indexOf("{");
        String text;
        int len = text_number.length();
        text = format.replace("{0}", text_number);
        if (isHighLight) {
            RichTextCreator creator = new RichTextCreator(text);
            creator.color(UIUtil.getColor(R.color.syt_red), leftBraceIndex, leftBraceIndex + len);
            textView.setText(creator.result());
        } else {
            textView.setText(text);
        }
    }

    public static void setFormatText(TextView textView, String format, String content, boolean isHighLight) {
        int leftBraceIndex = format.indexOf("{");
        // String.valueOf turns a null content into the text "null", which is then inserted and
        // measured.
        String content_string = String.valueOf(content);
        int len = content_string.length();
        String text = format.replace("{0}", content_string);
        if (isHighLight) {
            RichTextCreator creator = new RichTextCreator(text);
            creator.color(UIUtil.getColor(R.color.syt_red), leftBraceIndex, leftBraceIndex + len);
            textView.setText(creator.result());
        } else {
            textView.setText(text);
        }
    }

    public static String getFormatNumberText(String format,long value){
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        String format_number = decimalFormat.format(value);
        return format.replace("{0}", format_number);
    }

    public static String getFormatNumberTexts(String format, double value){
        // The pattern always shows two decimals, at least one integer digit and no grouping, using
        // DecimalFormat's default HALF_EVEN rounding. -0.001 formats as "-0.00"; that parses to 0,
        // so it is replaced with "0.00".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String text_number = decimalFormat.format(value);
        if(Double.valueOf(text_number)==0){
            text_number="0.00";
        }
        return format.replace("{0}", text_number);
    }


    public static String getFormatNumberTextsc(double value){
        // Same formatting and negative-zero cleanup as getFormatNumberTexts, without a template.
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String text_number = decimalFormat.format(value);
        if(Double.valueOf(text_number)==0){
            text_number="0.00";
        }
        return String.valueOf(text_number);
    }

    /**
     * Each "{i}" is found in the template as it stands after the earlier replacements, so for
     * "{0}买{1}" with "A" and "BC" the second span starts at 2. A null argument throws
     * NullPointerException on toString.
     */
    public static void setHighlightText(TextView textView, String format, Object ... args) {
        int[] args_leftBraceIndex = new int[args.length];
        int[] args_len = new int[args.length];
        for (int i = 0; i < args.length; i++) {
            Object object = args[i];
            String arg = object.toString();
            String pattern = "{" + i + "}";
            int leftBraceIndex = format.indexOf(pattern);
            int len = arg.length();
            format = format.replace(pattern, arg);
            args_leftBraceIndex[i] = leftBraceIndex;
            args_len[i] = len;
        }

        RichTextCreator creator = new RichTextCreator(format);
        int color = UIUtil.getColor(R.color.syt_red);
        for (int i = 0; i < args.length; i++) {
            creator.color(color, args_leftBraceIndex[i], args_leftBraceIndex[i] + args_len[i]);
        }
        textView.setText(creator.result());
    }

    private static void setText(TextView textView, long value, String endText) {
        String text;
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        String format = decimalFormat.format(value);
        int len = format.length();
        text = format + endText;
        // The suffix is drawn at three quarters of the view's text size, turned into dp by
        // UIUtil.px2dp; for example, 48 px becomes 36 px before the conversion.
        int textSize= (int) (textView.getTextSize()*3/4);
        int dp= Math.round(UIUtil.px2dp(textSize));
        RichTextCreator creator = new RichTextCreator(text);
        // The span runs from the end of the number to the end of the text, so only the suffix is
        // resized.
        creator.size(dp, len, text.length());
        textView.setText(creator.result());
    }

    private static void setTexts(TextView textView, double value, String endText) {
        String text;
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        String format = decimalFormat.format(value);
        int len = format.length();
        text = format + endText;
        // Same suffix sizing as setText, applied to the two-decimal format, where 1234.5 gives
        // "1234.50" followed by the suffix.
        int textSize= (int) (textView.getTextSize()*3/4);
        int dp= Math.round(UIUtil.px2dp(textSize));
        RichTextCreator creator = new RichTextCreator(text);
        creator.size(dp, len, text.length());
        textView.setText(creator.result());
    }
    public static void setTextMoney(TextView textView,double money,String string){
        // The suffix becomes part of the format pattern, so a '%' in it is read as a format
        // specifier. Formatting uses the default locale, and 3.456 with "元" gives "3.46元".
        textView.setText(String.format("%1$.2f"+string,money));
    }
}

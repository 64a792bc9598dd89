/*
 * Measures and fits text for fixed-width print lines. chLength counts a character in the 0x00–0xFF
 * range as half a width unit and any other character as one whole unit. The DW padding methods and
 * subChString use that measure, while padLeft and padRight count plain characters.
 */
package com.renrimex.sytplus.module.printer;

import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrinterUtil {
    /**
     * Example: "ab中" has length 3 and two single-byte matches, so the result is 3 − 2 + 2/2 = 2.0.
     */
    public static float chLength (String chStr) {
        int va = 0;
        String regEx = "[\\x00-\\xff]";//匹配单字节字符
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(chStr);
        while (matcher.find()) {
            va += 1;
        }
        return (float) (chStr.length() - va + (va / 2.0));//单字节字符按半个宽度计算
    }

    /**
     * The padding is counted in chars, so a symbol longer than one char can push the result past
     * allLength.
     */
    public static String padLeft(String data, String symbol, int allLength) {
        StringBuilder sb = new StringBuilder(data);
        while(sb.length() < allLength) {
            sb.insert(0, symbol);
        }
        return sb.toString();
    }

    public static String padRight(String data, String symbol, int allLength) {
        StringBuilder sb = new StringBuilder(data);
        while(sb.length() < allLength) {
            sb.append(symbol);
        }
        return sb.toString();
    }

    /**
     * The width is doubled so that it compares in half-width units. Example: "中" padded with "0"
     * to 4 becomes "0中" (width 3) and then "00中" (width 4).
     */
    public String padLeftDW(String data, String symbol, int allLength) {
        StringBuilder sb = new StringBuilder(data);
        while(chLength(sb.toString())*2 < allLength) {
            sb.insert(0, symbol);
        }
        return sb.toString();
    }

    public static String padRightDW(String data, String symbol, int allLength) {
        StringBuilder sb = new StringBuilder(data);
        while(chLength(sb.toString())*2 < allLength) {
            sb.append(symbol);
        }
        return sb.toString();
    }

    /**
     * Returns the piece of data that starts at index start and has a display width of at most
     * length, measured with chLength.
     */
    public static String subChString(String data, int start, float length, boolean isLast) {
        LogUtil.d("PRINT", data);
        String robotData = "";

        // The last piece takes the rest of the string from start and leaves the width cut to
        // StringUtil. When start equals the length, it returns "".
        if (isLast) {
            if (start != data.length()) {
                String result;
                try {
                    result = StringUtil.subStringByChAndEn(data.substring(start, data.length()), length);
                } catch (Exception e) {
                    LogUtil.d("PRINT", "======start:" + start + " l:" + length);
                    throw e;
                }
                return result;
            } else {
                return "";
            }
        }
        // The length is rounded half up to a char count and clamped to what remains. Example: a
        // length of 1.5 gives 2 chars.
        int l = (int)(length + 0.5);
        if (start+l > data.length()) {
            l = data.length() - start;
        }
        if (l == 0) {
            return "";
        }
        try {
            robotData = data.substring(start, start+l);
        } catch (Exception e) {
            LogUtil.d("PRINT", "======start:" + start + " l:" + l);
            throw e;
        }
        // Chars are dropped from the end until the width fits. Example: "中文" (width 2) with a
        // length of 1.5 becomes "中".
        while (chLength(robotData) > length) {
            robotData = robotData.substring(0, robotData.length() - 1);
        }
        return robotData;
    }
}

/*
 * String checks, padding and length measures that weigh characters in the CJK range U+4E00 to
 * U+9FA5 as double width, plus Base64 encoding and decoding of UTF-8 text. getLength counts those
 * characters as 2 and others as 1, and subStringByChAndEn uses that count to undo a cut that came
 * out too long, so the two must agree on the range. isSpecial combines a punctuation pattern with
 * a per-char test from getIsEmoji.
 */
package com.renrimex.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Null gives ""; NO_WRAP keeps the output on one line with no trailing newline, and setDecrypt
     * decodes with the same flag.
     */
    public static String setEncryption(String word) {
        String encode = "";
        try {
            if (word != null) {
                encode = Base64.encodeToString(word.getBytes("utf-8"), Base64.NO_WRAP);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * Null gives "" and still logs a length of 0.
     */
    public static String setDecrypt(String word) {
        String decode = "";
        try {
            if (word != null) {
                decode = new String(Base64.decode(word, Base64.NO_WRAP), "utf-8");
            }
            Log.i("Tag", "decode wrods length = " + decode.length());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decode;
    }

    /**
     * 是否是数字
     *
     * @param txt
     * @return
     */
    public static boolean isNumber(String txt) {
        // One or more digits with an optional fraction: "12" and "12.5" pass, while ".5", "12."
        // and "-1" fail.
        return txt == null ? false : txt.matches("^\\d+?(\\.\\d+)?$");
    }

    /**
     * 是否是手机号
     *
     * @param str
     * @return
     */
    public static boolean isPhone(String str) {
        // Exactly 11 digits, the first being 1.
        return TextUtils.isEmpty(str) ? false : str.matches("^1\\d{10}$");
    }

    public static boolean isBankAccount(String str) {
        // Spaces are stripped first, so "1234 5678 9012 3456" counts as 16 digits and passes; only
        // 15, 16 or 19 digits are accepted.
        return isEmpty(str) ? false : str.replace(" ", "").matches("^(\\d{15,16}|\\d{19})$");
    }

    /**
     * 是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text also counts as empty, unlike TextUtils.isEmpty.
        return str == null ? true : TextUtils.isEmpty(str.trim());
    }

    /**
     * 在字符串左边补齐字符
     *
     * @param str
     * 源字符串
     * @param length
     * 最终长度
     * @param ch
     * 补齐字符
     * @return
     */
    public static String padLeft(String str, int length, char ch) {
        // Never truncates: a string already at or beyond length comes back unchanged; padLeft("7",
        // 2, '0') gives "07".
        while (str.length() < length) {
            str = ch + str;
        }
        return str;
    }

    /**
     * 在字符串右边补齐字符
     *
     * @param str
     * 源字符串
     * @param length
     * 最终长度
     * @param ch
     * 补齐字符
     * @return
     */
    public static String padRight(String str, int length, char ch) {
        while (str.length() < length) {
            str += ch;
        }
        return str;
    }

    /**
     * 获取字符中的数字
     *
     * @param strValue
     * 要解析的字符串
     * @return 数字
     */
    public static Integer getNumber(String strValue) {
        Integer number = null;
        if (null != strValue) {
            // Takes only the first run of digits: "a12b34" gives 12 and no digits gives null; a
            // run beyond int range makes parseInt throw NumberFormatException.
            Pattern intPattern = Pattern.compile("(\\d+)");
            Matcher intMatcher = intPattern.matcher(strValue);
            if (intMatcher.find()) {
                number = Integer.parseInt(intMatcher.group(1));
            }
        }
        return number;
    }

    /**
     * 获取字符串长度 英文1个字母 = 1个单位
     *
     * @param value
     * 字符串
     * @return
     */
    public static int getLength(String value) {
        int valueLength = 0;
        // Counts each UTF-16 char, CJK as 2 and everything else as 1, so "ab中" is 4.
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * 获取字符串长度 英文0.5个字母 = 1个单位
     *
     * @param value
     * 字符串
     * @return
     */
    public static int getStrLength(String value) {
        // Half units are summed and rounded up: "ab中" is 0.5 + 0.5 + 1 = 2, and "a中" is 1.5,
        // returned as 2.
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为1，否则为0.5
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为1
                valueLength += 1;
            } else {
                // 其他字符长度为0.5
                valueLength += 0.5;
            }
        }
        // 进位取整
        return (int) (Math.ceil(valueLength));
    }

    /**
     * 中英混合的String截取方法
     *
     * @param str    需要截取的字符串
     * @param subLen 字符串显示的长度 (中文长度为1，英文长度为0.5)
     */
    public static String subStringByChAndEn(String str, float subLen) {
        String temp = "";// 定义临时字符串
        String chinese = "[\u4e00-\u9fa5]";
        int indexToSubstring = 0;
        float subLenTemp = subLen;
        for (int i = 0; i < str.length(); i++) {
            temp = str.substring(i, i + 1);
            if (temp.matches(chinese)) {
                // 如果当前字符是中文,那么长度减少1
                subLenTemp -= 1;
                indexToSubstring++;
            } else {
                // 如果是英文,则长度减少0.5个单位
                subLenTemp -= 0.5;
                indexToSubstring++;
            }
            // Cuts when the remaining budget reaches exactly 0 or 0.5. E.g. subLen 2 on "ab中文": a
            // leaves 1.5, b 1, 中 0 at index 3, so "ab中文" is tried, its getLength 6 exceeds 4, and
            // "ab中" is kept.
            if (subLenTemp == 0 || subLenTemp == 0.5) {
                // 如果长度减少后刚好出现0或0.5
                // 尝试多截取一个字符,超出长度时再去掉
                if (indexToSubstring >= str.length()) {
                    str = str.substring(0, indexToSubstring);
                } else {
                    str = str.substring(0, indexToSubstring + 1);
                    if (StringUtil.getLength(str) > (2 * subLen)) {
                        str = str.substring(0, indexToSubstring);
                    }
                }
                break;
            }
            // If the budget never reaches 0 or 0.5, the whole string is returned.
            if (i == str.length() - 1) {
                str = str.substring(0, str.length());
            }
        }
        return str;
    }

    // 名称中不能包含特殊字符
    public static boolean isSpecial(String string) {
        boolean flag = false;
        String regEx = "[`~!@$%^&*()+=|{}':;',\\[\\].<>/?~！@\u2460￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);

        //判断是否有emoj
        boolean containEmoji = false;
        // Any char outside getIsEmoji's allowed ranges sets the flag, including each half of the
        // surrogate pair an emoji is stored as.
        for (int i = 0; i < string.length(); i++) {
            char hs = string.charAt(i);
            if (getIsEmoji(hs)) {
                containEmoji = true;
            }
        }

        if (m.find() || containEmoji) {
            flag = true;
        }
        return flag;
    }

    public static boolean getIsEmoji(char codePoint) {
        // Returns false for 0x0, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD; surrogates
        // 0xD800 to 0xDFFF, other control chars and 0xFFFE or 0xFFFF return true.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}

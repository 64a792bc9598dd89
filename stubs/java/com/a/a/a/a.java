// Stand-in for an obfuscated character helper from a bundled printer library (com.a.a.a.a); the
// library is not served, so this replacement is written from its caller (PrinterTask).
package com.a.a.a;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class a {
    private static final Charset GBK = Charset.forName("GBK");

    /**
     * 是否双倍宽的字符：打印机按 GBK 收字，ASCII 是单字节半角，GBK 里的其他字符（汉字、全角符号等）
     * 都是双字节全角；GBK 编不了的字符会变成单字节的 '?'。
     */
    public static boolean b(char ch) {
        if (ch < 0x80) return false;
        CharsetEncoder encoder = GBK.newEncoder();
        return encoder.canEncode(ch);
    }
}

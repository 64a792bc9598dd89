/*
 * Offers v, d and e logging calls that take a tag and a message and write nothing.
 */
package com.renrimex.sytplus.utils;

// 日志输出已关闭，各方法为空实现
public class LogUtil {

    public static void v(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

}

/*
 * Measures and empties two places: the app's internal cache directory and, only while external
 * storage is mounted, its external cache directory. Sizes come from a recursive sum of file
 * lengths, which getFormatSize turns into text. Clearing walks the same directories depth first.
 */
package com.renrimex.sytplus.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清除：应用的内部缓存目录和外部缓存目录（SD 卡已挂载时）。
 */
public class CleanMessageUtil {

    /**
     * 缓存总大小的文字，例如 "0KB"、"12.34KB"、"1.5MB"。
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存：删除两个缓存目录里的全部内容，目录本身保留。
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Recursing first empties the folder, since File.delete cannot remove a folder
                // that still has entries.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Bytes as text in KB, MB, GB or TB with at most two decimals; anything under 1KB is "0KB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is TB. For example, 1536000
        // bytes is 1500KB, then 1.46484375MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Starting from Double.toString makes HALF_UP round the printed decimal rather than the
        // double's exact binary value, so 1.46484375 becomes 1.46.
        BigDecimal result = new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Zeros left by rounding are dropped, so 2048 bytes gives "2KB" and 1.50 gives "1.5".
        return result.stripTrailingZeros().toPlainString() + units[unit];
    }
}

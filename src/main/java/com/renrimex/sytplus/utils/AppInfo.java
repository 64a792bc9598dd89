/*
 * Static helpers: two read the installed package's manifest data through the application context
 * and return "" on failure, and one sizes a ListView to fit all its rows.
 */
package com.renrimex.sytplus.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renrimex.BaseApplication;

/**
 * 应用信息：版本号、渠道，以及列表高度的辅助方法。
 */
public class AppInfo {

    /**
     * versionName from the manifest, e.g. "1.0"; "" if the package cannot be read.
     */
    public static String getAppVersion() {
        Context context = BaseApplication.getApp();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, and callers get "" instead.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道：manifest 中 meta-data UMENG_CHANNEL 的值，没有配置时为 ""。
     */
    public static String getChannel() {
        Context context = BaseApplication.getApp();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // toString covers values that are not strings: a numeric meta-data value
                    // arrives as a number, so 100 becomes "100".
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 让嵌套在滚动容器里的 ListView 显示全部行：高度设为所有行高与分隔线之和。
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, ListAdapter adapter) {
        if (listView == null || adapter == null) {
            return;
        }
        int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        // Before the first layout the width is 0, so rows are measured without a width limit, and
        // wrapping text may measure shorter than it is on screen.
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new row is built for every position with no recycling, so the cost grows with the
            // number of rows.
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                // Rows created without layout params get match-parent width and wrap-content
                // height for measuring.
                item.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            return;
        }
        // Rows, plus one divider between each pair, plus padding: 3 rows of 48 px with 1 px
        // dividers and 8 px top and bottom give 144 + 2 + 16 = 162. No rows leaves only the
        // padding.
        params.height = totalHeight
                + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}

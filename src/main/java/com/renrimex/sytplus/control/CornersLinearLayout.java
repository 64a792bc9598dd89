/*
 * A LinearLayout whose background is replaced, on each setRoundColor call, by a new rounded
 * rectangle drawable with a solid colour. Until that call it keeps the background set by its
 * layout.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.renrimex.utils.UIUtil;

/**
 * 圆角背景的 LinearLayout。
 */
public class CornersLinearLayout extends LinearLayout {

    public CornersLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置圆角和背景色。
     *
     * @param round 圆角半径（dp），例如 3 表示 3dp
     * @param color ARGB 背景色
     */
    public void setRoundColor(float round, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes the radius in pixels, so the dp value goes through UIUtil.dp2px
        // first.
        drawable.setCornerRadius(UIUtil.dp2px(round));
        drawable.setColor(color);
        setBackground(drawable);
    }
}

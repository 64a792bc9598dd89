/*
 * Draws a filled, anti-aliased circle centred in the view, with a diameter equal to the smaller of
 * width and height. setColor swaps the fill colour and redraws.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形背景：在视图中央画一个实心圆，直径取宽高中较小的一边。
 */
public class CircleBackgroundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffFDAEAE);
    }

    /**
     * @param color ARGB 颜色，例如 0xff97E0F9
     */
    public void setColor(int color) {
        paint.setColor(color);
        // invalidate makes onDraw run again with the new colour.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 200x100 view the radius is 50, and the circle is centred at (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}

/*
 * An ImageView that clips its own drawing to a rounded rectangle the size of the view. The radius
 * is 5dp, converted to pixels once in the constructor.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 四角为圆角的 ImageView（圆角半径 5dp），用于商品图片。
 */
public class CustomRoundAngleImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 this gives a 10px radius.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the drawing is clipped; layout and scaling stay those of a plain ImageView.
        int save = canvas.save();
        // The path is rebuilt on every draw, so it follows size changes.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so drawing that follows on the same
        // canvas is not clipped.
        canvas.restoreToCount(save);
    }
}

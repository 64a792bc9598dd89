/*
 * Shows an image through a matrix made of two parts. baseMatrix fits the drawable, centred, inside
 * the padded view, and userMatrix holds the zoom and drag applied on top of it. resetMatrix
 * rebuilds the base and clears the user part when the image or the size changes. Each gesture
 * edits userMatrix and calls applyMatrix, which combines both parts, moves the result so it leaves
 * no gap and hands it to the ImageView. The user scale read back from userMatrix sets the rules:
 * zoom stays between 1 and 4, dragging works only above 1, and a double tap toggles.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放、拖动的图片：图片先居中完整显示，双指缩放（1 到 4 倍），放大后可拖动，双击在原始大小与 2 倍之间切换。
 */
public class MatrixImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** 居中完整显示时的矩阵 */
    private final Matrix baseMatrix = new Matrix();
    /** 用户缩放、拖动的矩阵，叠加在 baseMatrix 之后 */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes the detector keep following the gesture, so scrolls
                // and taps get reported.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1 the image already fits, so drags are ignored.
                if (getUserScale() > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap while zoomed clears userMatrix and returns to the centred fit;
                // otherwise it zooms 2x around the tap point.
                if (getUserScale() > 1f) {
                    userMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onTouchEvent consumes every event, so single taps are passed on here to keep
                // click listeners working.
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before this class's fields exist.
        if (baseMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (baseMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable the view handles touches like a plain ImageView.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch, so the moving fingers are not also taken
        // as a drag.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // While zoomed, the parent must not steal the drag.
        if (getParent() != null) {
            // At scale 1 the parent may intercept the gesture again.
            getParent().requestDisallowInterceptTouchEvent(getUserScale() > 1f);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 回到居中完整显示。
     */
    private void resetMatrix() {
        userMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // A zero-sized view, or a drawable without intrinsic size (a colour drawable reports -1),
        // leaves baseMatrix as the identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + vw, getPaddingTop() + vh);
            // CENTER scales uniformly and centres. A 400x200 image in a 200x200 area is scaled by
            // 0.5 to 200x100 and placed 50px down.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getUserScale() {
        userMatrix.getValues(values);
        // Only MSCALE_X is read. userMatrix only ever gets equal x and y scales plus translations,
        // so it equals the y scale.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getUserScale();
        // At scale 3, a pinch factor of 2 asks for 6, which is clamped to 4, so the applied factor
        // becomes 4/3. At scale 1 a factor of 0.5 is turned into 1. postScale keeps the focus
        // point fixed.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        userMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the image from leaving gaps: a side smaller than the view is centred, a larger side
     * may not be dragged past its edges.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(userMatrix);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // The bounds are the padded view area, the same area that resetMatrix fits into.
            float dx = fix(rect.left, rect.right, getPaddingLeft(), getWidth() - getPaddingRight());
            float dy = fix(rect.top, rect.bottom, getPaddingTop(), getHeight() - getPaddingBottom());
            if (dx != 0 || dy != 0) {
                // The correction is also written into userMatrix, so the next gesture starts from
                // the corrected position.
                userMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
            setImageMatrix(drawMatrix);
        } else {
            setImageMatrix(null);
        }
    }

    private static float fix(float start, float end, float viewStart, float viewEnd) {
        float size = end - start;
        float viewSize = viewEnd - viewStart;
        if (size <= viewSize) {
            // A side that fits is centred: a 100px image starting at 0 in a 0–300 view moves by
            // 100. A larger side is pulled back when a gap opens at its start or end, and
            // otherwise left in place.
            return viewStart + (viewSize - size) / 2f - start;
        }
        if (start > viewStart) {
            return viewStart - start;
        }
        if (end < viewEnd) {
            return viewEnd - end;
        }
        return 0;
    }
}

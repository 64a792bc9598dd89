/*
 * Draws a column of items around selectedIndex and scrolls it with the finger. During a drag,
 * offset holds the pixel shift of the rows and is folded into selectedIndex each time it passes
 * half a row, so it stays within plus or minus half a row. On release, settle animates offset back
 * to 0 and reports a changed index. Row height is a fifth of the view height, recomputed from
 * getHeight on each draw and touch. setData and setSelectedIndex change the selection without
 * telling the listener.
 */
package com.renrimex.sytplus.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的一列选项，选中项显示在中间。上下拖动切换选项，松手后对齐到最近的一项，
 * 并在选中项改变时通知 listener。各项的文字取自 toString()。
 */
public class PickerView extends View {

    /** 同时可见的行数，选中行在正中 */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    private final float selectedTextSize;

    private List<Object> data = new ArrayList<>();
    private int selectedIndex = 0;
    /** 拖动中的偏移（像素），向下为正 */
    private float offset = 0;
    private float lastY;
    /**
     * This is the index at touch-down. settle compares against it, so a drag that ends on the same
     * row reports nothing.
     */
    private int downIndex;
    /**
     * A new touch or setSelectedIndex stops this animation, so it no longer writes offset.
     */
    private ValueAnimator animator;
    private PickerViewListener listener;

    public PickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        textSize = 14 * density;
        selectedTextSize = 17 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffE5E5E5);
        linePaint.setStrokeWidth(density);
    }

    public void setListener(PickerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the items. The selected index is kept, or moved to the last item when the new list
     * is shorter (31 days to 30 selects day 30).
     */
    public void setData(List<Object> data) {
        // A null list is replaced by a new empty one.
        this.data = data == null ? new ArrayList<>() : data;
        if (selectedIndex >= this.data.size()) {
            // An empty list leaves index 0, and getSelectedValue then returns null.
            selectedIndex = Math.max(0, this.data.size() - 1);
        }
        invalidate();
    }

    /**
     * Selects an item without telling the listener. An index out of range is ignored.
     */
    public void setSelectedIndex(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        // Stopping first keeps a running settle from overwriting the offset reset below.
        stopAnimation();
        selectedIndex = index;
        offset = 0;
        invalidate();
    }

    /**
     * The selected item, or null while the list is empty.
     */
    public Object getSelectedValue() {
        return data.isEmpty() ? null : data.get(selectedIndex);
    }

    private float getItemHeight() {
        return getHeight() / (float) VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        // Before layout the height is 0, so nothing is drawn.
        if (itemHeight <= 0 || data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // half is 3: one extra row is drawn beyond the two visible on each side, so rows sliding
        // in during a drag are not blank.
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // Text shrinks and fades with its distance from the centre row.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            // Size falls from 17dp on the centre row to 14dp one row away and stays at 14dp beyond
            // that.
            paint.setTextSize(selectedTextSize - (selectedTextSize - textSize) * Math.min(1f, Math.abs(y - centerY) / itemHeight));
            // Gray runs from 0x33 at the centre to 0x99 three rows away. One row away, distance
            // 1/3 gives 0x33 + 0x66/3 = 0x55.
            int gray = (int) (0x33 + (0x99 - 0x33) * distance);
            // The gray value is copied into red, green and blue, with full alpha.
            paint.setColor(0xff000000 | (gray << 16) | (gray << 8) | gray);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical centre on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(data.get(index)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not taken.
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getY();
                downIndex = selectedIndex;
                if (getParent() != null) {
                    // This stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings earlier items to the centre.
                while (offset > itemHeight / 2 && selectedIndex > 0) {
                    selectedIndex--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selectedIndex < data.size() - 1) {
                    selectedIndex++;
                    offset += itemHeight;
                }
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        // Other actions, such as a second finger going down, fall through to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Slides the centre row back into place, then reports the change.
     */
    private void settle() {
        // Animates from the current offset, which lies within ±half a row, to 0 over 150 ms.
        animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // The listener is called at release, as the animation starts, not when it ends.
        if (selectedIndex != downIndex && listener != null) {
            listener.onSelectedIndexChanged(this, selectedIndex);
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public interface PickerViewListener {
        void onSelectedIndexChanged(PickerView pickerView, int index);
    }
}

/*
 * A FrameLayout that passes each size change to one optional listener after the superclass has
 * handled it. The listener gets the new and the previous width and height; the previous values are
 * 0 when the view has just been added to a hierarchy.
 */
package com.renrimex.sytplus.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SizeChangedFrameLayout extends FrameLayout {
    private SizeChangedFrameLayoutListener listener;

    public SizeChangedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangedFrameLayoutListener getListener() {
        return listener;
    }

    public void setListener(SizeChangedFrameLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set, the size change is handled only by the superclass.
        if (listener != null) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public interface SizeChangedFrameLayoutListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}

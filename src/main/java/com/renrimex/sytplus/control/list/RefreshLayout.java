/*
 * A SwipeRefreshLayout that does not intercept mostly horizontal moves, so horizontally scrolling
 * children get them. Once a horizontal move reaches 100px from the down point, it stops
 * intercepting for the rest of that gesture.
 */
package com.renrimex.sytplus.control.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(@NonNull Context context) {
        super(context);
    }

    public RefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Down-point coordinates, plus a flag latched by a wide horizontal move and cleared on each
     * DOWN.
     */
    float lastx=0;
    float lasty=0;
    boolean ismovepic = false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastx=ev.getX();
            lasty=ev.getY();
            ismovepic = false;

            return super.onInterceptTouchEvent(ev);
        } else {
            int action = MotionEventCompat.getActionMasked(ev);
            // Distances are measured from the down point, not the previous event. For example, dx
            // 120 and dy 30 sets the latch, and a later dx 50 and dy 80 is still not intercepted.
            int mx= (int) Math.abs(ev.getX()-lastx);
            int my= (int) Math.abs(ev.getY()-lasty);
            if(mx>my){
                // X轴移动大于Y轴时不拦截
                if(mx>=100) {
                    ismovepic = true;
                }
                return false;
            }else {
                //Y轴滑动拦截事件,不分发

                if (!ismovepic) {
                    return super.onInterceptTouchEvent(ev);
                }
                return false;
            }
        }
    }
}

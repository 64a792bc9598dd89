/*
 * Turns raw touches on a view into simple callbacks by installing a touch listener that feeds
 * every MotionEvent to a GestureDetector. attachGesture reports taps and long presses as integer
 * codes, and attachFlingGesture reports fling velocities. Each call replaces the view's current
 * touch listener, so calling both on one view leaves only the second active.
 */
package com.renrimex.sytplus.utils;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;

public class GestureUtil {

    /**
     * Codes passed to the callback of attachGesture, one for each kind of gesture recognized.
     */
    public static final int GESTURE_SINGLE_TAP = 0;
    public static final int GESTURE_DOUBLE_TAP = 1;
    public static final int GESTURE_LONG_PRESS = 2;

    /**
     * A double tap first reports GESTURE_SINGLE_TAP on the first tap's release and then
     * GESTURE_DOUBLE_TAP, because the detector calls onSingleTapUp before it can know that a
     * second tap will follow.
     */
    public static void attachGesture(View view, Action1<Integer> action) {
        GestureDetector gestureDetector = new GestureDetector(view.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        action.run(GESTURE_DOUBLE_TAP);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        action.run(GESTURE_LONG_PRESS);
                        super.onLongPress(e);
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        action.run(GESTURE_SINGLE_TAP);
                        return super.onSingleTapUp(e);
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }
                });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The detector's return value decides whether the view consumes the event; a false
                // result lets the view's own touch handling run.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public static void attachFlingGesture(View view, Action2<Float,Float> action) {
        GestureDetector gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the following move and up events coming to this
                // listener, so a fling can be recognized even on a view that does not consume
                // touches itself.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocities are in pixels per second and signed by direction; a leftward
                // swipe gives a negative velocityX.
                action.run(velocityX,velocityY);
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("GESTURE", "onTouch");
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
}

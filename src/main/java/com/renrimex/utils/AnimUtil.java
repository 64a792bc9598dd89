/*
 * Slides or fades a View in and out over 200 ms, making it VISIBLE before a show and setting it to
 * GONE once a hide ends. The direction constants choose the edge for the slide helpers. Those
 * helpers build a TranslateAnimation whose offsets are multiples of the view's own size, so -1 on
 * X means one full view width to the left. Each public method attaches a listener that runs the
 * optional callback when the animation ends, starts the animation on the view and returns it. The
 * hide methods start nothing and return null when the view is already GONE.
 */
package com.renrimex.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画实用类
 */
public class AnimUtil {
    /** 向本控件左方向 / 本控件动向左边 */
    public final static int ANIM_DIRECTION_LEFT = 0;

    /** 向本控件上方向 / 本控件动向上边 */
    public final static int ANIM_DIRECTION_TOP = 1;

    /** 向本控件右方向 / 本控件动向右边 */
    public final static int ANIM_DIRECTION_RIGHT = 2;

    /** 从本控件底方向 / 本控件动向底边 */
    public final static int ANIM_DIRECTION_BOTTOM = 3;

    /** 默认时间(ms) */
    private final static int DEFAULT_DURATION = 200;

    /**
     * 根据方向显示控件
     *
     * @param view 要显示的控件
     * @param direction 方向
     * @param completedCallback 显示完成回调
     */
    public static Animation showByDirection(final View view, int direction,
                                            final Runnable completedCallback) {
        TranslateAnimation inAnim = createInDirectionAnim(direction);
        // Visibility is set before startAnimation so the view is on screen for the whole slide; a
        // GONE or INVISIBLE view would animate without being drawn.
        view.setVisibility(View.VISIBLE);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A null callback is allowed; the animation then only moves the view.
                if (completedCallback != null) {
                    completedCallback.run();
                }
            }
        });
        // The returned animation is the one running on the view, so a caller can cancel it or read
        // its state.
        view.startAnimation(inAnim);
        return inAnim;
    }

    /**
     * 根据方向隐藏控件
     *
     * @param view 要隐藏的控件
     * @param direction 方向
     * @param hideCompletedCallback 隐藏完成回调
     */
    public static Animation hideByDirection(final View view, int direction,
                                            final Runnable hideCompletedCallback) {
        // A GONE view is already hidden, so nothing starts and callers get null; an INVISIBLE view
        // still animates and ends GONE.
        if (view.getVisibility() == View.GONE) {
            return null;
        } else {
            TranslateAnimation outAnim = createOutDirectionAnim(direction);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE is applied only when the slide ends, so the view keeps its place and
                    // stays drawn while moving out; the callback runs after this and sees the view
                    // already GONE.
                    view.setVisibility(View.GONE);
                    if (hideCompletedCallback != null) {
                        hideCompletedCallback.run();
                    }
                }
            });
            view.startAnimation(outAnim);
            return outAnim;
        }
    }

    /**
     * 创建指定方向的移入动画
     *
     * @param direction 方向
     */
    private static TranslateAnimation createInDirectionAnim(int direction) {
        // Offsets start at 0, so a direction outside 0 to 3 falls through the switch and builds a
        // zero-distance move that only delays the callback by the duration.
        float fromXDelta = 0.0f;
        float fromYDelta = 0.0f;
        switch (direction) {
            case ANIM_DIRECTION_LEFT:
                // With RELATIVE_TO_SELF, -1 starts the view one full width to the left of its
                // place; e.g. a 300 px wide view begins at x offset -300 and slides to 0.
                fromXDelta = -1.0f;
                fromYDelta = 0.0f;
                break;
            case ANIM_DIRECTION_TOP:
                fromXDelta = 0.0f;
                fromYDelta = -1.0f;
                break;
            case ANIM_DIRECTION_RIGHT:
                fromXDelta = 1.0f;
                fromYDelta = 0.0f;
                break;
            case ANIM_DIRECTION_BOTTOM:
                fromXDelta = 0.0f;
                fromYDelta = 1.0f;
                break;
        }
        // Each end delta is 0, so the view always finishes at its laid-out position whatever the
        // start offset.
        TranslateAnimation moveInAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                fromXDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                fromYDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                0);
        moveInAnim.setDuration(DEFAULT_DURATION);
        return moveInAnim;
    }

    /**
     * 创建指定方向的移除动画
     *
     * @param direction 方向
     */
    private static TranslateAnimation createOutDirectionAnim(int direction) {
        // Mirrors createInDirectionAnim: the start is 0 and the end moves the view one full width
        // or height past the chosen edge, e.g. BOTTOM ends one view height below; unknown
        // directions end where they start.
        float toXDelta = 0.0f;
        float toYDelta = 0.0f;
        switch (direction) {
            case ANIM_DIRECTION_LEFT:
                toXDelta = -1.0f;
                toYDelta = 0.0f;
                break;
            case ANIM_DIRECTION_TOP:
                toXDelta = 0.0f;
                toYDelta = -1.0f;
                break;
            case ANIM_DIRECTION_RIGHT:
                toXDelta = 1.0f;
                toYDelta = 0.0f;
                break;
            case ANIM_DIRECTION_BOTTOM:
                toXDelta = 0.0f;
                toYDelta = 1.0f;
                break;
        }
        TranslateAnimation outAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                toXDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                0,
                TranslateAnimation.RELATIVE_TO_SELF,
                toYDelta);
        outAnim.setDuration(DEFAULT_DURATION);
        return outAnim;
    }

    /**
     * 渐隐渐现显示控件
     *
     * @param view 控件
     * @param completedCallback 显示完成回调
     */
    public static Animation showByAlpha(final View view, final Runnable completedCallback) {
        // Opacity runs from fully transparent (0) to fully opaque (1) over DEFAULT_DURATION; no
        // direction is involved.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(DEFAULT_DURATION);
        view.setVisibility(View.VISIBLE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(completedCallback != null) {
                    completedCallback.run();
                }
            }
        });
        view.startAnimation(alphaAnimation);
        return alphaAnimation;
    }

    /**
     * 渐隐渐现隐藏控件
     *
     * @param view 要隐藏的控件
     */
    public static Animation hideByAlpha(final View view, final Runnable completedCallback) {
        // Same GONE early return as hideByDirection, so hiding an already hidden view is ignored
        // and returns null.
        if(view.getVisibility() == View.GONE) {
            return null;
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setDuration(DEFAULT_DURATION);
            // The view is forced VISIBLE so an INVISIBLE view also plays the fade; it becomes GONE
            // when the fade ends and before the callback runs.
            view.setVisibility(View.VISIBLE);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    if(completedCallback != null) {
                        completedCallback.run();
                    }
                }
            });
            view.startAnimation(alphaAnimation);
            return alphaAnimation;
        }
    }
}

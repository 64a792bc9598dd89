/*
 * A list row that places subclass content in a container the user can drag left to uncover a strip
 * of command buttons behind it. dispatchTouchEvent drives the slide. DOWN records the start point,
 * and MOVE waits for a clearly horizontal gesture before moving the content by changing its left
 * margin. UP or CANCEL then settles the row open or shut by fling speed or by how far it was
 * dragged, using ScrollAnim. The touch points, times and the moving and canMoving flags are shared
 * across these calls within one gesture. A listener gets clicks, long clicks and command taps, and
 * can veto touches on the content.
 */
package com.renrimex.sytplus.control.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.common.SytViewManager;
import com.renrimex.sytplus.utils.GestureUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.ui.Point;
import com.renrimex.utils.AlertDialogManager;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;

public abstract class GpMiscListViewItem<T> extends FrameLayout {
    /**
     * Upper bound, in milliseconds, for a settle animation. It is also the time for a slide across
     * the whole button width when there is no fling.
     */
    private static final int ANIM_DURATION = 300;
    /**
     * moving is true while a horizontal drag is in progress. canMoving turns false once the
     * gesture goes vertical and stays false until UP or CANCEL.
     */
    private boolean moving = false;
    private boolean canMoving = true;
    public Dialog mLoading;

    private LinearLayout container;
    private LinearLayout cmdBtnContainer;
    private FrameLayout contentContainer;
    /**
     * pointPrev/prevTime and pointCurrent/currentTime hold the last two drag samples, which give
     * the release velocity.
     */
    private Point pointDown;
    private Point pointCurrent;
    private Point pointPrev;
    private long prevTime;
    private long currentTime;
    /**
     * Content x when the drag began. The finger's offset from pointDown is added to it.
     */
    private int downX;
    private GpMiscListViewItemListener<T> listener;
    private T data;
    private boolean editable;
    private View viewTopLine;
    private View viewBottomLine;
    private Unbinder unbinder;
    protected View rootView;

    public GpMiscListViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);

    }

    protected void initViews(Context context, AttributeSet attrs) {
        this.setClickable(true);
        this.setFocusableInTouchMode(true);
        mLoading = AlertDialogManager.createLoadingDialog(context);

        // The shared row layout must be inflated before the lookups below. The subclass content is
        // added before ButterKnife binds, so the subclass's bound views exist by then.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_misc_list_view, this, true);
        container = (LinearLayout) findViewById(R.id.container);
        cmdBtnContainer = (LinearLayout) findViewById(R.id.cmd_button_container);
        contentContainer = (FrameLayout) findViewById(R.id.content_container);
        viewTopLine = findViewById(R.id.view_top_line);
        viewBottomLine = findViewById(R.id.view_bottom_line);

        contentContainer.addView(View.inflate(BaseApplication.getApp(), getContentView(), null));

        initContentContainer();
        unbinder = ButterKnife.bind(this, rootView);

        // A gesture code of 0 reports a click and 2 reports a long click. Code 1 is ignored.
        GestureUtil.attachGesture(GpMiscListViewItem.this, new Action1<Integer>() {
            @Override
            public void run(Integer integer) {
                if (0 == integer) {
                    if (null != listener) {
                        listener.onClick(data);
                    }
                } else if (1 == integer) {

                } else if (2 == integer) {
                    if (null != listener) {
                        listener.onLongClick(data);
                    }
                }
            }
        });

    }


    private void initContentContainer() {
        // Sets the content width to the full screen width, independent of the parent's measured
        // width.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        lp.width = (int) PhoneState.getScreenSize().width;
        contentContainer.setLayoutParams(lp);
    }

    public GpMiscListViewItemListener<T> getListener() {
        return listener;
    }

    public void setListener(GpMiscListViewItemListener<T> listener) {
        this.listener = listener;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    /**
     * Replaces any earlier buttons. Each button reports its array index as the command id, along
     * with the row position.
     */
    public void setEditButtons(String[] cmds, int position) {
        clearCmdButtons();
        for (int i = 0; i < cmds.length; i++) {
            createCmdButton(cmds[i], i, position);
        }
    }

    public void setEditButtons(Integer[] cmds, int position) {
        clearCmdButtons();
        for (int i = 0; i < cmds.length; i++) {
            createCmdButton(cmds[i], i, position);
        }
    }


    public void onDestroy() {
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }

    public void setData(T data, int position) {
        this.data = data;
        updateData(data, position);
    }

    public T getData() {
        return data;
    }

    public boolean isEditing() {
        // True only when the content is not at 0, sits exactly at minus the button container
        // width, and no drag is under way. With a width of 200, x = -200 gives true, while -150 or
        // 0 gives false.
        return !(contentContainer.getX() == 0 || contentContainer.getX() != -cmdBtnContainer.getWidth() || moving);
    }

    public void cancelEditing() {
        // A velocity of 0 makes the slide time depend on distance instead of fling speed.
        hideCmdButtons(0);
    }

    public void reset() {
        // The running animation is cleared first so it cannot keep writing the margin after this
        // reset.
        contentContainer.clearAnimation();
        setContainerX(0);
        cmdBtnContainer.setVisibility(GONE);
    }

    public void showWaiting() {
        mLoading.show();
    }

    public void hideWaiting() {
        mLoading.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("MISC", "dispatchTouchEvent");
        // Touches inside the content are checked with the listener first. The adapter uses this to
        // close another open row and drop the touch.
        if (inContent(ev)) {


            if (null != listener) {
                if (!listener.canTouch(this)) {
                    return false;
                }
            }
        }

        LogUtil.d("MISC", "onTouchEvent:" + ev.getAction());
        // For editable rows the event still reaches the children, but the method returns true
        // whatever they return, so this row keeps getting the rest of the gesture.
        if (editable) {
            LogUtil.d("MISC", "onTouchEvent1");
            Point point = new Point(ev.getX(), ev.getY());
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a real drag settles the row. The last position is applied first so the
                    // open-or-shut decision sees where the finger lifted.
                    if (moving) {
                        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                            LogUtil.d("TC", "=====11111111111-------------------------");
                        } else {
                            LogUtil.d("TC", "=====22222222222-------------------------");
                        }
                        pointCurrent = point;
                        currentTime = System.currentTimeMillis();
                        updateContainerX();
                        checkShowOrHide();
                    }
                    // The per-gesture flags are reset and the parent is allowed to intercept
                    // again.
                    moving = false;
                    canMoving = true;
                    setParentInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // When a drag starts, pointDown is rebased to the current point so the content
                    // does not jump by the detection threshold. Blocking parent interception keeps
                    // the list from scrolling during the swipe.
                    if (!moving) {
                        if (isMoving(point)) {
                            moving = true;
                            contentContainer.clearAnimation();
                            downX = (int) contentContainer.getX();
                            pointDown = point;
                            showCmdButtonsContainer();
                            setParentInterceptTouchEvent(true);
                        }

                    }
                    if (moving) {
                        // Shifting the samples keeps velocity based on the two most recent MOVE
                        // events.
                        pointPrev = pointCurrent;
                        prevTime = currentTime;

                        pointCurrent = point;
                        currentTime = System.currentTimeMillis();
                        updateContainerX();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // isMoving measures its threshold from this point.
                    pointDown = point;
                    break;
            }
            super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The keyboard is hidden for every touch that reaches this row's own handling.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        return super.onTouchEvent(ev);
    }

    private boolean inContent(MotionEvent ev) {
        float x = ev.getX();
        // Compares the touch x with the content's current span. Once the content has slid left,
        // the uncovered button area falls outside it.
        return (x >= contentContainer.getX() &&
                x < contentContainer.getX() + contentContainer.getWidth());
    }

    protected abstract void updateData(T data, int position);

    protected abstract int getContentView();

    public void setTopLineVisibility(boolean visibility) {
        viewTopLine.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setTopLineHeight(int height) {
        UIUtil.setLayoutHeight(viewTopLine, height);
        viewTopLine.setVisibility(VISIBLE);
    }

    public void setBottomLineVisibility(boolean visibility) {
        viewBottomLine.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setBottomLineHeight(int height) {
        UIUtil.setLayoutHeight(viewBottomLine, height);
        viewBottomLine.setVisibility(VISIBLE);
    }

    /**
     * The arguments are in dp and are converted to pixels here.
     */
    protected void setContainerPadding(int left, int top, int right, int bottom) {
        container.setPadding(UIUtil.dp2px(left), UIUtil.dp2px(top), UIUtil.dp2px(right), UIUtil.dp2px(bottom));
    }


    private void clearCmdButtons() {
        cmdBtnContainer.removeAllViews();
    }

    private void createCmdButton(String text, final int index, final int position) {
        Button btn = new Button(getContext());

        // Builds a text command button with a red background, sized to its text and as tall as the
        // container.
        btn.setBackgroundColor(0xFFFF0000);
        btn.setTextColor(Color.WHITE);
        btn.setText(text);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCmd(index, data, position);
                }
            }
        });

        int paddingHorizontal = UIUtil.dp2px(15.0F);

        btn.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cmdBtnContainer.addView(btn, lp);
    }

    private void createCmdButton(Integer cmdImg, final int index, final int position) {

        ImageView img = new ImageView(getContext());
        // Builds an image command button. The container background is set again on each call, and
        // buttons are spaced by a 20px left margin.
        UIUtil.setCustomStatusColor(img, cmdImg, true);
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCmd(index, data, position);
                }
            }
        });
        cmdBtnContainer.setBackgroundColor(UIUtil.getColor(R.color.c0));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 20;
        cmdBtnContainer.addView(img, lp);
    }

    private void checkShowOrHide() {

        if (pointCurrent == null) {
            return;
        }

        // Velocity is pixels per second from the last two samples, converted to dp. With only one
        // sample it is 0.
        double velocityX = pointPrev == null ? 0 : UIUtil.px2dp((int) ((pointCurrent.x - pointPrev.x) / ((currentTime - prevTime) / 1000.0)));

        LogUtil.d("FLING", "velocityX:" + velocityX);

        // Above 100, direction decides: a rightward fling shuts the row and a leftward fling opens
        // it, at that speed. Otherwise the row opens if more than half the button width shows. For
        // example, width 200 and x = -120 opens it.
        if (Math.abs(velocityX) > 100) {
            if (velocityX > 0) {
                hideCmdButtons(Math.abs(velocityX));
            } else {
                showCmdButtons(Math.abs(velocityX));
            }
        } else if (-contentContainer.getX() > cmdBtnContainer.getWidth() / 2) {
            showCmdButtons(0);
        } else {
            hideCmdButtons(0);
        }
    }

    private boolean isMoving(Point point) {
        if (canMoving) {
            // One sample that is more vertical than horizontal disables dragging for the rest of
            // the gesture. A drag starts only when the horizontal distance beats the vertical by
            // more than 10px; dx 15 and dy 3 gives 12, so it starts.
            if (Math.abs(point.y - pointDown.y) > Math.abs(point.x - pointDown.x)) {
                canMoving = false;
                return false;
            } else if (Math.abs(point.x - pointDown.x) - Math.abs(point.y - pointDown.y) > 10) {
                return true;
            }

            return false;

        }
        return false;
    }


    private void setParentInterceptTouchEvent(boolean value) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(value);
        }
    }

    private void updateContainerX() {
        // Clamped at 0 so the content cannot slide right of its rest position. There is no limit
        // on the left.
        int x = (int) ((downX + pointCurrent.x - pointDown.x));

        if (x > 0) {
            LogUtil.d("FIX", "FIX X:" + x);
            x = 0;
        }

        setContainerX(x);
    }

    private void setContainerX(int x) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        // Position is set through the left margin, so getX reflects it once layout runs.
        lp.leftMargin = x;
        contentContainer.setLayoutParams(lp);
    }


    private void showCmdButtons(double velocityX) {
        int start = (int) contentContainer.getX();
        double end = cmdBtnContainer.getWidth();
        ScrollAnim anim = new ScrollAnim(start, (int) (-end));
        anim.setInterpolator(new DecelerateInterpolator());
        int duration = 0;
        if (velocityX == 0) {
            // With no fling, time is the remaining distance over the button width times 300ms.
            // Width 200 with start -50 leaves 150, giving 225ms. With a fling it is distance over
            // speed per ms. The result is then limited to 60..300ms.
            duration = (int) (Math.abs(-start - end) / end * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);

        } else {
            double pixelsPerMS = velocityX / 1000;
            double distance = Math.abs((-start - end));
            duration = (int) (distance / pixelsPerMS);
        }

        duration = duration > 60 ? duration : 60;
        duration = duration > ANIM_DURATION ? ANIM_DURATION : duration;

        anim.setDuration(duration);
        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    private void hideCmdButtons(double velocityX) {
        int start = (int) contentContainer.getX();
        double end = cmdBtnContainer.getWidth();
        ScrollAnim anim = new ScrollAnim(start, 0);
        anim.setInterpolator(new DecelerateInterpolator());

        int duration = 0;
        if (velocityX == 0) {
            // With no fling, width 200 and start -50 gives 50/200×300 = 75ms. The result is
            // limited to 60..300ms as in showCmdButtons.
            duration = (int) (Math.abs(start) / end * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);

        } else {
            double pixelsPerMS = velocityX / 1000;
            double distance = Math.abs(start);
            duration = (int) (distance / pixelsPerMS);
        }

        duration = duration > 60 ? duration : 60;
        duration = duration > ANIM_DURATION ? ANIM_DURATION : duration;
        anim.setDuration(duration);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Buttons are hidden only after the slide finishes, so they stay visible while the
                // content returns over them. A new drag that cut the slide short keeps them.
                if (!moving) {
                    cmdBtnContainer.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    private void showCmdButtonsContainer() {
        // The strip is shown and matched to the content's height before the drag starts uncovering
        // it.
        cmdBtnContainer.setVisibility(VISIBLE);
        ViewGroup.LayoutParams lp = cmdBtnContainer.getLayoutParams();
        lp.height = contentContainer.getHeight();
        cmdBtnContainer.setLayoutParams(lp);
    }

    /**
     * Animates the content's left margin from beginX to endX using the interpolated time. From 0
     * to -200 at time 0.5, it sets -100.
     */
    class ScrollAnim extends Animation {

        private int beginX;
        private int endX;

        public ScrollAnim(int beginX, int endX) {
            super();
            this.beginX = beginX;
            this.endX = endX;
        }

        @Override
        protected void applyTransformation(float time, Transformation t) {
            super.applyTransformation(time, t);
            int x = (int) (beginX + (endX - beginX) * time);
            setContainerX(x);
        }
    }

    /**
     * Returning false from canTouch makes the row drop that touch event.
     */
    public interface GpMiscListViewItemListener<T> {
        void onClick(T data);

        void onLongClick(T data);

        void onCmd(int id, T data, int position);

        boolean canTouch(GpMiscListViewItem view);

    }
}

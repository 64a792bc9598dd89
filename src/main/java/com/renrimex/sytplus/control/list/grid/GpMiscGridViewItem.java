/*
 * A list row whose content panel can be dragged left, while editable, to uncover a row of command
 * buttons laid behind it. dispatchTouchEvent follows each gesture: once a move is clearly
 * horizontal, it shows the button row, stops the parent from intercepting, and moves the content
 * by its left margin. On release, the speed of the last two samples, or else how far the row is
 * open, decides whether ScrollAnim slides it fully open or back to 0. Taps and long presses
 * reported by GestureUtil go to the listener with the bound data. Subclasses supply the content
 * layout and fill it in updateData.
 */
package com.renrimex.sytplus.control.list.grid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.common.SytViewManager;
import com.renrimex.sytplus.utils.GestureUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.ui.Point;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;

public abstract class GpMiscGridViewItem<T> extends FrameLayout {

    /**
     * Longest slide in ms; a slow release over the full button width also takes this long, and
     * every slide is clamped to 60..300 ms.
     */
    private static final int ANIM_DURATION = 300;

    private LinearLayout container;
    private FrameLayout contentContainer;
    private LinearLayout cmdBtnContainer;

    protected View rootView;
    private Unbinder unbinder;

    private View viewTopLine;
    private View viewBottomLine;

    private GpMiscGridViewItemListener<T> listener;

    private T data;
    private boolean editable;

    /**
     * True from the move that starts a drag until up or cancel; isEditing and the hide animation's
     * end listener both read it.
     */
    private boolean moving = false;

    /**
     * Rebased to the point where the drag starts, so updateContainerX measures the finger's travel
     * from there.
     */
    private Point pointDown;
    private Point pointCurrent;
    /**
     * The last two move samples, paired with prevTime and currentTime, give the release velocity.
     */
    private Point pointPrev;

    /**
     * Cleared once a move is more vertical than horizontal, so that gesture cannot turn into a
     * drag until up or cancel resets it.
     */
    private boolean canMoving = true;

    private long prevTime;
    private long currentTime;

    /**
     * Content x when the drag began, so dragging a row that is already open continues from its
     * open offset.
     */
    private int downX;

        public GpMiscGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    protected void initViews(Context context, AttributeSet attrs) {
        setClickable(true);
        setFocusableInTouchMode(true);

        // With attachToRoot true, inflate returns this view itself, so rootView is this item.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_misc_list_view, this, true);

        container = findViewById(R.id.container);
        cmdBtnContainer = findViewById(R.id.cmd_button_container);

        contentContainer = findViewById(R.id.content_container);
        viewTopLine = findViewById(R.id.view_top_line);
        viewBottomLine = findViewById(R.id.view_bottom_line);

        // The subclass layout is inflated without a parent and placed inside the sliding panel, so
        // it moves with the drag.
        contentContainer.addView(View.inflate(BaseApplication.getApp(), getContentView(), null));

        initContentContainer();

        // 注册框架
        unbinder = ButterKnife.bind(this, rootView);

        // A callback value of 0 sends the bound data to onClick and 2 to onLongClick; 1 does
        // nothing.
        GestureUtil.attachGesture(this, (div) -> {
            if (div == 0) {
                if (listener != null) {
                    listener.onClick(data);
                }
            } else if (div == 1) {

            } else if (div == 2) {
                if (listener != null) {
                    listener.onLongClick(data);
                }
            }
        });
    }

    /**
     * The owner must call this to release the ButterKnife bindings made in initViews.
     */
    public void onDestroy() {
        unbinder.unbind();
        SytViewManager.onDestroy(this);
    }

    /**
     * Gives the sliding panel the full screen width; the cast requires its layout params to be
     * FrameLayout.LayoutParams.
     */
    private void initContentContainer() {
        FrameLayout.LayoutParams param = (LayoutParams) contentContainer.getLayoutParams();
        param.width = (int) PhoneState.getScreenSize().width;
        contentContainer.setLayoutParams(param);
    }

    protected abstract void updateData(T data, int pos);
    protected abstract int getContentView();

    public GpMiscGridViewItemListener<T> getListener() {
        return listener;
    }

    public void setListener(GpMiscGridViewItemListener<T> listener) {
        this.listener = listener;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Replaces the whole button row, one button per string in order, each given its array index.
     */
    public void setEditButtons(String[] btnList, int contentHeight) {
        clearCmdButtons();

        for (int i = 0; i < btnList.length; i++) {
            createCmdButton(btnList[i], i, contentHeight);
        }
    }

    /**
     * Data is stored before updateData runs, so later click callbacks report the new item.
     */
    public void setData(T newData, int pos) {
        data = newData;
        updateData(newData, pos);
    }

    public T getData() {
        return data;
    }

    /**
     * True only when fully open and at rest: x equals minus the button row width (240 wide means x
     * == -240), is not 0, and no drag is under way.
     */
    public boolean isEditing() {
        return contentContainer.getX() != 0 && contentContainer.getX() == -cmdBtnContainer.getWidth()
                && !moving;
    }

    public void cancelEditing() {
        hideCmdButtons(0);
    }

    /**
     * Snaps shut with no animation; the running ScrollAnim is cleared first so it cannot set the
     * margin again.
     */
    public void reset() {
        contentContainer.clearAnimation();
        setContainerX(0);
        cmdBtnContainer.setVisibility(GONE);
    }

    /**
     * When editable, this returns true for every event, so the item keeps getting the rest of the
     * gesture, yet still forwards each event to super so children and onTouchEvent see it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        LogUtil.d("MISC", "onTouchEvent:" + event.getAction());

        if (editable) {
            LogUtil.d("MISC", "onTouchEvent1");
            final Point currentPoint = new Point(event.getX(), event.getY());

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    pointDown = currentPoint;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // On the first move past the threshold, any running slide is stopped, the
                    // current x becomes the base and pointDown is rebased so the content does not
                    // jump by the threshold distance.
                    if (!moving && isMoving(currentPoint)) {
                        moving = true;
                        contentContainer.clearAnimation();
                        downX  = (int) contentContainer.getX();
                        pointDown = currentPoint;

                        showCmdButtonsContainer();

                        // Keeps a scrolling parent from taking over the horizontal drag.
                        setParentInterceptTouchEvent(true);
                    }

                    if (moving) {
                        // Shifts the samples so velocity uses the two most recent moves.
                        pointPrev = pointCurrent;
                        prevTime = currentTime;

                        pointCurrent = currentPoint;
                        currentTime = System.currentTimeMillis();

                        updateContainerX();
                    }

                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (moving) {
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            LogUtil.d("TC", "=====11111111111-------------------------");
                        } else {
                            LogUtil.d("TC", "=====22222222222-------------------------");
                        }


                        // The release point becomes the final sample before positioning and
                        // choosing open or closed.
                        pointCurrent = currentPoint;
                        currentTime = System.currentTimeMillis();

                        updateContainerX();
                        checkShowOrHide();
                    }

                    // Reset on every up or cancel, dragged or not, so the next gesture starts
                    // clean and the parent may intercept again.
                    moving = false;
                    canMoving = true;
                    setParentInterceptTouchEvent(false);
                    break;
                }
            }

            super.dispatchTouchEvent(event);
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the keyboard of the activity from SytActivityManager.lastOrDefault before the
        // default handling.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        return super.onTouchEvent(event);
    }

    public void setTopLineVisibility(boolean visible) {
        viewTopLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBottomLineVisibility(boolean visible) {
        viewBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setContainerPadding(int left, int top, int right, int bottom) {
        // Arguments are dp and are converted to pixels.
        container.setPadding(UIUtil.dp2px(left), UIUtil.dp2px(top), UIUtil.dp2px(right),
                UIUtil.dp2px(bottom));
    }

    private void clearCmdButtons() {
        cmdBtnContainer.removeAllViews();
    }

    /**
     * Each button is as wide as its text plus 15 dp padding on each side and as tall as the row;
     * the summed widths set the open offset.
     */
    private void createCmdButton(String text, int responseId, int contentHeight) {
        Button newButton = new Button(getContext());
        newButton.setBackgroundColor(0xFFFF0000);
        newButton.setTextColor(Color.WHITE);
        newButton.setText(text);
        newButton.setOnClickListener(v -> {

        });

        int padding = UIUtil.dp2px(15.0f);
        newButton.setPadding(padding, 0, padding, 0);

        LinearLayout.LayoutParams param =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        cmdBtnContainer.addView(newButton, param);
    }

    /**
     * Velocity is px per second from the last two samples, converted with px2dp: moving -30 px in
     * 20 ms gives -1500 px/s before conversion. Above 100 in size, direction wins, right closes
     * and left opens; otherwise the row opens if more than half is showing, so with width 240, x =
     * -130 opens since 130 > 120.
     */
    private void checkShowOrHide() {
        double velocityX = 0;
        if (pointCurrent != null && pointPrev != null) {
            velocityX = UIUtil.px2dp((int) ((pointCurrent.x - pointPrev.x) / ((currentTime - prevTime) / 1000.0)));
        }

        LogUtil.d("FLING", "velocityX:" + velocityX);

        if (Math.abs(velocityX) > 100) {
            if (velocityX > 0) {
                hideCmdButtons(Math.abs(velocityX));
            } else {
                showCmdButtons(Math.abs(velocityX));
            }
        } else {
            if (-contentContainer.getX() > cmdBtnContainer.getWidth() / 2) {
                showCmdButtons(0);
            } else {
                hideCmdButtons(0);
            }
        }
    }

    /**
     * A drag starts when horizontal travel beats vertical by more than 10 px: dx 15, dy 3 gives
     * 12, a drag. If vertical ever wins first, canMoving is cleared for the rest of the gesture.
     */
    private boolean isMoving(final Point pointMove) {
        boolean isMove = false;

        if (canMoving) {
            if (Math.abs(pointMove.y - pointDown.y) > Math.abs(pointMove.x - pointDown.x)) {
                canMoving = false;
            } else if (Math.abs(pointMove.x - pointDown.x) - Math.abs(pointMove.y - pointDown.y) > 10) {
                isMove = true;
            }
        }

        return isMove;
    }

    /**
     * Passing true asks the parent not to intercept this gesture; false allows it again.
     */
    private void setParentInterceptTouchEvent(boolean isIntercept) {
        ViewParent parent = getParent();

        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(isIntercept);
        }
    }

    /**
     * New x is the starting x plus the finger's horizontal travel: downX -240 and a move of +100
     * give -140. Only positive values are clamped, so the content never moves right of its rest
     * place.
     */
    private void updateContainerX() {
        int newX = (int) (downX + pointCurrent.x - pointDown.x);

        if (newX > 0) {
            LogUtil.d("FIX", "FIX X:" + newX);
            newX = 0;
        }

        setContainerX(newX);
    }

    /**
     * Moves the panel by its left margin and a new layout pass, not by translation.
     */
    private void setContainerX(int newX) {
        FrameLayout.LayoutParams param = (LayoutParams) contentContainer.getLayoutParams();
        param.leftMargin = newX;
        contentContainer.setLayoutParams(param);
    }

    private void showCmdButtons(double velocity) {
        int containerX = (int) contentContainer.getX();
        double width = cmdBtnContainer.getWidth();

        // Slides from the current x to minus the button row width.
        ScrollAnim anim = new ScrollAnim(containerX, (int) -width);
        anim.setInterpolator(new DecelerateInterpolator());

        int duration;

        // A slow release scales the time by the distance left: x -60, width 240 gives 180 / 240 *
        // 300 = 225 ms. A fling divides that distance by the velocity per ms: 180 / 1.5 = 120 ms.
        if (velocity == 0) {
            duration = (int) (Math.abs(-containerX - width) / width * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            double timeV = velocity / 1000.0;
            duration = (int) (Math.abs(-containerX - width) / timeV);
        }

        // Clamps to 60..300 ms, which also bounds the result when the button row has zero width.
        anim.setDuration(duration > 60 ? (duration <= ANIM_DURATION ? duration : ANIM_DURATION) : 60);
        contentContainer.clearAnimation();
        contentContainer.startAnimation(anim);
    }

    /**
     * Slides back to 0, timed from the distance |x| in the same way as showCmdButtons.
     */
    private void hideCmdButtons(double velocity) {
        int containerX = (int) contentContainer.getX();
        double width = cmdBtnContainer.getWidth();

        ScrollAnim anim = new ScrollAnim(containerX, 0);
        anim.setInterpolator(new DecelerateInterpolator());

        int duration;

        if (velocity == 0) {
            duration = (int) (Math.abs(containerX) / width * ANIM_DURATION);
            LogUtil.d("ANIM", "duration" + duration);
        } else {
            double timeV = velocity / 1000.0;
            duration = (int) (Math.abs(containerX) / timeV);
        }

        anim.setDuration(duration > 60 ? (duration <= ANIM_DURATION ? duration : ANIM_DURATION) : 60);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only once the content has fully covered the buttons again, and not when a
                // new drag cut the slide short.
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

    /**
     * Called when a drag starts, so the buttons are visible and as tall as the content before it
     * moves.
     */
    private void showCmdButtonsContainer() {
        cmdBtnContainer.setVisibility(VISIBLE);

        // 需要动态调整container的高度，不然会全部撑开
        ViewGroup.LayoutParams param = cmdBtnContainer.getLayoutParams();
        param.height = contentContainer.getHeight();
        cmdBtnContainer.setLayoutParams(param);
    }

    public interface GpMiscGridViewItemListener<T> {
        void onClick(T data);
        void onLongClick(T data);
    }

    /**
     * Produces no transform itself; each frame sets the margin linearly between beginX and endX,
     * so x stays at endX after it ends. From -60 to -240 at time 0.5 gives -150.
     */
    class ScrollAnim extends Animation {

        private int beginX;
        private int endX;

        public ScrollAnim(int beginX, int endX) {
            this.beginX = beginX;
            this.endX = endX;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            int newX = (int) (beginX + (endX - beginX) * interpolatedTime);
            setContainerX(newX);
        }
    }
}

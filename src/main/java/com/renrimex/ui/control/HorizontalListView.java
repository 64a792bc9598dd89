/*
 * Lays out one child per adapter row side by side, each at its own measured width, and scrolls
 * them with scrollTo rather than moving views. Children are rebuilt only when dataChanged is set,
 * by setAdapter or the adapter's observer. The rebuild happens in onMeasure or, if the flag was
 * set after measuring, in onLayout. onLayout then records contentWidth, which bounds scrolling.
 * onInterceptTouchEvent takes the gesture once it becomes a sideways drag. onTouchEvent then
 * drags, starts a Scroller fling that computeScroll drives frame by frame, or turns a tap into an
 * item click.
 */
package com.renrimex.ui.control;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right that scrolls sideways by dragging and flinging. It holds one
 * child view per adapter row; a tap on a row that does not handle clicks itself goes to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private boolean dataChanged = true;
    /**
     * This is the laid-out width including both paddings. It is 0 until the first layout, which
     * keeps the maximum scroll at 0.
     */
    private int contentWidth;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once movement passes touchSlop sideways, or on a down that stops a running fling. While
     * it is set, the gesture scrolls the list instead of reaching the rows.
     */
    private boolean dragging;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter's rows from the start of the list.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Old children are removed before fillChildren runs, so a new adapter never receives views
        // from the previous one.
        removeAllViewsInLayout();
        scroller.forceFinished(true);
        scrollTo(0, 0);
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so the row starts at the left edge, as far as the content allows.
     */
    @Override
    public void setSelection(int position) {
        // A child's index equals its adapter position because each row has one child; positions
        // outside the children are ignored. With paddingLeft 10 and a row at left 310, the list
        // scrolls to 300, clamped to the content.
        if (position >= 0 && position < getChildCount()) {
            scrollToClamped(getChildAt(position).getLeft() - getPaddingLeft());
        }
    }

    /**
     * Rebuilds the children after the adapter changed, giving each row its old view to reuse.
     */
    private void fillChildren() {
        if (!dataChanged) {
            return;
        }
        dataChanged = false;
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        // Views are reused by index only when the adapter has a single view type, since otherwise
        // the old view at index i could be of the wrong type for row i.
        boolean reuse = adapter != null && adapter.getViewTypeCount() == 1;
        for (int i = 0; i < count; i++) {
            View convertView = reuse && i < old.length ? old[i] : null;
            View child = adapter.getView(i, convertView, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, params, true);
        }
    }

    private void measureRows(int heightMeasureSpec) {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Row height follows the list's height spec minus vertical padding, combined with the
            // row's own height setting, so match_parent rows take the list's inner height.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
            // Each row takes its own width (the list scrolls, so its width does not bound them), then is
            // measured again at exactly that width so views kept to the row's right edge sit there.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    childHeightSpec);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), childHeightSpec);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows must exist before they can be measured, so a pending rebuild happens here first.
        fillChildren();
        measureRows(heightMeasureSpec);
        int totalWidth = getPaddingLeft() + getPaddingRight();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = maxHeight + getPaddingTop() + getPaddingBottom();
        // Width is the sum of the rows plus padding, limited by the parent's spec; for example,
        // rows of 120 and 80 with 10 padding on each side give 220. Height is the tallest row plus
        // padding.
        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The observer can fire between measure and layout. In that case the rows are rebuilt here
        // and measured at the height this list already has.
        if (dataChanged) {
            fillChildren();
            measureRows(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        contentWidth = x + getPaddingRight();
        // After the content shrinks, the scroll is pulled back so no empty space shows past the
        // last row. For example, content 800 wide in a list 300 wide allows at most 500.
        if (getScrollX() > getMaxScrollX()) {
            scrollTo(getMaxScrollX(), 0);
        }
    }

    private int getMaxScrollX() {
        return Math.max(0, contentWidth - getWidth());
    }

    private void scrollToClamped(int x) {
        scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame takes the scroller's position clamped to [0, max], and postInvalidate
            // asks for another frame until computeScrollOffset reports the fling done.
            scrollToClamped(scroller.getCurrX());
            postInvalidate();
        }
    }

    /**
     * Takes the gesture from the rows once it turns into a sideways drag, or at once when a fling
     * is still running.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // A down during a running fling is taken at once and stops the fling, so it halts
                // the list instead of tapping a row.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent, and the rows receive a
        // cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (dragging) {
                    // A finger moving left increases scrollX: going from lastX 200 to x 180
                    // scrolls 20 pixels further into the content.
                    scrollToClamped(getScrollX() + (int) (lastX - ev.getX()));
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because a leftward swipe, which has negative x
                        // velocity, must move toward larger scrollX. The fling stays within [0,
                        // getMaxScrollX()].
                        scroller.fling(getScrollX(), 0, -velocity, 0, 0, getMaxScrollX(), 0, 0);
                        postInvalidate();
                    }
                } else {
                    performTap(ev.getX(), ev.getY());
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragIfNeeded(MotionEvent ev) {
        if (dragging) {
            return;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Only movement past touchSlop that is more horizontal than vertical starts a drag, so
        // vertical swipes are left to a scrolling parent.
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            lastX = ev.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void performTap(float x, float y) {
        // The touch point is shifted by the scroll into child coordinates, because children keep
        // their unscrolled positions.
        int contentX = (int) x + getScrollX();
        int contentY = (int) y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()
                    && contentY >= child.getTop() && contentY < child.getBottom()) {
                // The first row containing the point gets the click; a point in the padding or
                // past the last row does nothing.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}

// Stand-in for HListView (it.sephiroth.android.library.widget): not served by any registry; only
// the members this app calls. A horizontal list: one child view per adapter item laid out left to
// right, scrolled by dragging or flinging, a tap reports the item under the finger.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class HListView extends AdapterView<ListAdapter> {

    private static final int DEFAULT_SCROLL_DURATION = 250;

    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private boolean dragging;
    private int dividerWidth;

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setHorizontalScrollBarEnabled(true);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollTo(0, 0);
        rebuildChildren();
    }

    /**
     * Every adapter item gets its view here at once and all of them stay children, whereas
     * HListView, like Android's ListView, creates views only for the visible items and recycles
     * them. As a result, a child index always equals the adapter position in this stub.
     */
    private void rebuildChildren() {
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
                LayoutParams lp = child.getLayoutParams();
                addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            }
        }
        requestLayout();
        invalidate();
    }

    /**
     * The gap left between two item views.
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vertical = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, vertical, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth() + (i > 0 ? dividerWidth : 0);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + vertical, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + dividerWidth;
        }
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int getMaxScroll() {
        int contentRight = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() + getPaddingRight() : 0;
        return Math.max(0, contentRight - getWidth());
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(getMaxScroll(), x));
    }

    public int getFirstVisiblePosition() {
        int visibleLeft = getScrollX() + getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getRight() > visibleLeft) {
                return i;
            }
        }
        return getChildCount() > 0 ? getChildCount() - 1 : 0;
    }

    public int getLastVisiblePosition() {
        int visibleRight = getScrollX() + getWidth() - getPaddingRight();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getLeft() < visibleRight) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the item at the given position into view. */
    public void smoothScrollToPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        int visibleLeft = getScrollX() + getPaddingLeft();
        int visibleRight = getScrollX() + getWidth() - getPaddingRight();
        if (child.getLeft() < visibleLeft) {
            smoothScrollTo(getScrollX() - (visibleLeft - child.getLeft()), DEFAULT_SCROLL_DURATION);
        } else if (child.getRight() > visibleRight) {
            smoothScrollTo(getScrollX() + (child.getRight() - visibleRight), DEFAULT_SCROLL_DURATION);
        }
    }

    /** Scrolls so that the item at the given position stands offset pixels from the left edge. */
    public void smoothScrollToPositionFromLeft(int position, int offset, int duration) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        smoothScrollTo(getChildAt(position).getLeft() - getPaddingLeft() - offset, duration);
    }

    private void smoothScrollTo(int x, int duration) {
        scroller.forceFinished(true);
        int target = clampScroll(x);
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, Math.max(0, duration));
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(clampScroll(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return getMaxScroll() + getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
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
                dragging = false;
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollTo(clampScroll(getScrollX() + (int) (lastX - ev.getX())), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Drags and flings stop hard at both ends here, with no over-scroll or
                        // edge glow, unlike HListView, which draws edge effects at its ends.
                        scroller.fling(getScrollX(), 0, -velocity, 0, 0, getMaxScroll(), 0, 0);
                        postInvalidateOnAnimation();
                    }
                } else {
                    performClickAt(ev.getX());
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A tap here only reports the item click. There is no pressed-state selector and no long-press
     * handling, both of which HListView has.
     */
    private void performClickAt(float x) {
        int contentX = (int) x + getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()) {
                performItemClick(child, i, adapter != null ? adapter.getItemId(i) : i);
                return;
            }
        }
    }
}

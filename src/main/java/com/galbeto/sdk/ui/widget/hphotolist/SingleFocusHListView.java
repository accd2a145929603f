/*
 * Horizontal list that, in single-focus mode, snaps so that one item lines up with the left edge
 * after the finger lifts. dispatchTouchEvent records the down position and feeds movement into a
 * VelocityTracker. When the finger is released beyond the touch slop, handleFlingRelease picks
 * snapForward or snapBackward by direction, and these choose the first or last visible position
 * from velocity and child edges. Each snap goes through smoothScrollToPositionFromLeft, which
 * reports the target position to an optional PhotoPositionListener. With single focus off, no
 * tracker is created and events go straight to HListView.
 */
package com.galbeto.sdk.ui.widget.hphotolist;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

public class SingleFocusHListView extends HListView {

    private PhotoPositionListener scrollListener;

    private boolean singleFocus;

    // tracks the velocity in dispatchTouchEvent to detect a fling
    private VelocityTracker velocityTracker = null;
    // x of the last down event. Used to know if a fling or a tap has been used
    private float downX = 0.f;

    /**
     * Horizontal distance in pixels that separates a swipe from a tap: 10 dp times the screen
     * density, so 20 px at density 2.0.
     */
    private int touchSlop;

    public SingleFocusHListView(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public SingleFocusHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public SingleFocusHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        Resources resources = context.getResources();
        float dpSlop = 10;
        touchSlop = (int) (dpSlop * resources.getDisplayMetrics().density);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down event itself is not added to the tracker; tracking starts with the moves that
        // follow.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (singleFocus && velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            downX = ev.getX();
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (velocityTracker != null) {
                handleFlingRelease(ev);
            }
            velocityTracker = null;
            // In single-focus mode a release within the slop, a tap, falls through to the block
            // below. There it gets a fresh tracker, with downX reset to this point, before
            // reaching the list.
            if (!singleFocus || (Math.abs(ev.getX() - downX) > touchSlop)) {
                return super.dispatchTouchEvent(ev);
            }
        }
        if (singleFocus) {
            // Created lazily for moves that arrive without a preceding tracked down; downX is then
            // taken from this event.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                downX = ev.getX();
            }
            velocityTracker.addMovement(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * properly snap on fling release
     */
    private void handleFlingRelease(MotionEvent ev) {
        // computeCurrentVelocity(1000) gives pixels per second. The tracker is recycled whether or
        // not a snap happens, and the caller then drops its reference.
        if (Math.abs(ev.getX() - downX) > touchSlop) {
            velocityTracker.computeCurrentVelocity(1000);
            float vx = velocityTracker.getXVelocity();
            if (ev.getX() > downX) {
                snapForward(vx);
            } else {
                snapBackward(vx);
            }
        }
        velocityTracker.recycle();
    }

    /**
     * Based on the first child and the velocity, snap after a fling to the right
     */
    private void snapForward(float vx) {

        final int snapDuration = 600;

        // Above 1000 px/s the first visible item wins. Otherwise child 0 decides. With a list
        // width of 1000, a right edge at 600 is at least 500, so the first visible item is kept; a
        // right edge at 300 moves on to the last visible item. With no children nothing is
        // scrolled.
        if (vx > 1000) {
            smoothScrollToPositionFromLeft(getFirstVisiblePosition(), 0, snapDuration);
        } else {
            View first = getChildAt(0);

            if (null != first) {

                if (first.getRight() >= (getWidth() / 2)) {
                    smoothScrollToPositionFromLeft(getFirstVisiblePosition(), 0, snapDuration);
                } else {
                    smoothScrollToPositionFromLeft(getLastVisiblePosition(), 0, snapDuration);
                }
            }
        }
    }

    /**
     * Based on the second child and the velocity, snap after a fling to the left
     */
    private void snapBackward(float vx) {

        final int snapDuration = 600;

        // Mirrors snapForward: below -1000 px/s the last visible item wins. Otherwise child 1
        // decides: with width 1000, a left edge at 400 snaps to the last visible item and one at
        // 700 snaps to the first. With fewer than two children nothing is scrolled.
        if (vx < -1000) {
            smoothScrollToPositionFromLeft(getLastVisiblePosition(), 0, snapDuration);
        } else {
            View second = getChildAt(1);

            if (null != second) {

                if (second.getLeft() <= (getWidth() / 2)) {
                    smoothScrollToPositionFromLeft(getLastVisiblePosition(), 0, snapDuration);
                } else {
                    smoothScrollToPositionFromLeft(getFirstVisiblePosition(), 0, snapDuration);
                }
            }
        }
    }

    /**
     * The listener is told the target right after the scroll is requested, not when the scroll
     * ends.
     */
    @Override
    public void smoothScrollToPositionFromLeft(int position, int offset, int duration) {
        super.smoothScrollToPositionFromLeft(position, offset, duration);
        // Forwards the position scrolled to whenever a listener is set.
        if (scrollListener != null) {
            scrollListener.onPositionChanged(position);
        }
    }

    public void setScrollListener(PhotoPositionListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setSingleFocus(boolean singleFocus) {
        this.singleFocus = singleFocus;
    }
}

/*
 * Touch handling runs in three steps: onInterceptTouchEvent records the down point, the row and
 * whether it was open; startSwipeIfDragged turns a mostly sideways drag past the touch slop into a
 * swipe when the row's mode allows it; onTouchEvent then moves the front view and on release
 * animates it open or closed. Open rows are kept by adapter position in openedPositions, and the
 * adapter must call recycle for each reused row so its views match that set. Positions given to
 * the callback exclude header views.
 */
package com.galbeto.sdk.ui.widget.swipelistview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galbeto.sdk.ViewIds;

import java.util.HashSet;
import java.util.Set;

/**
 * A list whose rows can be swiped sideways: the row's front view slides away and uncovers the
 * back view with its buttons (as wide as the buttons_layout view, or half the row). A row dragged
 * past half of that stays open, otherwise it closes. dismiss slides a row out and reports it so
 * that the owner removes it. Rows need the ids front and back.
 */
public class SwipeListView extends ListView {

    /**
     * The callback returns one of these per position; NONE also applies while no callback is set.
     */
    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;

    private static final long ANIMATION_TIME = 250;

    private SwipeListViewCallback callback;
    /**
     * Adapter positions, headers excluded, of rows open or animating open.
     */
    private final Set<Integer> openedPositions = new HashSet<Integer>();
    /** Rows of SWIPE_MODE_BOTH whose last swipe from closed went to the right. */
    private final Set<Integer> rightSwipedPositions = new HashSet<Integer>();
    private final int touchSlop;

    private float downX;
    private float downY;
    /**
     * Negative when the down hit a header or no row, since pointToPosition then gives
     * INVALID_POSITION or a header index.
     */
    private int downPosition = INVALID_POSITION;
    /**
     * Null stops any swipe for this gesture.
     */
    private View downFront;
    private boolean swiping;
    /**
     * An open row may be dragged either way whatever its mode.
     */
    private boolean downOpened;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Returning true consumes the long press even without a callback, so no item click follows
        // it.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onLongClickItem(position - getHeaderViewsCount());
                }
                return true;
            }
        });
    }

    /**
     * Row clicks reach the callback here, whatever item click listener the owner sets.
     */
    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Example: with one header view, a click on list position 3 reports item 2.
        if (callback != null) {
            callback.onClickItem(position - getHeaderViewsCount());
        }
        return super.performItemClick(view, position, id);
    }

    public void setSwipeListViewListener(SwipeListViewCallback callback) {
        this.callback = callback;
    }

    public boolean isItemOpened(int position) {
        return openedPositions.contains(position);
    }

    /**
     * Puts a reused row view into the state of the position it now shows.
     */
    public void recycle(View convertView, int position) {
        View front = convertView.findViewById(ViewIds.front);
        if (front != null) {
            front.animate().cancel();
            // A pending animation from the position the view showed before is cancelled first so
            // it cannot overwrite this offset.
            front.setTranslationX(isItemOpened(position) ? getOpenOffset(convertView, position) : 0);
        }
        convertView.setTranslationX(0);
        convertView.setAlpha(1F);
    }

    public void closeAnimate(int position) {
        View row = getRowView(position);
        if (row != null) {
            animateFront(row, position, false);
        } else if (openedPositions.remove(position) && callback != null) {
            callback.onSwipeEnded(position, false);
        }
    }

    /**
     * Slides the row out of the list and then reports it through onItemsDismissed.
     */
    public void dismiss(final int position) {
        final View row = getRowView(position);
        if (row == null) {
            // Off-screen rows skip the animation and are reported at once.
            finishDismiss(position, null);
            return;
        }
        row.animate().translationX(-row.getWidth()).alpha(0F).setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is removed so a later animation on this view does not run
                        // the dismissal again.
                        row.animate().setListener(null);
                        finishDismiss(position, row);
                    }
                }).start();
    }

    private void finishDismiss(int position, View row) {
        // Every later position shifts after a removal, so all open states are dropped rather than
        // remapped.
        openedPositions.clear();
        if (row != null) {
            row.setTranslationX(0);
            row.setAlpha(1F);
            View front = row.findViewById(ViewIds.front);
            if (front != null) {
                front.setTranslationX(0);
            }
        }
        if (callback != null) {
            callback.onItemsDismissed(new int[] { position });
        }
    }

    private View getRowView(int position) {
        // Example: with one header and first visible position 4, position 5 is child 2; an
        // off-screen row gives null.
        return getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
    }

    private int getSwipeMode(int position) {
        return callback == null ? SWIPE_MODE_NONE : callback.getSwipeMode(position);
    }

    /**
     * The front view's translation when the row is open: negative for a row opened to the left.
     */
    private float getOpenOffset(View row, int position) {
        View buttons = row.findViewById(ViewIds.buttons_layout);
        // Example: a 400 px row whose buttons_layout is missing or not laid out opens by 200 px.
        float width = buttons != null && buttons.getWidth() > 0 ? buttons.getWidth() : row.getWidth() / 2F;
        int mode = getSwipeMode(position);
        return mode == SWIPE_MODE_RIGHT || (mode == SWIPE_MODE_BOTH && rightSwipedPositions.contains(position)) ? width : -width;
    }

    /**
     * A tap on a closed row is its item click: the list takes none from a row that holds buttons,
     * and the back's buttons under the front would take it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Applies only when no swipe started, the down hit a closed row with a front, the finger
        // stayed within the slop both ways and the press ended before the long press timeout.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !swiping && downFront != null && !downOpened
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
                && ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
            // Children get a cancel first so the button under the finger does not also fire.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            // performItemClick takes a list position, so the headers are added back.
            int position = downPosition + getHeaderViewsCount();
            return performItemClick(getRowView(downPosition), position, getItemIdAtPosition(position));
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
                View row = downPosition >= 0 ? getRowView(downPosition) : null;
                downFront = row != null ? row.findViewById(ViewIds.front) : null;
                downOpened = downPosition >= 0 && isItemOpened(downPosition);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSwipeIfDragged(ev)) {
                    // Intercepting moves the rest of the gesture to onTouchEvent and sends the
                    // child under the finger a cancel.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startSwipeIfDragged(MotionEvent ev) {
        if (swiping || downFront == null) {
            return swiping;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        int mode = getSwipeMode(downPosition);
        // A closed row may only start in its mode's direction; in SWIPE_MODE_LEFT a drag to the
        // right starts nothing.
        boolean allowed = downOpened || mode == SWIPE_MODE_BOTH
                || (mode == SWIPE_MODE_LEFT && dx < 0) || (mode == SWIPE_MODE_RIGHT && dx > 0);
        // The horizontal distance must pass the slop and exceed the vertical, so vertical drags
        // still scroll the list.
        if (mode != SWIPE_MODE_NONE && allowed && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            // Direction is recorded only when opening a closed row, so closing a row opened to the
            // right keeps its positive offset.
            if (!downOpened && callback != null) {
                if (dx > 0) {
                    rightSwipedPositions.add(downPosition);
                } else {
                    rightSwipedPositions.remove(downPosition);
                }
                callback.onSwipeStarted(downPosition, dx > 0);
            }
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A swipe can also begin here when no child took the down and the moves reach the list
        // directly.
        if (!swiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startSwipeIfDragged(ev);
            if (swiping) {
                // The list's own press and scroll handling is called off for this gesture.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        View row = getRowView(downPosition);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (row != null) {
                    float offset = getOpenOffset(row, downPosition);
                    // The drag starts where the front rests: 0 when closed, the open offset when
                    // open.
                    float start = downOpened ? offset : 0;
                    float x = start + ev.getX() - downX;
                    // The front stays between closed and fully open.
                    x = offset < 0 ? Math.max(offset, Math.min(0, x)) : Math.min(offset, Math.max(0, x));
                    downFront.setTranslationX(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (row != null) {
                    float offset = getOpenOffset(row, downPosition);
                    // A cancel always closes; a release opens only past half the offset, beyond
                    // 100 px when the offset is 200.
                    boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(downFront.getTranslationX()) > Math.abs(offset) / 2;
                    animateFront(row, downPosition, open);
                }
                return true;
        }
        return true;
    }

    private void animateFront(View row, final int position, final boolean open) {
        final View front = row.findViewById(ViewIds.front);
        if (front == null) {
            return;
        }
        if (open) {
            // The set changes before the animation, so isItemOpened and recycle see the target
            // state at once.
            openedPositions.add(position);
        } else {
            openedPositions.remove(position);
        }
        front.animate().translationX(open ? getOpenOffset(row, position) : 0).setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        front.animate().setListener(null);
                        // Only closing reports onSwipeEnded; reaching the open state is not
                        // reported.
                        if (!open && callback != null) {
                            callback.onSwipeEnded(position, false);
                        }
                    }
                }).start();
    }
}

package com.galbeto.sdk.ui.widget.swipelistview;

/**
 * What a SwipeListView reports; every method does nothing unless overridden, and rows swipe to
 * the left by default.
 */
public abstract class SwipeListViewCallback {

    /**
     * The directions a row may be swiped in, one of the SwipeListView.SWIPE_MODE_ values.
     */
    public int getSwipeMode(int position) {
        return SwipeListView.SWIPE_MODE_LEFT;
    }

    /** A closed row starts opening; right tells the direction. */
    public void onSwipeStarted(int position, boolean right) {
    }

    /** A row is closed again. */
    public void onSwipeEnded(int position, boolean right) {
    }

    public void onClickItem(int position) {
    }

    public void onLongClickItem(int position) {
    }

    /** The rows at these positions have slid out; the owner removes them from the data. */
    public void onItemsDismissed(int[] positions) {
    }
}

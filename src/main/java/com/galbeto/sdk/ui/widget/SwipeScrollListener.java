package com.galbeto.sdk.ui.widget;

import android.widget.AbsListView;

/**
 * Tells the layout while a list inside it scrolls, so that a scroll is not taken for a swipe.
 */
class SwipeScrollListener implements AbsListView.OnScrollListener {

	final SwipeDetectRelativeLayout layout;

	SwipeScrollListener(SwipeDetectRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		layout.scrolling = scrollState != SCROLL_STATE_IDLE;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

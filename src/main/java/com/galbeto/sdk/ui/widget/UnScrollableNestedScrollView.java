/*
 * Nested scroll view whose scrollTo does nothing, so any scrolling routed through it, including
 * View.scrollBy, leaves the position unchanged. Smooth scrolling is also turned off.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class UnScrollableNestedScrollView extends NestedScrollView {

	public UnScrollableNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSmoothScrollingEnabled(false);
	}

	@Override
	public void scrollTo(int x, int y) {
	}
}

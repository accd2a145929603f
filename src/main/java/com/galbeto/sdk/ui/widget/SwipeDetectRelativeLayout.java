/*
 * A RelativeLayout that feeds every touch event to a gesture detector before normal dispatch. The
 * fling-velocity and swipe-distance thresholds are read after inflation, and the gesture and
 * scroll listeners are built with a reference to this layout. The detector is created in
 * onAttachedToWindow, so touch events must not arrive before the view is attached.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.galbeto.sdk.DimenIds;
import com.galbeto.sdk.listener.SwipeDetectListener;

public class SwipeDetectRelativeLayout extends RelativeLayout {

	private final String TAG = "SwipeDetector";

	boolean scrolling;
	int minFlingVelocity;
	int minSwipeDistance;

	SwipeDetectListener swipeListener;
	private GestureDetectorCompat gestureDetector;
	private GestureDetector.OnGestureListener gestureListener = new SwipeGestureListener(this);
	private AbsListView.OnScrollListener scrollListener = new SwipeScrollListener(this);
	AbsListView listView;

	public SwipeDetectRelativeLayout(Context context) {
		super(context);
	}

	public SwipeDetectRelativeLayout(Context context, AttributeSet attrs) {
		// Only this constructor makes the layout clickable; the Context-only constructor leaves
		// the default.
		super(context, attrs);
		setClickable(true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// The scaled value is already in pixels for this density and is used as is.
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();

		// Minimum swipe distance in pixels, taken from a dimension resource.
		minSwipeDistance = getResources().getDimensionPixelSize(DimenIds.MinSwipeDetectDistance);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new detector is created on each attach, so it is always built with the current context
		// and the same gesture listener.
		gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
	}

	public void setSwipeListener(SwipeDetectListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector only observes here: its return value is ignored, and children still get
		// every event through super.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}

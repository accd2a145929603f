/*
 * Turns scroll gestures into left or right drawer gestures on the layout. onDown records where the
 * touch began relative to 30% of the screen width, and onScroll later combines that with the
 * scroll deltas. Nothing is reported while the drawer is OPENED or OPENING, or while the layout's
 * isEventSent flag is set. Every callback returns false.
 */
package com.galbeto.sdk.ui.widget;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener implements GestureDetector.OnGestureListener
{
	final GestureDrawerLayout layout;

	GestureListener(final GestureDrawerLayout layout)
	{
		this.layout = layout;
	}

	private boolean startedLeftEdge, startedRightEdge;

	@Override
	public boolean onDown(final MotionEvent e)
	{
		final DisplayMetrics metrics = layout.getResources()
				.getDisplayMetrics();
		// On a 1080-pixel-wide screen the split is at 324: a touch at x 100 sets startedLeftEdge,
		// one at 500 sets startedRightEdge, and one at exactly 324 sets neither.
		startedLeftEdge = e.getRawX() < metrics.widthPixels * 0.3F;
		startedRightEdge = e.getRawX() > metrics.widthPixels * 0.3F;
		return false;
	}

	@Override
	public void onShowPress(final MotionEvent e)
	{
		// Unused
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY)
	{
		if (layout.state != DrawerState.OPENED && layout.state != DrawerState.OPENING)
		{
			if (!layout.isEventSent)
			{
				// distanceX is the previous x minus the current x, so a finger moving right gives
				// a negative value. A rightward drag that began on the left reports a right
				// gesture, and a leftward drag that began on the right reports a left gesture.
				boolean horizontal = distanceX < GestureDrawerLayout.HORIZONTAL_FLING_MIN_VELOCITY_LEFT_X
                        && Math.abs(distanceY) < GestureDrawerLayout.HORIZONTAL_FLING_MAX_VELOCITY_Y;

				if (startedLeftEdge && horizontal)
				{
					layout.onRightGestureDetected();
				}

				horizontal = distanceX > GestureDrawerLayout.HORIZONTAL_FLING_MIN_VELOCITY_RIGHT_X
                        && Math.abs(distanceY) < GestureDrawerLayout.HORIZONTAL_FLING_MAX_VELOCITY_Y;

				if (startedRightEdge && horizontal)
				{
					layout.onLeftGestureDetected();
				}
			}
		}
		return false;
	}

	@Override
	public void onLongPress(final MotionEvent e)
	{
		// Unused
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY)
	{
		return false;
	}
}

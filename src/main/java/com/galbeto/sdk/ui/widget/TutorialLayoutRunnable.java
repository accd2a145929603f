package com.galbeto.sdk.ui.widget;

import android.graphics.Point;
import android.view.ViewGroup;

import com.galbeto.sdk.ViewIds;

class TutorialLayoutRunnable implements Runnable
{
	final TutorialView view;

	TutorialLayoutRunnable(final TutorialView view)
	{
		this.view = view;
	}

	// Must be executed, when views will be layout already
	@Override
	public void run()
	{
		for (int i = 0; i < view.stepCount; i++)
		{
			if (view.startViews[i] == null || view.endViews[i] == null)
			{
				continue;
			}
			final int[] startCoordinates = new int[2];
			view.startViews[i].getLocationInWindow(startCoordinates);
			view.startPoints[i] = new Point(startCoordinates[0], startCoordinates[1]);

			final int[] endCoordinates = new int[2];
			view.endViews[i].getLocationInWindow(endCoordinates);
			// x comes from the end view's right edge but y from the start view's bottom. For
			// example, a start view at (10,200) that is 50 high, with an end view at x 300 and 40
			// wide, gives (340,250).
			view.endPoints[i] = new Point(endCoordinates[0] + view.endViews[i].getWidth(), startCoordinates[1]
					+ view.startViews[i].getHeight());
		}

		// Place highlight placeholder
		view.placeholderView = view.rootLayout.findViewById(ViewIds.tutorial_hightlight_view);
		if (view.placeholderView != null)
		{
			final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.placeholderView.getLayoutParams();
			// Only step 0 sizes the placeholder.
			layoutParams.width = view.endPoints[0].x - view.startPoints[0].x;
			layoutParams.height = view.endPoints[0].y - view.startPoints[0].y;
			layoutParams.topMargin = view.startPoints[0].y;
		}

		// Views are not measured yet, try again later; a view that is not shown (as the actions of a
		// blocked member's row) is never measured
		if (view.startViews[0].getHeight() == 0 && view.startViews[0].isShown())
		{
			view.post(view.startRunnable);
		}
		else
		{
			view.resizeFooter();
		}
	}
}

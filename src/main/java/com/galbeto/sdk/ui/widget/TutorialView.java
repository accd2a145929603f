/*
 * Full-screen tutorial overlay that cuts see-through holes around highlighted areas. setConfig
 * inflates the step layout, fades it in and resolves each highlight pair of view ids in the
 * current activity. onDraw clears a padded rectangle or pill between each pair of start and end
 * points that is set. While attached it listens on the app event bus, and a TutorialDismissEvent
 * fades the content out through the hide listener.
 */
package com.galbeto.sdk.ui.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.state.manager.TutorialDismissEvent;
import com.galbeto.sdk.manager.TutorialStep;

public class TutorialView extends RelativeLayout {
	/**
	 * Duration in milliseconds for both fadeIn and fadeOut.
	 */
	private static final int animationDuration = 200;
	TutorialStep config;
	View[] startViews;
	View[] endViews;

	View placeholderView;
	ViewGroup rootLayout;

	DatingApplication app;

	private int highlightPadding;
	private boolean attached;
	private boolean roundedShape;
	int stepCount;
	Point[] startPoints;
	Point[] endPoints;

	private Paint highlightPaint;

	Runnable startRunnable = new TutorialLayoutRunnable(this);
	private OnClickListener clickListener = new TutorialClickListener(this);
	private Animator.AnimatorListener hideListener = new TutorialAnimationEndListener(this);

	public TutorialView(Context context) {
		super(context);
		app = (DatingApplication) getContext().getApplicationContext();
		setBackgroundColor(getResources().getColor(ResourceIds.Tutorial_Bg));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Software layer so the CLEAR paint in onDraw erases this view's own pixels instead of
			// drawing black.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		roundedShape = getResources().getBoolean(BoolResources.Tutorial_HighLight_Shape_IsRounded);

		highlightPaint = new Paint();
		highlightPaint.setStyle(Paint.Style.FILL);
		highlightPaint.setAntiAlias(true);
		highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		app.getEventBus().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		app.getEventBus().unregister(this);
	}

	public void setConfig(TutorialStep config) {
		this.config = config;

		// inflateStep must run before fadeIn, because fadeIn animates the rootLayout that
		// inflateStep sets.
		inflateStep(config);
		fadeIn();

		highlightPadding = getResources().getDimensionPixelOffset(config.highlightPaddingResId);
		// Sizes one slot per highlight pair. The step must hold at least one pair, because index 0
		// is read below.
		stepCount = config.highlightPairs.size();
		startViews = new View[stepCount];
		endViews = new View[stepCount];
		startPoints = new Point[stepCount];
		endPoints = new Point[stepCount];

		for (int i = 0; i < stepCount; i++){
			Pair<Integer, Integer> pair = config.highlightPairs.get(i);
			// Only pairs with both ids are looked up. A lookup can still yield null if the
			// activity lacks that view.
			if (pair.first != null && pair.second != null){
				Activity activity = app.getFragmentMediator().getActivity();
				startViews[i] = activity.findViewById(pair.first);
				endViews[i] = activity.findViewById(pair.second);
			} else {
				startPoints[i] = null;
				endPoints[i] = null;
			}
		}
		// The layout runnable starts only when the first pair resolved to two views.
		if (startViews[0] != null && endViews[0] != null)
			startRunnable.run();
	}

	final void resizeFooter() {
		View footer = findViewById(ViewIds.tutorial_footer_dummy);
		if (footer != null) {
			int height = app.getFragmentMediator().getBottomMenuHeight();
			// Only the layout height field is changed, to match the bottom menu's height.
			footer.getLayoutParams().height = height;
		}
	}

	public void fadeIn() {
		// The null listener removes any hide listener left on the animator by an earlier fadeOut,
		// so fading in does not trigger it.
		rootLayout
				.animate()
				.alpha(1f)
				.setListener(null)
				.setDuration(animationDuration)
				.start();
	}

	private void inflateStep(TutorialStep step) {
		removeAllViews();
		inflate(getContext(), step.titleResId, this);

		rootLayout = (ViewGroup) findViewById(ViewIds.tutorial_root);
		// The step content starts fully transparent so fadeIn can bring it up from 0.
		rootLayout.setAlpha(0f);
		findViewById(ViewIds.tutorialButton).setOnClickListener(clickListener);
		// The same listener handles the tutorial button and taps anywhere on the overlay.
		setOnClickListener(clickListener);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < stepCount; i++){
			if (startPoints[i] != null && endPoints[i] != null) {
				RectF rect =
						new RectF(startPoints[i].x - highlightPadding,
								startPoints[i].y - highlightPadding,
								endPoints[i].x + highlightPadding,
								endPoints[i].y + highlightPadding);
				if (roundedShape) {
					// Radius is half the highlight's height plus the padding, so the ends are
					// fully round. Example: start y 100, end y 140 and padding 8 give 20 + 8 = 28,
					// which is half of the 56-pixel rect height. An odd height is rounded down by
					// the integer division.
					float halfSide = ((endPoints[i].y - startPoints[i].y) / 2 + highlightPadding);
					canvas.drawRoundRect(rect, halfSide, halfSide, highlightPaint);
				} else {
					canvas.drawRect(rect, highlightPaint);
				}
			}
		}
	}

	public void fadeOut() {
		rootLayout.
				animate().
				alpha(0f).
				setListener(hideListener).
				setDuration(animationDuration).
				start();
	}

	@SuppressWarnings("unused")
	public void onEvent(TutorialDismissEvent event) {
		fadeOut();
	}

}

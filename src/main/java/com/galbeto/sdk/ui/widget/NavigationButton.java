/*
 * A compound navigation button that shows an image, a text label and a count badge, all set up
 * from XML attributes. The constructors that take attributes read them before inflating, so a
 * custom layoutId can replace the default layout. The child views are found and configured in
 * bindViews, which runs from onFinishInflate. Badge visibility depends on both count and
 * countVisible, in updateVisibility and in setCount. Outside edit mode, resourceManager is taken
 * from the DatingApplication instance.
 */
package com.galbeto.sdk.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleableIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.ResourceManager;

public class NavigationButton extends RelativeLayout {

	/**
	 * The default is -1 when the attribute is absent; only positive ids count as an image, so both
	 * -1 and 0 hide the image view.
	 */
	protected int imageResId;
	protected String labelText;
	protected TextView countView;
	protected TextView labelView;
	protected ImageView imageView;
	protected int count;
	protected boolean countVisible = true;
	protected ResourceManager resourceManager;
	/**
	 * 0 means no custom layout was given, and getLayoutId then falls back to the default button
	 * layout.
	 */
	private int layoutId;
	private boolean labelVisible = true;
	/**
	 * Holds a color resource id, not a color value; 0 leaves the label's color unchanged.
	 */
	private int textColor;

	public NavigationButton(Context context) {
		super(context);
		inflateLayout(context);
		initResourceManager();
	}

	public NavigationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must run before inflateLayout, because getLayoutId reads layoutId from the attributes.
		readAttributes(attrs);
		inflateLayout(context);
		initResourceManager();
	}

	@SuppressLint("NewApi")
	public NavigationButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
		inflateLayout(context);
		initResourceManager();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.NavigationButton);

		try {
			imageResId = a.getResourceId(StyleableIds.NavigationButton_image, -1);
			labelText = a.getString(StyleableIds.NavigationButton_label);
			countVisible = a.getBoolean(StyleableIds.NavigationButton_countVisible, true);
			layoutId = a.getResourceId(StyleableIds.NavigationButton_layoutId, 0);
			textColor = a.getResourceId(StyleableIds.NavigationButton_textColor, 0);
			labelVisible = a.getBoolean(StyleableIds.NavigationButton_labelVisible, true);
		} finally {
			// Recycling in finally returns the TypedArray even if reading an attribute throws.
			a.recycle();
		}
	}

	private void inflateLayout(Context context) {
		inflate(context, getLayoutId(), this);
	}

	protected int getLayoutId() {
		// For example, layoutId 0 gives LayoutIds.button_navigation, and any nonzero id is
		// inflated instead.
		return layoutId != 0 ? layoutId : LayoutIds.button_navigation;
	}

	protected void initResourceManager() {
		// In the layout editor this is skipped, so the application context is never cast to
		// DatingApplication there and resourceManager stays null.
		if (!isInEditMode()) {
			DatingApplication app = (DatingApplication) getContext().getApplicationContext();
			resourceManager = app.getResourceManager();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}

	protected void bindViews() {
		if (!isInEditMode()) {
			imageView = (ImageView) findViewById(ViewIds.navigation_button_image);
			labelView = (TextView) findViewById(ViewIds.navigation_button_label);
			countView = (TextView) findViewById(ViewIds.navigation_button_count);

			// An image is set only for a positive resource id; updateVisibility then hides the
			// image view when there is none.
			if (imageResId > 0) {
				imageView.setImageResource(imageResId);
			}

			setLabel(labelText);
			updateVisibility();
			
			if (textColor != 0) {
				// textColor is resolved here from a color resource into an actual color.
				int color = getResources().getColor(textColor);
				labelView.setTextColor(color);
			}
		}
	}

	protected void setLabel(String label) {
		if (labelView != null) {
			labelView.setText(label);
		}
	}

	/**
	 * show/hide a view depending on what the image and count attributes are set
	 * to
	 */
	protected void updateVisibility() {
		if (imageView != null) {
			imageView.setVisibility(imageResId > 0 ? View.VISIBLE : View.GONE);
		}

		if (countView != null) {
			// A count of 0 or a disabled badge hides the view; any other count, including a
			// negative one, shows it here.
			if ((count == 0) || !countVisible) {
				countView.setVisibility(View.GONE);
			} else {
				countView.setVisibility(View.VISIBLE);
			}
		}
		
		if (labelView != null && !labelVisible) {
			hideLabel();
		}
	}

	/**
	 * When countVisible is false, the count is stored but the badge view is not touched.
	 */
	public void setCount(int count) {
		this.count = count;
		if (countVisible) {
			// Counts below 1 hide the badge but are still written to its text below.
			if (this.count < 1) {
				countView.setVisibility(GONE);
			} else {
				countView.setVisibility(VISIBLE);
			}

			// the badge shows at most two digits
			if (this.count > 99) {
				// The stored count is clamped too, so setCount(150) leaves count at 99 and
				// displays "99".
				this.count = 99;
			}

			countView.setText(String.valueOf(this.count));
		}
	}

	public void setLabelResource(int resId) {
		if (labelView != null) {
			labelView.setText(resId);
		}
	}

	public void hideLabel() {
		labelView.setVisibility(View.GONE);
	}
}

/*
 * Circular variant of the square photo section. It uses the rounded layout, a white default
 * background and a round private-photo layer. It clears the background to transparent while
 * progress shows and restores backgroundResId when the image shows.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.github.siyamed.shapeimageview.CircularImageView;

public class UserRoundedPhoto extends SquareUserPhotoSection {

	public UserRoundedPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getDefaultBackground() {
		return Color.WHITE;
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.user_rounded_photo;
	}

	public void setPhotoResource(int resId) {
		getImageView().setImageResource(resId);
	}

	@Override
	public void showProgress() {
		super.showProgress();
		// Transparent, so no background shows behind the progress view.
		setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
	public void showImage() {
		super.showImage();
		setBackgroundResource(backgroundResId);
	}

	@Override
	protected int getPrivateLayerBackground() {
		return AppDrawables.bg_round_private_photo_layer;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The cast requires this layout's image_for_switch to be a CircularImageView. The border
		// check below runs on every attach.
		CircularImageView circularImageView = (CircularImageView) findViewById(ViewIds.image_for_switch);
		// Only when the border width is 0: the border alpha goes to 0, then the width to 1 dp
		// rounded up to whole pixels. For example, 2.625 px at density 2.625 becomes 3.
		if(circularImageView.getBorderWidth() == 0){
			circularImageView.setBorderAlpha(0f);
			circularImageView.setBorderWidth((int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics())));
		}
	}
}

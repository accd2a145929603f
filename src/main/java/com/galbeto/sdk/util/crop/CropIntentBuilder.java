/*
 * Fluent builder for the intent that launches CropImageActivity. The source URI becomes the intent
 * data, and options go under the extra keys that activity reads. Setters return the builder for
 * chaining. The start methods launch the intent for a result from an activity or a support
 * fragment, using 6709 when no request code is given.
 */
package com.galbeto.sdk.util.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class CropIntentBuilder {
	
	private static final int DEFAULT_REQUEST_CODE = 6709;

	private Intent intent = new Intent();
	
	public static CropIntentBuilder forUri(Uri sourceImageUri) {
		return new CropIntentBuilder(sourceImageUri, null);
	}

	private CropIntentBuilder(Uri sourceImageUri, Uri croppedImageUri) {
		intent.setData(sourceImageUri);
		// forUri always passes null here, so the output extra is null.
		intent.putExtra("output", croppedImageUri);
	}
	
	public CropIntentBuilder setSquareAspect() {
		intent.putExtra("aspect_x", 1);
		intent.putExtra("aspect_y", 1);
		return this;
	}

	/**
	 * CropBoundsUpdater uses this position only when both w and h are positive. The values are
	 * divided by the sample size there.
	 */
	public CropIntentBuilder setSelection(int x, int y, int w, int h) {
		intent.putExtra("sel_x", x);
		intent.putExtra("sel_y", y);
		intent.putExtra("sel_w", w);
		intent.putExtra("sel_h", h);
		return this;
	}

	public void start(Activity activity) {
		startForResult(activity, DEFAULT_REQUEST_CODE);
	}

	public void startForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(getIntent(activity), requestCode);
	}

	public void startFromFragment(Context activity, Fragment fragment) {
		startFromFragmentForResult(activity, fragment, DEFAULT_REQUEST_CODE);
	}

	public void startFromFragmentForResult(Context activity, Fragment fragment, int requestCode) {
		fragment.startActivityForResult(getIntent(activity), requestCode);
	}

	public Intent getIntent(Context activity) {
		// Every call reuses the same intent instance. Setters called later therefore also change
		// an intent that was already returned.
		intent.setClass(activity, CropImageActivity.class);
		return intent;
	}

}

/*
 * A layout that switches between a progress view and an image, loading photo URLs through the
 * application's ResourceManager. Outside edit mode, the constructor reads attributes that choose
 * the layout, background and scale type. initViews then inflates the layout, binds the children
 * and adds a private-photo icon layer when a boolean resource enables private photos. All network
 * loads go through loadUrl, which skips the URL that is already current, shows progress and starts
 * an uncached display with the loading listener. onLoadingComplete switches to the image and posts
 * the bitmap only for the URL that is still current. Placeholders clear currentUrl, so a later
 * load is never skipped.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleableIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.ResourceManager;
import com.galbeto.sdk.util.Logger;

import tn.phoenix.api.models.data.Photo;

public class ProgressImageSwitcher extends RelativeLayout {

	private final String logTag = "ProgressImageSwitcher";

	protected View progressView;
	protected ImageView imageView;

	private ImageView progressImageView;
	private TextView progressTextView;
	private int progressImageResId;
	private int progressTextResId;

	protected View privateIconView;

	protected Photo photo;

	// styles
	protected int backgroundResId;
	/**
	 * An index into scaleTypes; the default is CENTER_CROP's ordinal.
	 */
	protected int scaleTypeIndex;

	private int customLayoutId;
	/**
	 * The state starts as STATE_PROGRESS and changes only through showProgress, showImage or
	 * subclasses.
	 */
	protected int state = STATE_PROGRESS;

	public static final int STATE_IMAGE = 1;
	public static final int STATE_PROGRESS = 2;
	/**
	 * The fallback values for the size attributes; getDimension returns pixels, which are
	 * truncated to int.
	 */
	private int progressBarWidth = 30;
	private int progressBarHeight = 30;

	public static final int STATE_PRIVATE = 3;
	public static final int STATE_PRIVATE_SMALL = 4;
	protected boolean privateEnabled = true;
	protected com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener = new ProgressImageLoadListener(
			this);
	public String currentUrl;
	public ResourceManager resourceManager;
	protected DatingApplication app;
	private static final ImageView.ScaleType[] scaleTypes;
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener userListener;

	static {
		// The entries follow ImageView.ScaleType's declaration order, so an enum ordinal or an
		// android:scaleType value indexes them directly. For example, CENTER_CROP has ordinal 6,
		// which gives scaleTypes[6].
		scaleTypes = new ImageView.ScaleType[] { ImageView.ScaleType.MATRIX,
				ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START,
				ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
				ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP,
				ImageView.ScaleType.CENTER_INSIDE };
	}

	public ProgressImageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
		initViews();
		// A ViewGroup skips onDraw by default; clearing willNotDraw lets the onDraw override below
		// run.
		setWillNotDraw(false);
	}

	private void readAttributes(AttributeSet attrs) {
		// In edit mode no attributes are read and initViews does nothing either, so the child view
		// fields stay null.
		if (!isInEditMode()) {
			applyAttributes(attrs);
		}
	}

	protected void applyAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				StyleableIds.ProgressImageSwitcher);

		try {
			progressBarWidth = (int) a.getDimension(
					StyleableIds.ProgressImageSwitcher_progress_bar_width,
					progressBarWidth);
			progressBarHeight = (int) a.getDimension(
					StyleableIds.ProgressImageSwitcher_progress_bar_height,
					progressBarHeight);
			// The default comes from getDefaultBackground so that subclasses can supply their own.
			backgroundResId = a.getResourceId(
					StyleableIds.ProgressImageSwitcher_android_background,
					getDefaultBackground());
			scaleTypeIndex = a.getInt(
					StyleableIds.ProgressImageSwitcher_android_scaleType,
					ImageView.ScaleType.CENTER_CROP.ordinal());
			// getLayoutId is called during this constructor, before subclass field initializers
			// run, so overrides must not depend on subclass fields.
			customLayoutId = a.getResourceId(
					StyleableIds.ProgressImageSwitcher_customLayoutId, getLayoutId());
		} finally {
			a.recycle();
		}
	}

	protected int getDefaultBackground() {
		return android.R.color.transparent;
	}

	protected int getLayoutId() {
		return LayoutIds.progress_image_switcher;
	}

	protected void initViews() {
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a root given and attachToRoot true, inflate returns the root, so inflatedView
			// is this layout.
			View inflatedView = inflater.inflate(customLayoutId, this, true);
			progressView = inflatedView.findViewById(ViewIds.progress_for_switch);
			progressView.setClickable(false);
			imageView = (ImageView) findViewById(ViewIds.image_for_switch);

			// The override below applies the background to imageView, so this call must come after
			// imageView is bound.
			setBackgroundResource(backgroundResId);
			imageView.setScaleType(scaleTypes[scaleTypeIndex]);
			progressImageView = (ImageView) findViewById(ViewIds.progress_image);
			progressTextView = (TextView) findViewById(ViewIds.progress_text);
			
			app = (DatingApplication) getContext()
					.getApplicationContext();
				
			resourceManager = app.getResourceManager();

			// This overwrites the field's default with the resource value on every inflation.
			privateEnabled = app.getResources().getBoolean(
					BoolResources.private_photos_enable);

			if (privateEnabled) {
				// The private icon layer is added only here; setPrivateEnabled also requires the
				// same resource, which keeps privateEnabled false when the layer was never added,
				// outside edit mode.
				initPrivateLayer();
			}
		}
	}

	protected int getPrivateLayerBackground() {
		return AppDrawables.bg_private_photo_layer;
	}

	@Override
	protected void finalize() {
		releaseImage();
	}

	public void releaseImage() {
		if (imageView != null) {
			if (imageView.getDrawable() != null) {
				// The drawable's callback is cleared first so that it no longer refers to this
				// view once dropped.
				imageView.getDrawable().setCallback(null);
				imageView.setImageDrawable(null);
				imageView.setImageBitmap(null);
			}
		}
	}

	public void showProgress() {
		state = STATE_PROGRESS;
		progressView.setVisibility(View.VISIBLE);

		// The progress image and text appear only once a caller has set them through the setters
		// below.
		if (progressImageResId != 0) {
			progressImageView.setVisibility(View.VISIBLE);
		}
		if (progressTextResId != 0) {
			progressTextView.setVisibility(View.VISIBLE);
		}
		// INVISIBLE keeps the image's layout space, and releaseImage drops the previous bitmap so
		// it is not shown again.
		imageView.setVisibility(View.INVISIBLE);
		releaseImage();
	}

	public void showImage() {
		state = STATE_IMAGE;
		progressView.setVisibility(View.INVISIBLE);
		if (progressImageView != null) {
			progressImageView.setVisibility(View.INVISIBLE);
		}
		if (progressTextView != null && progressTextResId != 0) {
			progressTextView.setVisibility(View.INVISIBLE);
		}

		imageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Any other value is ignored here; the private states are handled only by subclasses.
	 */
	public void setState(int state) {
		switch (state) {
		case STATE_IMAGE:
			showImage();
			break;
		case STATE_PROGRESS:
			showProgress();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		Logger.debug(logTag, "onRestoreInstanceState: " + state);
		super.onRestoreInstanceState(state);
	}

	public int getState() {
		return state;
	}

	public View getProgressView() {
		return progressView;
	}

	public ImageView getImageView() {
		return imageView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
		} catch (RuntimeException e) {
			Logger.debug(logTag, "on exception");
			setState(STATE_PROGRESS);
		}
	}

	@Override
	public void setBackgroundResource(int resId) {
		this.backgroundResId = resId;
		// -1 means no background: it is stored but not applied.
		if (backgroundResId != -1){
			imageView.setBackgroundResource(resId);
		}
	}

	public void setImageScaleType(ImageView.ScaleType scaleType) {
		// The ordinal is stored even before imageView exists, so the scale type can be applied
		// again after loads and placeholders.
		scaleTypeIndex = scaleType.ordinal();
		if (imageView != null) {
			imageView.setScaleType(scaleType);
		}
	}

	public void fadeInImage(Bitmap b) {
		getImageView().setScaleType(scaleTypes[scaleTypeIndex]);

		// The 300 ms fade is skipped while currentUrl is still pending in resourceManager, which
		// onLoadingComplete marks before posting the bitmap.
		if (!resourceManager.isPending(currentUrl)) {
			com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 300);
		}

	}

	public void setPreviewPhoto(Photo photo) {
		// The photo field keeps its previous value when a placeholder is shown, and currentUrl is cleared.
		if (photo == null || TextUtils.isEmpty(photo.getPreviewUrl())) {
			// An empty or missing preview shows the small placeholder without starting a load.
			showPlaceholder(AppDrawables.ProgressImageSwitcher_EmptyResId_Small);
		} else {
			this.photo = photo;
			// The private icon is refreshed before loading so that it matches the new photo even
			// while progress is shown.
			updatePrivateIcon();
			String imageUrl = photo.getPreviewUrl();
			loadUrl(imageUrl);
		}
	}
	
	public void setPreviewUrl(String url){
		if (TextUtils.isEmpty(url)) {
			showPlaceholder(AppDrawables.ProgressImageSwitcher_EmptyResId_Small);
		} else {
			loadUrl(url);
		}
	}
	
	public void setFullSizePhoto(Photo photo){
		if (photo == null || TextUtils.isEmpty(photo.getFullSizeUrl())) {
			showPlaceholder(AppDrawables.ProgressImageSwitcher_EmptyResId_Large);
		} else {
			this.photo = photo;
			updatePrivateIcon();
			String imageUrl = photo.getFullSizeUrl();
			loadUrl(imageUrl);
		}
	}

	private void showPlaceholder(int resId) {
		// Placeholders use CENTER; onLoadingComplete and fadeInImage restore the configured scale
		// type for real images.
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setImageResource(resId);
		// Clearing currentUrl means loadUrl will not skip the URL that was loaded before.
		currentUrl = null;

		showImage();
	}

	public void setAvatarPhoto(Photo photo) {
		if (photo == null || TextUtils.isEmpty(photo.getAvatarUrl())) {
			showPlaceholder(AppDrawables.ProgressImageSwitcher_EmptyResId_Large);
		} else {
			// Unlike the preview and full-size setters, this does not call updatePrivateIcon.
			this.photo = photo;

			String imageUrl = null;

			if (!TextUtils.isEmpty(photo.getAvatarUrl())) {
				imageUrl = photo.getAvatarUrl();
				loadUrl(imageUrl);
			} else {
				imageUrl = photo.getFullSizeUrl();
				loadUrl(imageUrl);
			}
		}
	}

	public Photo getPhoto() {
		return photo;
	}

	/**
	 * Sets photo to switcher. url to load depends on usePreviewPhoto param
	 */
	public void setPhoto(Photo photo, boolean usePreviewPhoto) {
		// Requires a non-null photo and a non-null URL, because neither is checked before loadUrl
		// calls equals on the URL.
		String imageUrl = usePreviewPhoto ? photo.getPreviewUrl() : photo
				.getFullSizeUrl();

		this.photo = photo;
		loadUrl(imageUrl);
	}

	protected void loadUrl(String url) {
		// Asking again for the current URL does nothing, so calling loadUrl("a") twice starts only
		// one display.
		if (!url.equals(currentUrl)) {
			currentUrl = url;
			showProgress();
			resourceManager.displayImageUncached(imageView, url,
					getLoadingListener());
		}
	}

	/**
	 * Subclasses can override this to supply a different listener for loadUrl.
	 */
	protected com.nostra13.universalimageloader.core.listener.ImageLoadingListener getLoadingListener() {
		return loadingListener;
	}

	protected void onLoadingFailed(String imageUri, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failReason) {

	}

	protected void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The configured scale type is applied again because a placeholder may have left CENTER.
		imageView.setScaleType(scaleTypes[scaleTypeIndex]);
		// The view switches to the image state for every completion, including stale ones; only
		// the bitmap post depends on the URL.
		showImage();
		// only the url that is still current gets shown
		if (photo != null && imageUri != null && imageUri.equals(currentUrl)) {
			// The URL is marked pending before the post, and fadeInImage checks this before
			// fading.
			resourceManager.addPendingUrl(imageUri);
			// Posting defers showing the bitmap until after the current callback, on the view's
			// message queue.
			view.post(new BitmapShowRunnable(this, loadedImage));
		}
	}

	/**
	 * Overrides default progress image
	 */
	public void setProgressImageResource(int resId) {
		progressImageResId = resId;
		// The progress image becomes visible only on the next showProgress.
		progressImageView.setImageResource(progressImageResId);
	}

	/**
	 * Overrides default progress text
	 */
	public void setProgressText(int resId) {
		progressTextResId = resId;
		progressTextView.setText(progressTextResId);
		// The text is shown at once, even when the image state is active.
		progressTextView.setVisibility(View.VISIBLE);
	}

	public void clearProgressText() {
		// Resetting the id to 0 stops showProgress and showImage from changing the text view's
		// visibility.
		progressTextResId = 0;
		progressTextView.setText("");
		progressTextView.setVisibility(View.GONE);
	}

	public void setProgressTextBottomPadding(int padding) {
		progressTextView.setPadding(0, 0, 0, padding);
	}

	public void setProgressTextSize(int sizeResId) {
		// The dimension is resolved to pixels and set in PX units so that it is not scaled a
		// second time.
		progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(sizeResId));
	}

	public void setProgressTextColor(int color) {
		progressTextView.setTextColor(color);
	}

	public void setProgressTextPadding(int paddingPixels) {
		progressTextView.setPadding(paddingPixels, paddingPixels,
				paddingPixels, paddingPixels);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		releaseImage();
	}

	/**
	 * Sets privateEnabled value. Also depends on private mode enable resources value!
	 */
	public void setPrivateEnabled(boolean privateEnabled) {
		// Both flags must be true; for example, passing true while the resource is false leaves
		// private mode off.
		boolean resourceEnabled = getContext().getResources().getBoolean(
				BoolResources.private_photos_enable);
		this.privateEnabled = privateEnabled && resourceEnabled;
		updatePrivateIcon();
	}

	public void updatePrivateIcon() {
		// When private mode is disabled, the icon's visibility is left as it was.
		if (privateEnabled) {
			boolean show = hasPrivatePhoto();
			privateIconView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	protected void initPrivateLayer() {
		// The section is inflated into this layout, after the main layout's children.
		inflate(getContext(), LayoutIds.section_private_photo, this);
		privateIconView = findViewById(ViewIds.private_photo_icon);
		privateIconView.setBackgroundResource(getPrivateLayerBackground());
	}

	protected boolean hasPrivatePhoto() {
		return photo != null ? photo.isPrivate() : false;
	}

	public void setUserListener(
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		this.userListener= listener;
	}

	public TextView getProgressTextView() {
		return progressTextView;
	}
	
}

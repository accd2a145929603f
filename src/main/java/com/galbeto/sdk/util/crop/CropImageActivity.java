/*
 * Screen that decodes an image from the intent's data URI, shows it in a CropImageView and returns
 * the chosen crop rectangle to the caller. onCreate wires the views, then reads the extras and
 * decodes the bitmap. The decode is downsampled by a power of two so neither side exceeds the GL
 * texture limit, and the result is wrapped with the EXIF rotation. If no bitmap was created (no
 * data URI, or reading failed), the activity finishes. Otherwise startCropping runs a CropRunnable
 * as a background job. Done returns the highlight's rectangle and the source URI; cancel returns
 * RESULT_CANCELED.
 */
package com.galbeto.sdk.util.crop;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.util.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends BaseActivity {
	
	private int maxX;
	private int maxY;
	private int rotation;
	private Uri sourceUri;
	private Uri outputUri;
	private boolean saving;

	/**
	 * Power-of-two downsampling factor used for the decode. Selection extras and the returned
	 * rectangle are converted with it.
	 */
	int sampleSize;
	RotatedBitmap bitmap;
	CropImageView cropView;

	/**
	 * Created along with the activity, so it is bound to the thread that constructs the activity.
	 * Work posted by CropBoundsUpdater runs there.
	 */
	final Handler handler = new Handler();

	int aspectX, aspectY;
	HighlightView highlightFinder;
	/**
	 * Preset selection taken from the intent extras. A width or height of zero counts as unset in
	 * CropBoundsUpdater.
	 */
	int selX, selY, selW, selH;
	private final boolean enabled = true;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.activity_image_crop);

		initViews();

		readIntentExtras();

		// bitmap stays null when there is no data URI or when reading failed. In the failure case
		// returnError has already set the result that finish delivers.
		if (bitmap == null) {
			finish();
		} else {
			startCropping();
		}
	}

	private void initViews() {
		cropView = (CropImageView)findViewById(ViewIds.crop_image);
		cropView.activity = this;
		((ImageViewTouchBase) cropView).setCropViewListener(new CropViewListener(this));
		findViewById(ViewIds.btn_cancel).setOnClickListener(new CancelClickListener(this));
		findViewById(ViewIds.btn_done).setOnClickListener(new DoneClickListener(this));
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			aspectX = extras.getInt("aspect_x");
			aspectY = extras.getInt("aspect_y");
			maxX = extras.getInt("max_x");
			maxY = extras.getInt("max_y");
			outputUri = (Uri)extras.getParcelable("output");
			selX = extras.getInt("sel_x");
			selY = extras.getInt("sel_y");
			selW = extras.getInt("sel_w");
			selH = extras.getInt("sel_h");
		}

		sourceUri = intent.getData();
		if (sourceUri != null) {
			ContentResolver cr = getContentResolver();
			// The rotation is read from EXIF before decoding, so it can be applied to the decoded
			// bitmap.
			rotation = ImageUtils.getExifRotation(ImageUtils.getImageFile(this, cr, sourceUri));
			InputStream is = null;
			try {
				// The sample size comes from a bounds-only decode, so the stream is opened a
				// second time for the real decode.
				sampleSize = calculateSampleSize(sourceUri);

				is = cr.openInputStream(sourceUri);
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inSampleSize = sampleSize;

				Bitmap temp = BitmapFactory.decodeStream(is, null, option);
				bitmap = new RotatedBitmap(temp, rotation);
			} catch (IOException e) {
				Logger.error("Error reading image: " + e.getMessage(), e.getMessage());
				returnError(e);
			} catch (OutOfMemoryError e) {
				Logger.error("OOM reading image: " + e.getMessage(), e.getMessage());
				returnError(e);
			} finally {
				ImageUtils.closeSilently(is);
			}
		}
	}

	// Halves the image until both sides fit into the maximum texture size
	private int calculateSampleSize(Uri imageUri) throws FileNotFoundException {
		InputStream fileInput = null;
		BitmapFactory.Options srcSize = new BitmapFactory.Options();
		srcSize.inJustDecodeBounds = true;
		try {
			fileInput = getContentResolver().openInputStream(imageUri);
			BitmapFactory.decodeStream(fileInput, null, srcSize);
		} finally {
			ImageUtils.closeSilently(fileInput);
		}

		int sampleSize = 1;
		int maxBitmapSize = getMaxBitmapSize();
		// Each pass doubles the factor. A 5000x3000 image with a 2048 limit goes 1, 2, 4 and stops
		// when 1250x750 fits.
		while ((srcSize.outHeight / sampleSize) > maxBitmapSize || srcSize.outWidth / sampleSize > maxBitmapSize) {
			sampleSize = sampleSize << 1;
		}
		return sampleSize;
	}

	private int getMaxBitmapSize() {
		int max = getGlMaxTextureSize();
		// A zero from the GL query falls back to 2048, and larger reported limits are capped at
		// 4096.
		return max == 0? 2048 : Math.min(max, 4096);
	}

	private int getGlMaxTextureSize() {
		int textureIDs[] = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, textureIDs, 0);
		return textureIDs[0];
	}

	private void startCropping() {
		// Setup is skipped when the activity is already finishing.
		if (isFinishing()) return;

		((ImageViewTouchBase) cropView).setRotatedBitmap(bitmap, true);

		String progressMsg = getResources().getString(StringResourceIds.image_crop_please_wait);
		ImageUtils.startBackgroundJob(this, null, progressMsg, new CropRunnable(this), handler);
	}

	final void onDoneClicked() {
		// Done is ignored until a highlight exists, and while saving is set.
		if (highlightFinder != null && !saving) {
			returnCropResult();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	@Override
	public boolean onSearchRequested() {
		return false;
	}

	public boolean isSaving() {
		return saving;
	}

	private void returnCropResult() {
		Intent intent = new Intent();
		// The highlight sits on the downsampled bitmap, so its rectangle is requested scaled with
		// sampleSize.
		Rect rect = highlightFinder.getScaledCropRect(sampleSize);
		intent.putExtra("RESULT_KEY_FACE_SELECTED_RECT", rect);
		intent.setData(sourceUri);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void returnError(Throwable extra) {
		Intent intent = new Intent();
		intent.putExtra("error", extra);
		// Errors are reported with result code 404 and the throwable under the "error" extra. The
		// activity is not finished here.
		setResult(404, intent);
	}

}

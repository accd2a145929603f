package com.galbeto.sdk.util.crop;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.galbeto.sdk.util.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File and threading helpers of the crop screen.
 */
class ImageUtils {

	private ImageUtils() {
	}

	static void closeSilently(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	/**
	 * The EXIF orientation of a JPEG file in degrees; 0 without a file or a tag.
	 */
	static int getExifRotation(File imageFile) {
		if (imageFile == null) return 0;
		try {
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			Logger.error("Error getting Exif data", e.getMessage());
			return 0;
		}
	}

	/**
	 * The local file behind a file or media content uri, or null when there is none.
	 */
	static File getImageFile(Context context, ContentResolver resolver, Uri uri) {
		if (uri == null) return null;
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = resolver.query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					String path = index == -1 ? null : cursor.getString(index);
					if (path != null) {
						return new File(path);
					}
				}
			} catch (RuntimeException e) {
				// Providers that have no data column throw here; the image then has no file.
				Logger.error("Error getting image file", String.valueOf(e.getMessage()));
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * Runs the job on a new thread behind a progress dialog, which closes when the job ends or the
	 * activity is destroyed.
	 */
	static void startBackgroundJob(BaseActivity activity, String title, String message, Runnable job, Handler handler) {
		ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
		new Thread(new BackgroundJob(activity, job, dialog, handler)).start();
	}

	private static class BackgroundJob implements Runnable, BaseActivity.LifecycleListener {

		private final BaseActivity activity;
		private final Runnable job;
		private final ProgressDialog dialog;
		private final Handler handler;

		private final Runnable cleanup = new Runnable() {
			public void run() {
				activity.removeLifecycleListener(BackgroundJob.this);
				if (dialog.getWindow() != null) {
					dialog.dismiss();
				}
			}
		};

		BackgroundJob(BaseActivity activity, Runnable job, ProgressDialog dialog, Handler handler) {
			this.activity = activity;
			this.job = job;
			this.dialog = dialog;
			this.handler = handler;
			activity.addLifecycleListener(this);
		}

		public void run() {
			try {
				job.run();
			} finally {
				handler.post(cleanup);
			}
		}

		public void onActivityDestroyed(BaseActivity activity) {
			cleanup.run();
			handler.removeCallbacks(cleanup);
		}
	}
}

/*
 * Starts camera capture or gallery picking for a result, and turns a returned image Uri into a
 * file path. Capture first inserts an empty MediaStore image row and keeps its Uri in a static
 * field. The camera is told to write to that Uri, and the caller collects it once with
 * takePendingCaptureUri after the result arrives.
 */
package com.galbeto.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.widget.Toast;

import com.galbeto.sdk.R;

/**
 * Helper class for capturing images.
 *
 */
public class ImageCaptureHelper {


    /**
     * Set by buildCaptureIntent and cleared by takePendingCaptureUri; a new capture overwrites a
     * Uri nobody collected.
     */
    private static Uri pendingCaptureUri;

    private ImageCaptureHelper() {
    }


    public static String getPathFromUri(Context context, Uri originalUri) {

        String realUri;

        // A file Uri already carries the path; any other scheme is queried for the MediaStore DATA
        // column.
        if (originalUri.getScheme().equals("file")) {
            realUri = originalUri.getPath();
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            String path = null;
            CursorLoader loader = new CursorLoader(context, originalUri, proj, null, null, null);
            // loadInBackground runs the query synchronously on the calling thread.
            Cursor cursor = loader.loadInBackground();
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            // With no rows the result is the empty string rather than null.
            if (cursor.getCount() > 0) {
                path = cursor.getString(column_index);
            } else {
                path = "";
            }
            cursor.close();
            realUri = path;
        }
        return realUri;
    }

    public static void startImageCapture(Activity activity) {
        Intent captureIntent = buildCaptureIntent(activity);
        // A null intent means storage was not mounted and the error toast has already been shown.
        if (captureIntent != null) {
            try {
                // Request code 1 is the same one pickImage uses.
                activity.startActivityForResult(captureIntent, 1);
            } catch (ActivityNotFoundException e) {
                showErrorToast(activity);
            }
        }
    }

    private static Intent buildCaptureIntent(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION,
                activity.getString(R.string.self_profile_media_capture_description));

        Intent intent = null;
        // The target row lives on external storage, so without mounted storage nothing is inserted
        // and null is returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Uri targetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            pendingCaptureUri = activity.getContentResolver().insert(targetUri, values);

            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCaptureUri);
        } else {
            CharSequence message = activity.getString(R.string.error_media_capture_storage);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
        return intent;
    }

    public static void pickImage(Activity activity) {
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }

    private static void showErrorToast(Context context) {
        CharSequence message = context.getString(R.string.error_occurred_try_again);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Hands back the pending Uri and clears it, so a second call returns null until the next
     * capture.
     */
    public static Uri takePendingCaptureUri() {
        Uri result = pendingCaptureUri;
        pendingCaptureUri = null;
        return result;
    }
}

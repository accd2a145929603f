/*
 * Lets the user add a profile photo and uploads it. Three bus events each check storage permission
 * and the 20-photo limit, then start image capture, an image pick or the Facebook upload screen.
 * The chosen image returns through handleActivityResult and goes to a square crop, and a result
 * carrying a face rectangle is uploaded, with UploadPhotoAction reporting the outcome. Results
 * that arrive with no current activity are kept and replayed in onResume, and photoUploading
 * carries the progress state across pause and resume.
 */
package com.galbeto.sdk.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.R;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.photo.PhotoAddedEvent;
import com.galbeto.sdk.event.photo.PhotoRemovedEvent;
import com.galbeto.sdk.event.photo.ProfileSubscriptionEvent;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.util.ImageCaptureHelper;
import com.galbeto.sdk.util.Logger;
import com.galbeto.sdk.util.PermissionHelper;
import com.galbeto.sdk.util.crop.CropIntentBuilder;

import java.net.SocketException;
import java.net.UnknownHostException;

import tn.phoenix.api.actions.UploadPhotoAction;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.profile.Profile;

public class PhotoUploadManager {

    private DatingApplication app;
    /**
     * Result waiting for an activity; a later result replaces it, and handling one with an
     * activity present clears it.
     */
    private PendingActivityResult pendingResult;

    /**
     * String resource id of a toast to show later, 0 meaning none; shown and reset on resume or
     * after a handled result, dropped on pause.
     */
    private int pendingRequestCode;
    /**
     * True from uploadFace until the UploadPhotoAction result arrives; onResume uses it to show
     * the progress again.
     */
    private boolean photoUploading;

    public PhotoUploadManager(DatingApplication app) {
        this.app = app;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onServerAction(UploadPhotoAction action) {
        // Clearing the flag first matters, because notifyUploadState posts a hide only while
        // photoUploading is false.
        photoUploading = false;
        notifyUploadState(photoUploading);

        ServerResponse<Photo> response = action.getResponse();
        if (action.isSuccess()) {
            app.getDialogHelper().showContractDialog(null, null, app.getString(R.string.facebook_upload_success));
            onUploadSuccess();
        }
        else if (action.getException() != null) {
            if (action.getException() instanceof UnknownHostException || action.getException() instanceof SocketException) {
                app.getDialogHelper().showNoNetworkDialog(null);
            }
            else {
                Logger.logError("PhotoUploadManager", "Photo upload failed", action.getException());
                showToastRes(R.string.self_profile_photo_upload_failed);
            }
        }
        else showMessage(response.getMeta().getFirstMessage());
    }

    /**
     * A show is always posted; a hide is dropped while photoUploading is true. uploadFace calls
     * with true before setting the flag, and onServerAction clears the flag before calling with
     * false, so that hide goes out.
     */
    private void notifyUploadState(boolean uploading) {
        if (!photoUploading || uploading) {
            ProgressController progressController = uploading ? ProgressController.showProgressEnabled() : ProgressController.hideProgress();
            app.getEventBus().post(progressController);
        }
    }

    /**
     * Without storage permission this only requests it and does not start the capture.
     */
    public void onEvent(ProfileSubscriptionEvent e) {
        BaseActivity activity = app.getFragmentMediator().getActivity();
        if (PermissionHelper.hasStoragePermission(activity)) {
            if(hasPhotoSlots())
                ImageCaptureHelper.startImageCapture(activity);
            else
                showToastRes(R.string.no_more_photos_available);
        }
        else PermissionHelper.requestStoragePermission(activity);
    }

    public void onEvent(PhotoAddedEvent e) {
        BaseActivity activity = app.getFragmentMediator().getActivity();
        if (PermissionHelper.hasStoragePermission(activity)) {
            if(hasPhotoSlots())
                ImageCaptureHelper.pickImage(activity);
            else
                showToastRes(R.string.no_more_photos_available);
        }
        else PermissionHelper.requestStoragePermission(activity);
    }

    public void onEvent(PhotoRemovedEvent e) {
        BaseActivity activity = app.getFragmentMediator().getActivity();
        if (PermissionHelper.hasStoragePermission(activity)) {
            if(hasPhotoSlots())
                app.getFragmentMediator().showUploadPhotoFromFb();
            else
                showToastRes(R.string.no_more_photos_available);
        }
        else PermissionHelper.requestStoragePermission(activity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // With no current activity the result is only stored for onResume.
        if (app.getFragmentMediator().getActivity() == null) {
            pendingResult = new PendingActivityResult(this, requestCode, resultCode, data);
        }
        else {
            pendingResult = null;

            switch (requestCode) {
                // A missing data URI falls back to the URI ImageCaptureHelper saved for a pending
                // capture; the image then goes to a square crop.
                case 1:
                    if (resultCode == Activity.RESULT_OK) {
                        Uri uri = data != null ? data.getData() : null;
                        if (uri == null)
                            uri = ImageCaptureHelper.takePendingCaptureUri();

                        if (uri != null && !TextUtils.isEmpty(uri.toString()))
                            cropPhoto(uri);
                    }
                    break;

                // Reads the selected face rectangle from the extras and uploads the returned URI
                // with it.
                case 6709:
                    if (resultCode == Activity.RESULT_OK) {
                        Uri uri = data.getData();
                        Rect rect = data.getExtras().getParcelable("RESULT_KEY_FACE_SELECTED_RECT");
                        Photo.FaceCoordinates coordinates = new Photo.FaceCoordinates();

                        // Copies the rectangle's top-left corner and size; e.g. Rect(10, 20, 110,
                        // 140) gives x 10, y 20, w 100, h 120.
                        coordinates.x = rect.left;
                        coordinates.y = rect.top;
                        coordinates.w = rect.width();
                        coordinates.h = rect.height();

                        uploadFace(uri, coordinates);
                    }
                    break;
            }

            // The pending toast is shown only once a result has been handled with an activity
            // present.
            if (pendingRequestCode != 0) {
                showToastRes(pendingRequestCode);
                pendingRequestCode = 0;
            }
        }
    }

    public void onResume() {
        // Order: pending toast, replay of a stored result, full listener registration, then the
        // progress again if an upload is still running.
        if (pendingRequestCode != 0) {
            showToastRes(pendingRequestCode);
            pendingRequestCode = 0;
        }

        redeliverPendingResult();

        registerListeners();
        if (photoUploading)
            notifyUploadState(true);
    }

    public void onPause() {
        // Listeners narrow to the upload result, so an upload finishing while paused still clears
        // photoUploading.
        pendingRequestCode = 0;
        resetListeners();
    }

    private void resetListeners() {
        app.getNetworkManager().unregisterAllServerActions(this);
        app.getNetworkManager().registerServerAction(this, UploadPhotoAction.class);
        app.getEventBus().unregister(this);
    }

    private void registerListeners() {
        // Resetting first means registrations do not stack over repeated resumes.
        resetListeners();
        app.getNetworkManager().registerServerActions(this);
        app.getEventBus().register(this);
    }

    private void redeliverPendingResult() {
        // handleActivityResult clears pendingResult if an activity now exists, or stores the same
        // result again if not.
        if (pendingResult != null) {
            handleActivityResult(pendingResult.requestCode, pendingResult.resultCode, pendingResult.data);
        }
    }

    public void showToastRes(int resId) {
        String message = app.getResources().getString(resId);
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    private void uploadFace(Uri uri, Photo.FaceCoordinates coordinates) {
        notifyUploadState(true);
        // The URI is sent as a string with the face coordinates; photoUploading stays true until
        // onServerAction clears it.
        app.getNetworkManager().uploadPhoto(uri.toString(), coordinates);
        photoUploading = true;
    }

    private void cropPhoto(Uri data) {
        if (data != null)
            CropIntentBuilder.forUri(data)
                    .setSquareAspect()
                    .start(app.getFragmentMediator().getActivity());
    }

    private void onUploadSuccess() {
        // Shows progress and reloads the profile so the new photo list is fetched.
        app.getEventBus().post(ProgressController.showProgressEnabled());
        app.getNetworkManager().loadProfile(false);
    }

    public boolean hasPhotoSlots() {
        Profile myProfile = app.getUserManager().getCurrentUser();
        // A null photo list counts as empty; otherwise 19 photos give true and 20 give false.
        return myProfile.getPhotos() == null || myProfile.getPhotos().size() < 20;
    }
}

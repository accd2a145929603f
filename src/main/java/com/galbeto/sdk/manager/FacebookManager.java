/*
 * Singleton that drives Facebook login and photo import. connectAndLoadPhotos opens a session or
 * asks for the photo permission, then requests the album list. AlbumsCallback sizes photosLatch,
 * and loadAlbumPhotos issues one photo request per album while PhotosLoadWaiter blocks on the
 * latch on its own thread and then posts the combined list. Session changes arrive through
 * SessionStateCallback in onSessionStateChanged, which either resumes a pending photo fetch or
 * checks read permissions before registering. The flags fetchingAfterLogin and permissionPending
 * are shared with the callback and dialog classes and decide which of these paths runs.
 */
package com.galbeto.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.PhotosUploadedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.model.FacebookAlbum;
import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.dialog.DialogButton;
import com.galbeto.sdk.ui.dialog.DialogCallback;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.internal.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import tn.phoenix.api.actions.FacebookPhotoUploadAction;

public class FacebookManager {
    final String tag = getClass().getSimpleName();

    DatingApplication application;
    BaseActivity activity;
    private NetworkManager actionManager;

    protected static FacebookManager instance;

    private final List<String> readPermissions = Arrays.asList("public_profile", "user_birthday",
            "user_relationship_details", "email");

    private final String photosPermission = "user_photos";
    private final String albumsPath = "me/albums";
    private final String photoPathFormat = "%s/photos";

    /**
     * True when connectAndLoadPhotos had to open the session itself. In that case AlbumsCallback
     * on error and PhotosLoadWaiter after loading both log out.
     */
    boolean fetchingAfterLogin;
    /**
     * True while a photo fetch waits on login or on the user_photos grant. onSessionStateChanged
     * uses it to route back into connectAndLoadPhotos.
     */
    boolean permissionPending;

    private DialogCallback permissionDialog = new PhotoPermissionDialog(this);

    private Request.Callback albumsCallback = new AlbumsCallback(this);

    private Session.StatusCallback statusCallback = new SessionStateCallback(this);

    /**
     * Replaced by AlbumsCallback for each album list and counted down once per album by
     * AlbumPhotosCallback. PhotosLoadWaiter blocks on it.
     */
    CountDownLatch photosLatch;

    protected FacebookManager(Context applicationContext) {
        // The Context is cast directly, so the first caller of getInstance must pass the
        // application object itself, not an Activity.
        application = (DatingApplication) applicationContext;
        actionManager = application.getNetworkManager();

        // onEvent and onServerAction below take these two types.
        application.getEventBus().register(this, LogoutEvent.class);
        actionManager.registerServerAction(this, FacebookPhotoUploadAction.class);
    }

    public static FacebookManager getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookManager(context);
        }
        return instance;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void onEvent(LogoutEvent event) {
        logOut();
    }

    /**
     * Closes the active session, clears its stored token information, and then clears the cookies
     * as well.
     */
    final void logOut() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        }
        Utility.clearFacebookCookies(application);
    }


    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    void showLoginMessageRes(boolean progress, int stringResId) {
        showLoginMessage(progress, application.getString(stringResId));
    }

    /**
     * progress=true shows the progress indicator and false hides it. A null message posts only the
     * progress change, as uploadPhotos does.
     */
    void showLoginMessage(boolean progress, String message) {
        ProgressController controller
                = progress ? ProgressController.showProgressEnabled() : ProgressController.hideProgress();

        application.getEventBus().post(controller);
        if (message != null) {
            showToast(message);
        }
    }

    public void connectAndLoadPhotos() {
        Session session = Session.getActiveSession();

        if (session != null && session.isOpened()) {
            // fetchingAfterLogin is cleared only when no fetch is pending. That way a session
            // opened earlier for this fetch keeps its logout-afterwards flag when the flow comes
            // back here from onSessionStateChanged.
            if (!permissionPending) {
                fetchingAfterLogin = false;
            }

            if (session.isPermissionGranted(photosPermission)) {
                permissionPending = false;
                createAlbumsRequest().executeAsync();
                application.getEventBus().post(ProgressController.showProgressEnabled());
            } else {
                // The flag stays true while the dialog is shown. Its negative button clears the
                // flag; its positive button requests user_photos, and the session change that
                // follows comes back here through onSessionStateChanged while the flag is still
                // set.
                permissionPending = true;
                application.getDialogHelper().showContractDialog(null, permissionDialog, null,
                        application.getString(StringResourceIds.facebook_photos_permission_declined),
                        new DialogButton[]{DialogButton.NEGATIVE, DialogButton.POSITIVE});
            }
        } else {
            // Both flags are set before opening. The open-state callback then sees
            // permissionPending and re-enters this method, and the photo load that follows ends
            // with a logout.
            fetchingAfterLogin = true;
            permissionPending = true;
            Session.openActiveSession(activity, true, Collections.singletonList(photosPermission), getStatusCallback());
        }
    }

    private Request createAlbumsRequest() {
        Session session = Session.getActiveSession();
        return new Request(session, albumsPath, null, HttpMethod.GET, albumsCallback);
    }

    final Session.StatusCallback createStatusCallback(List<FacebookAlbum> albums) {
        return new AlbumsSessionCallback(this, albums);
    }

    private Request createPhotosRequest(FacebookAlbum album, List<FacebookPhoto> allPhotos) {
        Session session = Session.getActiveSession();

        AlbumPhotosCallback callback = new AlbumPhotosCallback(this, album, allPhotos);
        return new Request(session, String.format(photoPathFormat, album.getId()), null, HttpMethod.GET, callback);
    }

    /**
     * Every request writes into the same allPhotos list from its callback. The caller must already
     * have sized photosLatch to albums.size(), as AlbumsCallback does.
     */
    final void loadAlbumPhotos(List<FacebookAlbum> albums) {
        List<FacebookPhoto> allPhotos = new ArrayList<>();

        for (FacebookAlbum album : albums) {
            Request photoRequest = createPhotosRequest(album, allPhotos);
            photoRequest.executeAsync();
        }

        // Waits in the background until every album request has counted down the latch
        Runnable waiter = new PhotosLoadWaiter(this, allPhotos);
        new Thread(waiter).start();
    }

    public void savePhotos(List<FacebookPhoto> gridData) {
        application.getNetworkManager().uploadFacebookPhotos(gridData);
    }

    public void uploadPhotos(List<FacebookPhoto> photos) {
        showLoginMessage(true, null);
        savePhotos(photos);
    }

    protected void onPhotosUploaded() {
        application.getEventBus().post(new PhotosUploadedEvent());
    }

    public void onServerAction(FacebookPhotoUploadAction action) {
        application.getEventBus().post(ProgressController.hideProgress());
        if (action.isSuccess()) {
            onPhotosUploaded();
        } else {
            showToast(application.getString(StringResourceIds.self_profile_photo_upload_failed));
        }
    }

    public void showToast(String message) {
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Example: with permissionPending set, any open state re-enters connectAndLoadPhotos and
     * returns before the checks below. Otherwise the four read permissions are checked. If all are
     * granted, progress is shown and registerWithFacebook runs; if, say, email is missing, a
     * dialog asks for just that one.
     */
    final void onSessionStateChanged(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
            if (permissionPending) {
                connectAndLoadPhotos();
                return;
            }

            List<String> missingPermissions = new ArrayList<>();
            for (String permission : getReadPermissions()) {
                if (!session.isPermissionGranted(permission)) {
                    missingPermissions.add(permission);
                }
            }

            if (missingPermissions.isEmpty()) {
                application.getEventBus().post(ProgressController.showProgressDisabled());
                application.getNetworkManager().registerWithFacebook();
            } else {
                MissingPermissionDialog dialog = new MissingPermissionDialog(this, missingPermissions);
                application.getDialogHelper().showFacebookPermissionDialog(dialog);
            }
        }

        if (state == SessionState.OPENED_TOKEN_UPDATED && permissionPending) {
            connectAndLoadPhotos();
        }

        // A cancelled login or an authorization failure drops the pending fetch and logs out.
        if (exception instanceof FacebookOperationCanceledException ||
                exception instanceof FacebookAuthorizationException) {
            permissionPending = false;
            logOut();
        }
    }

    protected List<String> getReadPermissions() {
        return readPermissions;
    }

    public Session.StatusCallback getStatusCallback() {
        return statusCallback;
    }

    /**
     * Returns true when there is no active session. Otherwise it compares the expiration time with
     * the current clock, so a token that expires at this exact millisecond counts as expired.
     */
    public boolean isTokenExpired() {
        Session session = Session.getActiveSession();

        if (session != null) {
            Date expirationDate = session.getExpirationDate();
            long currentTime = System.currentTimeMillis();
            return currentTime >= expirationDate.getTime();
        }

        return true;
    }

    public boolean isSessionOpen() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }

    /**
     * Builds a new list on each call: the four read permissions followed by user_photos, five
     * entries in all.
     */
    public List<String> getAllPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.addAll(readPermissions);
        permissions.add(photosPermission);

        return permissions;
    }

}

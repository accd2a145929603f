/*
 * Handles the reply to the album-list request. It parses the albums, sizes photosLatch to their
 * count, and then fetches each album's photos. If the session is open this happens at once;
 * otherwise it happens after reopening the session with the photo permission. Any failure ends in
 * an error toast, and a session opened just for this fetch is then logged out.
 */
package com.galbeto.sdk.manager;

import android.text.TextUtils;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.async.facebook.AlbumParser;
import com.galbeto.sdk.model.FacebookAlbum;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

class AlbumsCallback implements Request.Callback {
    final FacebookManager owner;

    AlbumsCallback(FacebookManager manager) {
        owner = manager;
    }

    @Override
    public void onCompleted(Response response) {
        String errorMessage = null;

        if (response.getError() == null) {
            JSONObject result = response.getGraphObject().getInnerJSONObject();

            try {
                List<FacebookAlbum> albums = new AlbumParser().parseAlbums(result);
                // The latch must exist before any photo request starts, because each
                // AlbumPhotosCallback counts it down. With zero albums the count is 0, so the
                // waiter returns at once and posts an empty list.
                owner.photosLatch = new CountDownLatch(albums.size());

                Session session = Session.getActiveSession();

                if (session != null && session.isOpened()) {
                    owner.loadAlbumPhotos(albums);
                } else {
                    Session.openActiveSession(owner.activity, true,
                            Collections.singletonList("user_photos"), owner.createStatusCallback(albums));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                errorMessage = owner.application.getString(StringResourceIds.error_when_try_to_get_data);
            }
        } else {
            errorMessage = response.getError().getErrorMessage();
        }

        // errorMessage stays null on the success path, so no toast or logout follows.
        if (!TextUtils.isEmpty(errorMessage)) {
            owner.showLoginMessage(false, errorMessage);
            if (owner.fetchingAfterLogin) {
                owner.logOut();
            }
        }
    }
}

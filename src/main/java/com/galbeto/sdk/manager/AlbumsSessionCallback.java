/*
 * Session callback that resumes photo loading for an album list that was already parsed, once the
 * reopened session reports an open state; it ignores every other state.
 */
package com.galbeto.sdk.manager;

import com.facebook.Session;
import com.facebook.SessionState;

import java.util.List;

class AlbumsSessionCallback implements Session.StatusCallback {
    final FacebookManager owner;
    final List albums;

    AlbumsSessionCallback(FacebookManager manager, List albumList) {
        owner = manager;
        albums = albumList;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
            owner.loadAlbumPhotos(albums);
        }
    }
}

/*
 * Handles the reply to one album's photo request. On success it parses the Graph response into
 * photos, stamps each with the album's id and name, and appends them to the list that every album
 * request shares. Each outcome counts down the manager's photosLatch exactly once: a good reply, a
 * parse failure or a request error. That lets the background waiter finish once every album has
 * answered.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.async.facebook.PhotoParser;
import com.galbeto.sdk.model.FacebookAlbum;
import com.galbeto.sdk.model.FacebookPhoto;
import com.facebook.Request;
import com.facebook.Response;

import java.util.List;

import org.json.JSONObject;

class AlbumPhotosCallback implements Request.Callback {
    final FacebookManager owner;
    final FacebookAlbum album;
    final List photos;

    AlbumPhotosCallback(FacebookManager manager, FacebookAlbum fbAlbum, List photoList) {
        owner = manager;
        album = fbAlbum;
        photos = photoList;
    }

    @Override
    public void onCompleted(Response response) {

        if (response.getError() == null) {
            JSONObject result = response.getGraphObject().getInnerJSONObject();

            try {
                List<FacebookPhoto> albumPhotos = new PhotoParser().parsePhotos(result);

                for (FacebookPhoto photo : albumPhotos) {
                    photo.setAlbumId(album.getId());
                    photo.setAlbumName(album.getName());
                }

                photos.addAll(albumPhotos);
                // Counting down only after addAll means that, when the count reaches zero, the
                // waiter already sees this album's photos in the shared list.
                owner.photosLatch.countDown();
            } catch (Exception ex) {
                ex.printStackTrace();
                owner.showLoginMessageRes(false, StringResourceIds.error_when_try_to_get_data);
                owner.photosLatch.countDown();
            }
        } else {
            owner.showLoginMessage(false, response.getError().getErrorMessage());
            owner.photosLatch.countDown();
        }
    }
}

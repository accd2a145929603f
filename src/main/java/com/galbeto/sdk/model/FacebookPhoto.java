package com.galbeto.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A photo of a Facebook album, as the Graph API lists it under {album-id}/photos; the album id
 * and name are filled in from the album it was read from.
 */
public class FacebookPhoto {
    private long id;

    @SerializedName("source")
    private String url;

    private long albumId;
    private String albumName;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}

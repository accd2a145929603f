package com.galbeto.sdk.model;

/**
 * A photo album of the user's Facebook account, as the Graph API lists it under me/albums.
 */
public class FacebookAlbum {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

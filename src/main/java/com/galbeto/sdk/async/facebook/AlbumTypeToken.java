/*
 * Subclassing TypeToken keeps the List<FacebookAlbum> type argument readable at runtime, so Gson
 * builds each element as a FacebookAlbum.
 */
package com.galbeto.sdk.async.facebook;

import com.galbeto.sdk.model.FacebookAlbum;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AlbumTypeToken extends TypeToken<List<FacebookAlbum>> {

    final AlbumParser parser;

    AlbumTypeToken(AlbumParser parser) {
        this.parser = parser;
    }
}

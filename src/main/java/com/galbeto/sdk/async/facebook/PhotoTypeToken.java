/*
 * Subclassing TypeToken keeps the List<FacebookPhoto> type argument readable at runtime, so Gson
 * builds each element as a FacebookPhoto.
 */
package com.galbeto.sdk.async.facebook;

import com.galbeto.sdk.model.FacebookPhoto;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PhotoTypeToken extends TypeToken<List<FacebookPhoto>> {

    final PhotoParser parser;

    PhotoTypeToken(PhotoParser parser) {
        this.parser = parser;
    }
}

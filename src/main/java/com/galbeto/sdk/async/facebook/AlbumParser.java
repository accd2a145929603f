/*
 * Reads the "data" array of a JSON response and has the shared Gson map it into FacebookAlbum
 * objects, with AlbumTypeToken supplying the generic list type that Gson needs at runtime.
 */
package com.galbeto.sdk.async.facebook;

import com.galbeto.sdk.model.FacebookAlbum;
import com.galbeto.sdk.util.GsonProvider;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumParser {

    public List<FacebookAlbum> parseAlbums(JSONObject response) throws JSONException {
        JSONArray array = response.getJSONArray("data");
        return GsonProvider.getGson().fromJson(array.toString(), new AlbumTypeToken(this).getType());
    }
}

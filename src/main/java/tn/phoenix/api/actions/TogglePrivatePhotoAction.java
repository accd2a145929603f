/*
 * Toggles whether a photo is private. The photo's id is sent twice: once as a plain "photoId"
 * field and once inside the JSON "data" parameter. The Photo is kept so callers can find out which
 * photo the response refers to.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.TogglePrivatePhotoData;

public class TogglePrivatePhotoAction extends
        ServerAction<ServerResponse<TogglePrivatePhotoData>> {

    private Photo photo;

    @Override
    public String getUrl() {
        return "/photo/togglePrivate";
    }

    public TogglePrivatePhotoAction(Photo photo) {
        this.photo = photo;
    }

    /**
     * Lets the response handler match the result back to the photo that was toggled.
     */
    public Photo getPhoto() {
        return photo;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Requires a non-null photo; this line throws before any parameter is added if the photo
        // is missing.
        params.put("photoId", new SingleParamValue<>(photo.getPhotoId()));

        JSONObject object = new JSONObject();
        try {
            object.put("photoId", photo.getPhotoId());
        } catch (JSONException e) {
            // On failure only the stack trace is printed; "data" is then sent as an empty JSON
            // object, while the plain photoId field is already in place.
            e.printStackTrace();
        }
        params.put("data", new SingleParamValue<>(object.toString()));
    }
}

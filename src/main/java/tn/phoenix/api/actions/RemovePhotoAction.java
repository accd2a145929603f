/*
 * Builds the request that deletes one photo. It sends the photo id wrapped in a JSON object as the
 * single "data" parameter, using the base class's default POST.
 */
package tn.phoenix.api.actions;

import com.google.gson.JsonObject;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class RemovePhotoAction extends ServerAction<ServerResponse> {

    private final String photoId;

    public RemovePhotoAction(String photoId) {
        super();
        this.photoId = photoId;
    }

    @Override
    public String getUrl() {
        return "/photo/delete";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        JsonObject object = new JsonObject();
        // For photoId "abc" the data parameter becomes {"file":"abc"}; the server reads the id
        // under the key "file", not "photoId".
        object.addProperty("file", photoId);
        params.put("data", new SingleParamValue<>(object.toString()));
    }
}

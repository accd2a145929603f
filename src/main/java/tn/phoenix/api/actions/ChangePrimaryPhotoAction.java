/*
 * Makes a photo the primary one. The photo id and the optional face coordinates are packed into
 * one JSON object, which is sent as the single data parameter.
 */
package tn.phoenix.api.actions;

import com.google.gson.JsonObject;

import java.util.Map;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.Photo.FaceCoordinates;
import tn.phoenix.api.models.data.ServerResponse;

public class ChangePrimaryPhotoAction extends ServerAction<ServerResponse> {

    private final String photoId;
    /**
     * Optional, and set through setFaceCoords before the request is built.
     */
    private FaceCoordinates faceCoords;

    public ChangePrimaryPhotoAction(String photoId) {
        this.photoId = photoId;
    }

    @Override
    public String getUrl() {
        return "/photo/changeprimary";
    }

    public void setFaceCoords(FaceCoordinates coords) {
        this.faceCoords = coords;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("file", photoId);
        // Coordinates are left out when they are unset or empty, so the payload is then just
        // {"file": <photo id>}.
        if (faceCoords != null && !faceCoords.isEmpty()) {
            jsonObject.add("coords", GsonConfig.getDefault().toJsonTree(faceCoords));
        }
        params.put("data", new SingleParamValue<>(jsonObject.toString()));
    }
}

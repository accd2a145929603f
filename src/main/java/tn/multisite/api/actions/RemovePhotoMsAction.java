/*
 * Removes a photo by sending its numeric id as "id_photo_remove" to the update_profile endpoint;
 * the response is read as the updated UserMs.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class RemovePhotoMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {
    private final int photoId;

    public RemovePhotoMsAction(final int photoId) {
        this.photoId = photoId;
    }

    @Override
    public String getUrl() {
        // The endpoint is the profile update one, and the only parameter this action sends to it
        // is id_photo_remove.
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        // The int id is boxed and sent as a number; the code here does not check its range or
        // whether it is zero or negative.
        paramsContainer.put("id_photo_remove", new SingleParamValue<>(this.photoId));
    }

    public int getPhotoId() {
        return photoId;
    }
}

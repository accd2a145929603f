/*
 * Sends the chosen photo id to the update_profile endpoint, which answers with a user. getPhotoId
 * lets the caller see which photo the request was about.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class SetPrimaryPhotoMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {

    private final String photoId;

    public SetPrimaryPhotoMsAction(String photoId) {
        this.photoId = photoId;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // The photo id goes out under the avatar key, and is passed through as given.
        additionalParams.put("id_photo_avatar", new SingleParamValue<>(photoId));
    }

    @Override
    public String getUrl() {
        return "update_profile";
    }

    public String getPhotoId() {
        return photoId;
    }
}

/*
 * Asks the server to import the listed Facebook photos, passing the photo ids together with the
 * Facebook access token and its expiry.
 */
package tn.phoenix.api.actions;

import java.util.List;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.MultipleParamsValue;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class FacebookPhotoUploadAction extends ServerAction<ServerResponse> {

    private String accessToken;
    private long expires;
    private List<String> photoIds;

    public FacebookPhotoUploadAction(List<String> photoIds, String accessToken, long expires) {
        this.accessToken = accessToken;
        this.expires = expires;
        this.photoIds = photoIds;
    }

    @Override
    public String getUrl() {
        return "/photo/fbphotosupload";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // The id list goes as one multi-valued photos parameter rather than one entry per id. The
        // expiry long is sent as its decimal string, so 3600 becomes "3600".
        params.put("photos", new MultipleParamsValue<>(photoIds));
        params.put("fbAccToken", new SingleParamValue<> (accessToken));
        params.put("fbAccTokenExpliesIn", new SingleParamValue<> (String.valueOf(expires)));
    }

}

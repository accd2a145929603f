/*
 * Requests the gallery photos of several users at once. The ids become indexed form fields, and
 * the reply maps each key to that user's list of photos.
 */
package tn.phoenix.api.actions;

import java.util.List;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.UserPhoto;

public class UsersGalleryAction extends ServerAction<ServerResponse<Map<String, List<UserPhoto>>>> {

    private List<String> usersIds;

    public UsersGalleryAction(List<String> ids) {
        usersIds = ids;
    }

    @Override
    public String getUrl() {
        return "/photo/usersGallery";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {
        // Each id is keyed by its position, so ["a", "b"] becomes userIds[0]=a and userIds[1]=b.
        // An empty list adds no parameters at all.
        for (int i = 0; i < usersIds.size(); i++) {
            requestEntityParams.put(String.format("userIds[%s]", String.valueOf(i)),
                    new SingleParamValue<>(usersIds.get(i)));
        }

    }
}

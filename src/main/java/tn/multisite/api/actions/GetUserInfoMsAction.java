/*
 * Fetches profile info for one or more users. The ids go into the URL string itself rather than
 * the parameter map, and the response is typed as a list of users.
 */
package tn.multisite.api.actions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;

public class GetUserInfoMsAction extends ServerMsAction<ServerMsResponse<List<UserMs>>> {

    private String requestString;

    private final List<String> userIdList;

    public GetUserInfoMsAction(String userId) {
        userIdList = Collections.singletonList(userId);
    }

    public GetUserInfoMsAction(List<String> userIdList) {
        this.userIdList = userIdList;
    }

    @Override
    public String getUrl() {
        // The URL is built on the first call and cached, so later changes to the list are not
        // picked up. Ids ["a","b"] give get_user_info&oid[]=a&oid[]=b, and an empty list gives
        // just get_user_info.
        if (requestString == null) {
            StringBuilder builder = new StringBuilder("get_user_info");
            for (String id : userIdList) {
                // Each id is appended exactly as given, with no URL encoding.
                builder.append("&oid[]=").append(id);
            }

            requestString = builder.toString();
        }

        return requestString;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession session) { }

    public List<String> getUserIdList() {
        return userIdList;
    }
}

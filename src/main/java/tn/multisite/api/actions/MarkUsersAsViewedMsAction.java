/*
 * Tells the server that one or more users have been viewed by sending their ids as a list under
 * "oid[]". The single-id constructor wraps the id in a one-element list, so both constructors lead
 * to the same request.
 */
package tn.multisite.api.actions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.MultipleParamsValue;
import tn.phoenix.api.core.okhttp.ParamValue;

public class MarkUsersAsViewedMsAction extends ServerMsAction<ServerMsResponse> {
    private final List<String> userIdList;

    public MarkUsersAsViewedMsAction(final String userId) {
        // Collections.singletonList cannot be resized, so for an instance built this way the list
        // always holds exactly one id.
        userIdList = Collections.singletonList(userId);
    }

    public MarkUsersAsViewedMsAction(final List<String> userIdList) {
        this.userIdList = userIdList;
    }

    @Override
    public String getUrl() {
        return "mark_users_as_viewed";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        // Every id goes out under the one "oid[]" key; an empty list sends no id.
        paramsContainer.put("oid[]", new MultipleParamsValue<>(userIdList));
    }

    public List<String> getUserIdList() {
        return userIdList;
    }

    public String getUserId() {
        // Returns the first id, or null for an empty list; for a list of three ids only the first
        // is returned.
        return userIdList.size() > 0 ? userIdList.get(0) : null;
    }
}

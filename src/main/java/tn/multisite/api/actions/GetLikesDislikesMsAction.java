/*
 * Requests likes newer than a given time through get_likes_dislikes, sending param=likes and the
 * start time in seconds as a string.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.LikesDislikesData;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class GetLikesDislikesMsAction extends ServerMsAction<ServerMsResponse<LikesDislikesData>> {

    /**
     * Not sent to the server; it is only stored on the action so whoever handles the response can
     * read it back.
     */
    private boolean isMatchesRequest;

    private final long dateFrom;

    public GetLikesDislikesMsAction(long dateFrom) {
        this.dateFrom = dateFrom;
    }

    @Override
    public String getUrl() {
        return "get_likes_dislikes";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("param", new SingleParamValue<>("likes"));
        // A dateFrom of 0 is sent as "1" rather than "0". Any other value is divided from
        // milliseconds to seconds, e.g. 1500000 becomes "1500".
        params.put("from_time", new SingleParamValue<>(String.valueOf(dateFrom == 0 ? 1l : dateFrom / 1000)));
    }

    public boolean isMatchesRequest() {
        return isMatchesRequest;
    }

    public void setMatchesRequest(boolean matchesRequest) {
        isMatchesRequest = matchesRequest;
    }
}

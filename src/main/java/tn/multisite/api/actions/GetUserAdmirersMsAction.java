/*
 * Requests admirers of the visitors kind through get_admirers, starting from a given time. It
 * sends find[]=visitors and a date_from derived from the caller's millisecond timestamp.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.VisitorsData;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class GetUserAdmirersMsAction extends ServerMsAction<ServerMsResponse<VisitorsData>> {
    private long lastUpdateTime;

    public GetUserAdmirersMsAction(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public String getUrl() {
        return "get_admirers";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerMsSession serverSession) {
        params.put("find[]", new SingleParamValue<>("visitors"));
        // A time of 0 is sent as 1; otherwise milliseconds are divided to seconds, e.g. 90000
        // becomes 90. Unlike the likes action, the value stays a long rather than a string.
        params.put("date_from", new SingleParamValue<>(lastUpdateTime == 0 ? 1l : lastUpdateTime / 1000));
    }
}

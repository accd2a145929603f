/*
 * Pins a feed event at /activity/AddPinEvent/, sending only the id of the wrapped activity's event
 * and reading back FeedCountersData.
 */
package tn.phoenix.api.actions.feed;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.FeedActivity;
import tn.phoenix.api.models.data.feed.FeedCountersData;

public class AddPinEventAction extends ServerAction<ServerResponse<FeedCountersData>> {

    private FeedActivity activity;

    public AddPinEventAction(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // The activity and its event must be non-null when params are built; final keeps
        // subclasses from changing the field that is sent.
        params.put("eventId", new SingleParamValue<>(activity.getEvent().getId()));
    }

    @Override
    public String getUrl() {
        return "/activity/AddPinEvent/";
    }

    /**
     * Returns the same activity passed to the constructor, whose event id is the one sent.
     */
    public FeedActivity getActivity() {
        return activity;
    }
}

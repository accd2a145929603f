/*
 * Deletes a feed event through /liveActivity/delete, sending only the event id of the wrapped
 * activity; the reply is a raw ServerResponse with no typed payload.
 */
package tn.phoenix.api.actions.feed;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.FeedActivity;

public class DeleteFeedEventAction extends ServerAction<ServerResponse> {

    private FeedActivity activity;

    public DeleteFeedEventAction(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Reads the id through activity.getEvent(), so both must be non-null when params are
        // built.
        params.put("eventId", new SingleParamValue<>(activity.getEvent().getId()));
    }

    @Override
    public String getUrl() {
        return "/liveActivity/delete";
    }

    public FeedActivity getActivity() {
        return activity;
    }
}

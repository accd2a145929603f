/*
 * Posts a comment on a feed event to /activity/AddCommentEvent, sending the event id from the
 * wrapped activity together with the comment text, and reads SendEventResponseData back.
 */
package tn.phoenix.api.actions.feed;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.feed.FeedActivity;
import tn.phoenix.api.models.data.feed.response.SendEventResponseData;

public class SendEventCommentAction extends ServerAction<ServerResponse<SendEventResponseData>> {

    /**
     * Both fields are final and set once, so every send of this action repeats the same event and
     * text.
     */
    private final FeedActivity activity;
    private final String comment;

    public SendEventCommentAction(FeedActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // The activity and its event must be non-null when params are built.
        params.put("eventId", new SingleParamValue<>(activity.getEvent().getId()));
        params.put("comment", new SingleParamValue<>(comment));
    }

    @Override
    public String getUrl() {
        return "/activity/AddCommentEvent";
    }

    public FeedActivity getActivity() {
        return activity;
    }
}

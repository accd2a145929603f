/*
 * A TextHolder whose setText sends the given text as a comment on the fragment's feed activity,
 * and whose getText returns that activity's event id rather than any stored text.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.event.EventUtils;
import com.galbeto.sdk.ui.widget.TextHolder;

import tn.phoenix.api.actions.feed.SendEventCommentAction;

/**
 * Sends the typed comment on the event; empty text is ignored.
 */
class SendCommentSenderClickListener implements TextHolder {

    final SendCommentFragment fragment;

    SendCommentSenderClickListener(SendCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setText(String text) {
        if (text != null && text.length() > 0) {
            // The loading event is posted first, then the action runs, then the input is cleared;
            // null or empty text skips all three steps.
            fragment.application.getEventBus().post(EventUtils.loadingStarted());
            fragment.application.getNetworkManager().executeAction(new SendEventCommentAction(fragment.feedActivity, text));
            fragment.sendCommentSection.clearText();
        }
    }

    @Override
    public String getText() {
        // The event the comment goes to.
        return fragment.feedActivity.getEvent().getId();
    }
}

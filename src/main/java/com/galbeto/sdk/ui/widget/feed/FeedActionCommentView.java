/*
 * Feed action row for a comment, which adds the comment text below the shared header. init runs
 * from the base constructor and looks up the comment view after the base lookups. bind copies the
 * comment into an Editable, passes that copy to the resource manager's replaceEmojis, and shows
 * the result.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.text.Editable;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;

import tn.phoenix.api.models.data.feed.action.BaseFeedAction;
import tn.phoenix.api.models.data.feed.action.FeedComment;

public class FeedActionCommentView extends BaseFeedActionView {
    public FeedActionCommentView(Context context) {
        super(context);
    }

    private TextView commentView;

    @Override
    protected void init() {
        super.init();
        commentView = (TextView) findViewById(ViewIds.item_feed_action_comment);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.list_item_feed_comments;
    }

    @Override
    public void bind(BaseFeedAction action) {
        super.bind(action);
        // Callers must pass a FeedComment; any other action type fails this cast.
        FeedComment comment = (FeedComment) action;
        Editable e = Editable.Factory.getInstance().newEditable(comment.getComment());
        application.getResourceManager().replaceEmojis(getContext(), e);
        commentView.setText(e);
    }
}

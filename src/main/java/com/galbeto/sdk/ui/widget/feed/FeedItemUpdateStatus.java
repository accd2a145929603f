/*
 * A feed item for a status update, with a header, status text, actions and counters. setActivity
 * binds the header through the base, then the counters and actions, and then the status from the
 * event's attachment. The status view gets a click listener only when there is an attachment.
 * hideCommentSection and hideCounters hide parts for callers, and setActivity never shows those
 * parts again, so the hiding lasts across rebinds.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import tn.phoenix.api.models.data.profile.Gender;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.StringIds;

import tn.phoenix.api.models.data.feed.event.FeedAttachUpdateStatus;

public class FeedItemUpdateStatus extends BaseFeedListItem {

	private FeedActionsSection actionsSection;

	private TextView statusView;
	
	private FeedEventCountersSection countersSection;
	
	public FeedItemUpdateStatus(Context context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		actionsSection = (FeedActionsSection) findViewById(ViewIds.actions_section);
		statusView = (TextView) findViewById(ViewIds.item_status);
		countersSection = (FeedEventCountersSection) findViewById(ViewIds.event_counters);
	}
	
	@Override
	public void setActivity(SDKFeedActivity activity) {
		super.setActivity(activity);
		countersSection.setActivity(activity);
		actionsSection.bind(activity);
		// For this cast the attachment must be a FeedAttachUpdateStatus or null.
		FeedAttachUpdateStatus attach = (FeedAttachUpdateStatus) activity.getEvent().getAttach();
		// With no attachment, the status text and listener are cleared.
		if (attach != null){
			statusView.setOnClickListener(statusClickListener);
			statusView.setText(attach.getStatus());
		} else {
			statusView.setOnClickListener(null);
			statusView.setText("");
		}
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.item_feed_update_status;
	}

	@Override
	protected String getStatusText(SDKFeedActivity activity) {
		// Any gender other than MALE selects the her title, which then fills the update-status
		// format.
		int titleId = activity.getSdkUser().getVCard().getGender() == Gender.MALE ? StringIds.feed_title_his : StringIds.feed_title_her;
        String name = getContext().getString(titleId);
        return String.format(getContext().getString(StringIds.feed_title_update_status), name);
	}

	private OnClickListener statusClickListener = new StatusClickListener(FeedItemUpdateStatus.this);
	
	public void hideCommentSection() {
		actionsSection.setCommentVisible(false);
	}

	public void hideCounters() {
		countersSection.setVisibility(GONE);
	}
}

/*
 * Pins section of a feed event, sized by the event's pin count, fetching pins one page at a time
 * and drawing them as pin rows.
 */
package com.galbeto.sdk.model.feed;

import android.view.View;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DrawableIds;
import com.galbeto.sdk.PluralIds;
import com.galbeto.sdk.ui.widget.feed.BaseFeedActionView;
import com.galbeto.sdk.ui.widget.feed.FeedActionPinView;

import tn.phoenix.api.models.data.feed.FeedActivity;

public class FeedPinsListSection extends BaseFeedActionsListSection {

	public FeedPinsListSection(DatingApplication application, FeedActivity activity,
	                           View.OnClickListener sectionClickListener) {
		super(application, activity, sectionClickListener);
	}

	/**
	 * The page number is read at run time, so with lastLoadedPage 0 this asks for page 1.
	 */
	private Runnable loadMorePins = new Runnable() {
		@Override
		public void run() {
			application.getNetworkManager().requestFeedPins(activity.getEvent().getId(), lastLoadedPage + 1);
		}
	};

	/**
	 * When this count is not above the number of pins already held, loadMoreItems sends no
	 * request.
	 */
	@Override
	protected int getEventsCount() {
		return activity.getEvent().getCountPins();
	}

	@Override
	protected Runnable getLoadMoreRunnable() {
		return loadMorePins;
	}

	@Override
	protected int getSectionIcon() {
		return DrawableIds.ic_event_comment_section_pin;
	}

	@Override
	protected int getSectionPlurals() {
		return PluralIds.feed_counter_action_pin;
	}

	@Override
	public BaseFeedActionView createFeedActionView() {
		return new FeedActionPinView(application);
	}
}

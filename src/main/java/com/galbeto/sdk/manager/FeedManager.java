/*
 * Keeps an in-memory list of feed activities in step with server replies. The constructor
 * registers this object with the network manager for the feed fetch, like, unlike, pin, unpin and
 * comment actions, and with the event bus for FeedClearedEvent. Those replies are handled by the
 * onServerAction overloads, and the clear is handled by onEvent. The like and pin methods only
 * send requests. Their replies set counters and flags on the returned activity and post a
 * CommentAddedEvent when a flag changes. Feed replies are merged into the list through
 * toSdkActivities, which reuses existing entries by event id.
 */
package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.CommentAddedEvent;
import com.galbeto.sdk.event.FeedClearedEvent;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.model.User;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tn.phoenix.api.actions.FeedAction;
import tn.phoenix.api.actions.feed.AddLikeEventAction;
import tn.phoenix.api.actions.feed.AddPinEventAction;
import tn.phoenix.api.actions.feed.SendEventCommentAction;
import tn.phoenix.api.actions.feed.UnLikeEventAction;
import tn.phoenix.api.actions.feed.UnPinEventAction;
import tn.phoenix.api.models.data.feed.FeedActivity;
import tn.phoenix.api.models.data.feed.FeedCountersData;
import tn.phoenix.api.models.data.feed.response.SendEventResponseData;

public class FeedManager {
	
	private DatingApplication app;
	
	/**
	 * This one list is shared with every caller of getFeedActivities, and findActivityById scans
	 * it linearly.
	 */
	private List<SDKFeedActivity> feedActivities = new ArrayList<SDKFeedActivity>(); 

	public FeedManager(Context ctx) {
		// The application object must be a DatingApplication; any other application class makes
		// this cast throw ClassCastException.
		app = (DatingApplication) ctx.getApplicationContext();
		app.getNetworkManager().registerServerAction(this, FeedAction.class, AddLikeEventAction.class, UnLikeEventAction.class, AddPinEventAction.class, UnPinEventAction.class, SendEventCommentAction.class);
		app.getEventBus().register(this, FeedClearedEvent.class);
	}
	
	public List<SDKFeedActivity> getFeedActivities() {
		// Returns the live list rather than a copy, so later merges and clears show through it.
		return feedActivities;
	}
	
	/**
	 * Only the owner shares a pinboard; others pin it.
	 */
	public boolean canShare(User user) {
		return app.getUserManager().isCurrentUser(user.getId());
	}

	public void likeActivity(SDKFeedActivity activity) {
		// The local liked flag and like count change only later, in
		// onServerAction(AddLikeEventAction), and only if the server reports success.
		app.getNetworkManager().addLikeEvent(activity);
	}
	
	public void unlikeActivity(SDKFeedActivity activity) {
		app.getNetworkManager().unLikeEvent(activity);
	}
	
	public void pinActivity(SDKFeedActivity activity) {
		app.getNetworkManager().addPinEvent(activity);
	}
	
	public void unpinActivity(SDKFeedActivity activity) {
		app.getNetworkManager().unPinEvent(activity);
	}
	
	/**
	 * Returns the first activity whose event id equals the argument, or null when none matches or
	 * the list is empty.
	 */
	public SDKFeedActivity findActivityById(String id) {
		SDKFeedActivity result = null;
		for (SDKFeedActivity a : feedActivities) {
			if (a.getEvent().getId().equals(id)) {
				result = a;
				break;
			}
		}
		return result;
	}
	
	private void updateLiked(FeedActivity activity, boolean liked) {
		// Posts only when the flag actually flips, so a repeated reply with the same state does
		// not notify listeners again. A null activity is ignored. CommentAddedEvent serves as the
		// refresh signal for like and pin changes as well.
		if (activity != null && liked != activity.getEvent().isLiked()) {
			activity.getEvent().setLiked(liked);
			app.getEventBus().post(new CommentAddedEvent());
		}	
	}
	
	private void updatePinned(FeedActivity activity, boolean pinned) {
		if (activity != null && pinned != activity.getEvent().isPinned()) {
			activity.getEvent().setPinned(pinned);
			app.getEventBus().post(new CommentAddedEvent());
		}	
	}
	
	public void onServerAction(AddLikeEventAction action) {
		if (action.isSuccess()) {
			FeedActivity activity = action.getActivity();
			if (activity != null) {
				// The count is written before the flag so that listeners woken by updateLiked
				// already see the new count.
				updateCountLikes(activity, action.getResponse().getData());
				updateLiked(activity, true);
			}
		}	
	}
	
	
	public void onServerAction(UnLikeEventAction action) {
		if (action.isSuccess()) {
			FeedActivity activity = action.getActivity();
			if (activity != null) {
				updateCountLikes(activity, action.getResponse().getData());	
				updateLiked(activity, false);
			}
		}
	}
	
	private void updateCountLikes(FeedActivity activity, FeedCountersData d) {
		activity.getEvent().setCountLikes(d.getCounters().getCountLikes());
	}
	
	
	public void onServerAction(AddPinEventAction action) {
		if (action.isSuccess()) {
			FeedActivity activity = action.getActivity();
			if (activity != null) {
				updateCountPins(activity, action.getResponse().getData());
				updatePinned(action.getActivity(), true);
			}
		}	
	}
	
	
	public void onServerAction(UnPinEventAction action) {
		if (action.isSuccess()) {
			FeedActivity activity = action.getActivity();
			if (activity != null) {
				updateCountPins(activity, action.getResponse().getData());	
				updatePinned(action.getActivity(), false);
			}
		}
	}
	
	private void updateCountPins(FeedActivity activity, FeedCountersData d) {
		activity.getEvent().setCountPins(d.getCounters().getCountPins());
	}
	
	
	public void onServerAction(FeedAction action) {
		if (action.isSuccess()) {
			List<FeedActivity> activities = action.getResponse().getData().getActivities();
			if (activities != null) {
				// The response list is reversed in place before conversion. For example, server
				// order [A, B, C] becomes [C, B, A], and that block is later inserted at index 0.
				Collections.reverse(activities);
				List<SDKFeedActivity> extracted = toSdkActivities(activities);
				// Example: the list holds [B] and the response is [A, B, C]. The reversed list [C,
				// B, A] is converted, with B being the existing object refreshed by cloneData.
				// removeAll leaves [C, A], so the list becomes [C, A, B]. Known items keep their
				// place and only new ones are prepended.
				extracted.removeAll(feedActivities);
				feedActivities.addAll(0, extracted);
			}	
		}
	}
	
	public void onServerAction(SendEventCommentAction action) {
		if (action.isSuccess()) {
			FeedActivity activity = action.getActivity();
			if (activity != null) {
				SendEventResponseData d = action.getResponse().getData();
				// The comment count changes only when the response carries counters; otherwise the
				// old count stays. No event is posted here.
				if (d != null && d.getCounters() != null) {
					activity.getEvent().setCountComments(d.getCounters().getCountComments());
				}
			}
		}	
	}
	
	public String getQuantityText(int quantity, int resource) {
		// Android picks the plural form from quantity and fills the format argument with the
		// shortened text from formatCount, so 1500 is passed as "1.5k".
		return app.getResources().getQuantityString(resource, quantity, formatCount(quantity));
	}
	
	/**
	 * Examples: 999 gives "999"; 1500 gives "1.5k"; 2000 gives "2k" because # drops a zero
	 * fraction; 123456 gives "123k"; 2500000 gives "2.5M". DecimalFormat rounds half-even by
	 * default, so 1250 gives "1.2k".
	 */
	public String formatCount(int count) {
		if (count < 1000) {
			return String.format("%d", count);
		} else if (count < 100000) {
			return new DecimalFormat("#.#k").format(count / 1000f);
		} else if (count < 1000000) {
			return new DecimalFormat("#k").format(count / 1000f);
		} else {
			return new DecimalFormat("#.#M").format(count / 1000000f);
		}
	}
	
	/**
	 * Keeps the input order. An id already in feedActivities yields that same object, updated by
	 * cloneData; otherwise a new SDKFeedActivity is built. Nothing is added to feedActivities
	 * here.
	 */
	public List<SDKFeedActivity> toSdkActivities(List<FeedActivity> fromNative) {
		List<SDKFeedActivity> result = new ArrayList<SDKFeedActivity>();
		for (FeedActivity fa : fromNative) {
			SDKFeedActivity extracted = findActivityById(fa.getEvent().getId());
			if (extracted == null) {
				extracted = createSdkActivity(fa);
			} else {
				extracted.cloneData(fa);
			}
			result.add(extracted);
		}
		return result;
	}
	
	private SDKFeedActivity createSdkActivity(FeedActivity fa) {
		User user = null;
		// A missing user leaves the new activity's user null instead of failing the conversion.
		if (fa.getUser() != null) {
			user = app.getUserManager().toSdkUser(fa.getUser());
		}
		SDKFeedActivity extracted = new SDKFeedActivity(user, fa.getEvent());
		return extracted;
	}

	public void onEvent(FeedClearedEvent e) {
		// Empties the shared list in place, so anyone holding the result of getFeedActivities sees
		// it empty.
		feedActivities.clear();
	}
}

/*
 * Shows a paged feed of one user's updates. bindUser stores the user and requests the next page,
 * and the network manager answers through onServerAction(UserUpdatesAction). That handler converts
 * the activities, stamps each with the bound user and hands them to processReceivedItems.
 * currentPage holds the last page received, and hasMoreElements tells whether another page is
 * expected. DeleteFeedEventAction results remove the deleted activity from items and toggle the
 * empty view, and the bound user is saved in and restored from the instance state bundle.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.event.EventUtils;
import com.galbeto.sdk.model.CallbackSimple;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.adapter.UserUpdatesAdapter;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.feed.DeleteFeedEventAction;
import tn.phoenix.api.actions.feed.UserUpdatesAction;
import tn.phoenix.api.models.data.feed.FeedActivity;

public class UserUpdatesFragment extends BaseFeedListFragment {

	private final String STATE_USER = "state_user";

	protected User user;
	/**
	 * Last page received successfully; requests always ask for currentPage + 1, so with the
	 * initial 0 the first request asks for page 1.
	 */
	protected int currentPage = 0;
	protected boolean loadMoreRequested;
	protected boolean hasMoreElements;
	private CallbackSimple loadMoreCallback = new LoadMoreCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restores the user written by onSaveInstanceState, so a recreated fragment keeps loading
		// updates for the same user.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(STATE_USER)) {
				user = savedInstanceState.getParcelable(STATE_USER);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_user_updates, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		application.getNetworkManager().registerServerAction(this, DeleteFeedEventAction.class);
	}

	public void bindUser(User user) {
		this.user = user;

		// While application is still null, no request is sent here and the user is only stored for
		// later calls such as refreshFeed.
		if (application != null) {
			loadMoreUserUpdates();
		}
	}

	@Override
	protected List createItems() {
		// Returns the existing list when there is one, so calling this again keeps loaded items;
		// only a null list is replaced by a new empty one.
		return items == null ? new ArrayList<SDKFeedActivity>() : items;
	}

	@Override
	protected void refreshFeed() {
		loadMoreUserUpdates();
	}

	/**
	 * The loading-started event is paired with the loading-finished event posted in
	 * onServerAction; user must already be bound, otherwise user.getId() throws.
	 */
	protected void loadMoreUserUpdates() {
		application.getEventBus().post(EventUtils.loadingStarted());
		application.getNetworkManager().requestUserUpdates(user.getId(), currentPage + 1);
	}

	@Override
	protected void subscribeServerAction() {
		application.getNetworkManager().registerServerAction(this, UserUpdatesAction.class);
	}

	@Override
	protected BaseAdapter createAdapter() {
		if (adapter == null) {
			adapter = new UserUpdatesAdapter(getActivity(), items);
			((UserUpdatesAdapter) adapter).setLoadMoreCallback(loadMoreCallback);
		}
		return adapter;
	}

	public void onServerAction(UserUpdatesAction action) {
		// Posted before the success check, so a failed request also ends the loading indicator.
		application.getEventBus().post(EventUtils.loadingFinished());

		loadMoreRequested = false;
		if (action.isSuccess()) {
			currentPage = action.getPage();
			List<FeedActivity> activities = action.getResponse().getData();
			// A full page counts as 24 entries: receiving 24 or more sets hasMoreElements, while
			// 23 or fewer, or null data, clears it.
			hasMoreElements = activities != null && activities.size() >= 24;
			// Null or empty data adds nothing to the list but still reaches setLoadingComplete
			// below.
			if (activities != null && !activities.isEmpty()) {
				List<SDKFeedActivity> list = application.getFeedManager().toSdkActivities(activities);
				for (SDKFeedActivity activity : list) {
					activity.setSdkUser(user);
				}

				processReceivedItems(list);
			}

		}

		setLoadingComplete();
	}

	public void onServerAction(DeleteFeedEventAction action) {
		if (action.isSuccess()) {
			FeedActivity activity = action.getActivity();
			// Removal relies on the activity's equals matching an entry already in items; an
			// unmatched activity leaves the list unchanged.
			items.remove(activity);
			adapter.notifyDataSetChanged();

			// The empty view appears as soon as the last item is deleted.
			emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void initListView() {
		super.initListView();

		setEmptyViewText(StringIds.feed_no_updates);
	}

	protected void setEmptyViewText(int stringResId) {
		emptyView.setText(stringResId);
	}

	@Override
	protected void addData(List<SDKFeedActivity> newList) {
		// New entries are appended after existing ones, so pages accumulate in request order.
		items.addAll(newList);

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The user is written under STATE_USER, the key onCreate checks on restore.
		outState.putParcelable(STATE_USER, user);

		super.onSaveInstanceState(outState);
	}
}

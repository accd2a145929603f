/*
 * Drives one expandable section of a feed item's detail screen that lists the actions of one kind
 * taken on that feed event. A caller attaches a header view with setSectionHeader and a ListView
 * with setSectionList; the section then fills the title, the arrow and the list adapter. Showing
 * the section fetches the first page through the subclass's load-more Runnable, and a loading
 * footer stays visible until setLoadingState(false) is called. Subclasses supply the total count,
 * icon, plural resource, page request and row view.
 */
package com.galbeto.sdk.model.feed;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DrawableIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.PluralIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.adapter.FeedSectionAdapter;
import com.galbeto.sdk.ui.widget.feed.BaseFeedActionView;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.feed.FeedActivity;
import tn.phoenix.api.models.data.feed.action.BaseFeedAction;
import tn.phoenix.api.models.data.feed.event.FeedEvent;

/**
 * Setup order matters: setSectionHeader must run before refreshSectionTitle, notifyDataSetChanged
 * or setSectionExpanded, and setSectionList before setLoadingState, loadMoreItems or showSection,
 * since those use the views they store.
 */
public abstract class BaseFeedActionsListSection {
	protected DatingApplication application;
	protected FeedActivity activity;

	private View.OnClickListener sectionClickListener;
	private int eventTypeResId;
	/**
	 * Rows held by this section; the adapter reads them through getActionList, and their size is
	 * compared with the event's total to decide if more pages remain.
	 */
	private List<BaseFeedAction> actionList = new ArrayList<BaseFeedAction>();
	private ListView sectionList;
	private ImageView loadingView;
	private View sectionHeader;
	private FeedSectionAdapter adapter;
	private boolean loadMoreItemsRequested;
	private ImageView expandIndicator;

	/**
	 * Zero means no page has been loaded yet, which is what showSection checks; it is read by the
	 * subclasses' Runnables to ask for the page after it.
	 */
	public int lastLoadedPage = 0;
	private TextView sectionTitleView;

	public BaseFeedActionsListSection(DatingApplication application, FeedActivity activity,
	                                  View.OnClickListener sectionClickListener) {
		this.activity = activity;
		this.sectionClickListener = sectionClickListener;
		this.application = application;


		initEventTypeResId();

	}

	/**
	 * Only photo-upload and status-update events get a type word; for any other type the id stays
	 * 0 and the title gets an empty type string.
	 */
	private void initEventTypeResId() {
		if (activity.getEvent().getActivityType() == FeedEvent.ActivityType.UPLOAD_PHOTO) {
			eventTypeResId = StringIds.comment_event_counter_photo;
		} else if (activity.getEvent().getActivityType() == FeedEvent.ActivityType.UPDATE_STATUS) {
			eventTypeResId = StringIds.comment_event_counter_status;
		}
	}

	public List<BaseFeedAction> getActionList() {
		return actionList;
	}

	/**
	 * Wires the header and fills its title at once, so the views it needs must already be inside
	 * this header.
	 */
	public void setSectionHeader(View sectionHeader) {
		this.sectionHeader = sectionHeader;
		initSectionHeader();
		refreshSectionTitle();
	}

	public void setSectionList(ListView sectionList) {
		this.sectionList = sectionList;

		// The footer is added only to a list without footers, so a reused list does not get a
		// second spinner.
		if (sectionList.getFooterViewsCount() == 0) {
			loadingView = createLoadingView();
			sectionList.addFooterView(loadingView);
		}
		if(adapter == null) {
			adapter = new FeedSectionAdapter(this);
		}

		sectionList.setAdapter(adapter);
	}

	/**
	 * Inflated with no parent and its frame animation started at once; the layout's drawable must
	 * be an AnimationDrawable or the cast fails.
	 */
	private ImageView createLoadingView() {
		ImageView progressImage = (ImageView) LayoutInflater.from(sectionList.getContext())
				.inflate(LayoutIds.section_feed_load_more_progress, null);
		((AnimationDrawable) progressImage.getDrawable()).start();
		return progressImage;
	}

	/**
	 * INVISIBLE rather than GONE keeps the footer's space, so the list does not change height
	 * while loading toggles.
	 */
	public void setLoadingState(boolean show) {
		loadMoreItemsRequested = show;
		int visibility = show ? View.VISIBLE : View.INVISIBLE;
		loadingView.setVisibility(visibility);

	}

	/**
	 * Example: with 12 actions loaded and a count of 30, the footer shows and the next page is
	 * requested; with 30 of 30 nothing happens.
	 */
	public void loadMoreItems() {
		if (canLoadMoreItems()) {
			setLoadingState(true);
			getLoadMoreRunnable().run();
		}
	}

	public boolean canLoadMoreItems() {
		return actionList.size() < getEventsCount();
	}

	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
		refreshSectionTitle();
	}

	public boolean isLoadMoreItemsRequested() {
		return loadMoreItemsRequested;
	}

	protected void initSectionHeader() {
		sectionHeader.setOnClickListener(sectionClickListener);

		ImageView expand = (ImageView) sectionHeader.findViewById(ViewIds.feed_group_action_icon);
		expand.setImageResource(getSectionIcon());

		// Tagging the header with the section lets one shared click listener find which section
		// was tapped.
		sectionHeader.setTag(this);

		sectionTitleView = (TextView) sectionHeader.findViewById(ViewIds.feed_group_header_title);
		expandIndicator = (ImageView) sectionHeader.findViewById(ViewIds.expand_indicator);
	}

	private String getSectionTitle() {
		return getFormattedGroupTitle(getEventsCount(), eventTypeResId);
	}

	/**
	 * Expanded shows the down arrow, collapsed the up arrow.
	 */
	public void setSectionExpanded(boolean isExpand) {
		int drawable = isExpand ? DrawableIds.ic_feed_arrow_down : DrawableIds.ic_feed_arrow_up;
		expandIndicator.setImageResource(drawable);
	}

	/**
	 * The count picks the plural forms, so in English 1 gives the singular and 5 the plural; the
	 * four pieces are then put into one header format string.
	 */
	private String getFormattedGroupTitle(int counter, int eventTypeResId) {

		Resources res = application.getResources();
		String peopleStr = res.getQuantityString(PluralIds.feed_counter_people, counter);

		String actionStr = res.getQuantityString(getSectionPlurals(), counter);

		String counterStr = application.getFeedManager().formatCount(counter);
		String typeStr = eventTypeResId != 0 ? res.getString(eventTypeResId) : "";
		String groupDescriptor = res.getString(StringIds.feed_counter_list_headers, counterStr, peopleStr, actionStr, typeStr);

		return groupDescriptor;
	}

	public void refreshSectionTitle() {
		// The text is parsed as HTML, so markup in the format resource is rendered, not shown
		// literally.
		sectionTitleView.setText(Html.fromHtml(getSectionTitle()));
	}

	/**
	 * Only the first show triggers a fetch; later shows reuse rows already loaded.
	 */
	public void showSection() {
		sectionList.setVisibility(View.VISIBLE);
		setSectionExpanded(true);
		if (lastLoadedPage == 0){
			loadMoreItems();
		}
	}

	public void hideSection() {
		sectionList.setVisibility(View.GONE);
		setSectionExpanded(false);
	}

	protected abstract int getEventsCount();

	protected abstract int getSectionIcon();

	protected abstract int getSectionPlurals();

	protected abstract Runnable getLoadMoreRunnable();

	public abstract BaseFeedActionView createFeedActionView();


}

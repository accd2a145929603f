/*
 * Shows like, pin and comment counts for one feed activity as plural quantity text from the feed
 * manager. setActivity stores the activity and fills the three counters from its event. While
 * attached, the view is registered on the application event bus for CommentAddedEvent. When one
 * arrives, it re-reads the counts from the same event object.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.CommentAddedEvent;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.PluralIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SDKFeedActivity;

import tn.phoenix.api.models.data.feed.event.FeedEvent;

public class FeedEventCountersSection extends LinearLayout {

	public FeedEventCountersSection(Context context) {
		super(context);
		init();
	}

	public FeedEventCountersSection(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FeedEventCountersSection(Context context, AttributeSet attrs,
	                                int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private DatingApplication application;
	private TextView likesView;
	private TextView commentsView;
	private TextView pinsView;
	private SDKFeedActivity activity;

	/**
	 * Private and called from every constructor. getLayoutId is the hook subclasses override, and
	 * it runs before their own fields are initialized.
	 */
	private void init(){
		inflate(getContext(), getLayoutId(), this);
		application = (DatingApplication) getContext().getApplicationContext();
		likesView = (TextView) findViewById(ViewIds.likes_counter);
		commentsView = (TextView) findViewById(ViewIds.comments_counter);
		pinsView = (TextView) findViewById(ViewIds.pins_counter);
	}

	protected int getLayoutId() {
		return LayoutIds.section_feed_counters;
	}

	public void setActivity(SDKFeedActivity activity){
		this.activity = activity;
	 	refresh();
	}

	private void refresh(){
		// Before setActivity has been called this does nothing, which covers a CommentAddedEvent
		// arriving first.
		if (activity != null){
			FeedEvent event = activity.getEvent();
	        setCounter(likesView, event.getCountLikes(), PluralIds.feed_likes_count);
	        setCounter(pinsView, event.getCountPins(), PluralIds.feed_pins_count);
	        setCounter(commentsView, event.getCountComments(), PluralIds.feed_comments_count);
		}
	}

	protected void setCounter(TextView view, int value, int pluralId){
        view.setText(application.getFeedManager().getQuantityText(value, pluralId));
        // A count of 0 or less hides the view, so 0 likes shows nothing while 3 likes shows its
        // quantity text.
        view.setVisibility(value > 0 ? VISIBLE : GONE);
	}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        application.getEventBus().register(FeedEventCountersSection.this, CommentAddedEvent.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getEventBus().unregister(FeedEventCountersSection.this);
    }

    /**
     * Every CommentAddedEvent triggers a refresh, whichever activity it concerns.
     */
    public void onEvent(CommentAddedEvent event){
        refresh();
    }

}

/*
 * Base for feed list items that show one activity: a header with the user's photo, screen name
 * with age, a status line from the subclass, and the event's relative time. The constructor calls
 * init to inflate the subclass layout. setActivity stores the activity, then bindActivity fills
 * the header and attaches the header click listener, which a subclass can replace after calling
 * super.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.widget.UserPhotoSection;

public abstract class BaseFeedListItem extends LinearLayout {

	protected DatingApplication application;
	
	protected SDKFeedActivity activity;
	
	public BaseFeedListItem(Context context) {
		super(context);
		init();
	}

	protected void init(){
		// getLayoutId and any init override run from this constructor, before a subclass's field
		// initializers, so a subclass's listener fields are still null at this point.
		inflate(getContext(), getLayoutId(), this);
		application = (DatingApplication) getContext().getApplicationContext();
	}
	
	protected abstract int getLayoutId();
	
	
	protected void bindActivity(SDKFeedActivity activity){
		User sdkUser = activity.getSdkUser();
		
		UserPhotoSection photoSection = (UserPhotoSection) findViewById(ViewIds.user_photo);
		photoSection.setPreviewUrl(sdkUser.getVCard().getPhotoUrl());
		
		((TextView)findViewById(ViewIds.feed_item_user_name)).setText(sdkUser.getVCard().getScreenName() + ", " + sdkUser.getVCard().getAge());
		((TextView)findViewById(ViewIds.feed_item_status)).setText(getStatusText(activity));
		((TextView)findViewById(ViewIds.feed_item_time)).setText(formatTime(activity.getEvent().getDate().getTime()));
		
		findViewById(ViewIds.item_header_root).setOnClickListener(headerClickListener);
	}
	
	public void setActivity(SDKFeedActivity activity){
		this.activity = activity;
		bindActivity(activity);
	}
	
	protected abstract String getStatusText(SDKFeedActivity activity);
	
	protected String formatTime(long time){
		return application.getRelativeTimeFormatter().formatRelative(time);
	}
	
	protected OnClickListener headerClickListener = new BaseFeedListItemClickListener(BaseFeedListItem.this);

}

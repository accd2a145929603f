/*
 * A feed item for a user sharing a pinboard. It shows a header, an actions row without the comment
 * control, counters and a grid of shared photos. setActivity runs the base binding, then binds the
 * actions and counters and rebuilds the photo views from the event's attachments. Clicks on the
 * header root, the user photo and each shared photo go to listeners that hold this item.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galbeto.sdk.DimenIds;
import com.galbeto.sdk.DrawableIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import tn.phoenix.api.models.data.profile.Gender;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;
import com.galbeto.sdk.ui.widget.UserPhotoSection;
import com.galbeto.sdk.util.AppUtils;

import java.util.List;

import tn.phoenix.api.models.data.feed.event.FeedAttachSharedPinBoard;

public class FeedItemPinBoardShared extends BaseFeedListItem {

    private FeedActionsSection actionsSection;

    private FeedEventCountersSection countersSection;
    
    public FeedItemPinBoardShared(Context context) {
		super(context);
	}
    
    @Override
    protected void init(){
    	super.init();
        actionsSection = (FeedActionsSection) findViewById(ViewIds.actions_section);
        actionsSection.setCommentVisible(false);
        countersSection = (FeedEventCountersSection) findViewById(ViewIds.event_counters);
    }
    
    @Override
    public void setActivity(SDKFeedActivity activity) {
    	super.setActivity(activity);
    	actionsSection.bind(activity);
    	countersSection.setActivity(activity);
        bindPhotos(activity);
    }
    
    @Override
    protected void bindActivity(SDKFeedActivity activity){
    	super.bindActivity(activity);
        // Replaces the header listener the base just set; the base listener moves to the user
        // photo instead.
        findViewById(ViewIds.item_header_root).setOnClickListener(headerClickListener2);
        ((UserPhotoSection) findViewById(ViewIds.user_photo)).setOnClickListener(headerClickListener);
    }

    private void bindPhotos(SDKFeedActivity activity){
        ViewGroup root = (ViewGroup) findViewById(ViewIds.photos_root);
        root.removeAllViews();
        LayoutInflater inf = LayoutInflater.from(application);
        List<FeedAttachSharedPinBoard> photos = (List<FeedAttachSharedPinBoard>) activity.getEvent().getAttach();
        // A null attachment hides the photo area, while an empty list leaves it visible with no
        // photos. Earlier photos were removed above, so a rebound item never keeps the previous
        // activity's photos.
        if (photos != null ) {
        	root.setVisibility(VISIBLE);
        	int size = computePhotoSize();
	        for (FeedAttachSharedPinBoard photo : photos){
	        	// Inflating with root as parent but without attaching gives layout params that can
	        	// be sized before addView.
	        	ProgressImageSwitcher photoView = (ProgressImageSwitcher) inf.inflate(LayoutIds.section_shared_pinboard_photo, root, false);
	        	photoView.getLayoutParams().width = size;
	        	photoView.getLayoutParams().height = size;
	        	root.addView(photoView);
	        	photoView.setProgressImageResource(DrawableIds.search_dummy_small);
	        	photoView.setProgressText(StringIds.loading);
	        	photoView.setPreviewUrl(photo.getPhotoUrl());
	        	photoView.setOnClickListener(photoClickListener);
	        	// The tag links each view to its attachment, since one listener serves every
	        	// photo.
	        	photoView.setTag(photo);
	        }
        } else {
        	root.setVisibility(GONE);
        }
    }

    private OnClickListener photoClickListener =  new PinBoardPhotoClickListener(FeedItemPinBoardShared.this);

    private final int photoColumns = 3;

    /**
     * Splits the screen width minus the padding dimension over three columns with integer
     * division, e.g. (1080 − 40) / 3 = 346 px, and drops the remainder of 2.
     */
    private int computePhotoSize() {
		return (AppUtils.getScreenWidth(application) - getResources().getDimensionPixelSize(DimenIds.Feed_Item_SharePinBoard_Padding))
				/ photoColumns;
	}

    @Override
    protected int getLayoutId() {
        return LayoutIds.item_feed_pinboard_shared;
    }
    
    @Override
    protected String getStatusText(SDKFeedActivity activity){
    	// Any gender other than MALE selects the her title.
    	int titleId = activity.getSdkUser().getVCard().getGender() == Gender.MALE ? StringIds.feed_title_his : StringIds.feed_title_her;
        String name = getContext().getString(titleId);
        return String.format(getContext().getString(StringIds.feed_title_shared_pinboard), name);
    }

    private OnClickListener headerClickListener2 = new PinBoardHeaderClickListener(FeedItemPinBoardShared.this);
}

/*
 * Builds a feed list row for a photo-upload event. init finds the action bar, the counters and the
 * photo switcher in the row layout, and setActivity binds all three to the feed activity it is
 * given. The preview URL comes from the event's attachment, and tapping the photo opens the
 * profile of the activity's user through the application's fragment mediator. setActivity relies
 * on the fields that init assigns.
 */
package com.galbeto.sdk.ui.widget.feed;

import android.content.Context;
import android.view.View;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SDKFeedActivity;
import com.galbeto.sdk.ui.widget.SquareProgressImageSwitcher;

import tn.phoenix.api.models.data.feed.event.FeedAttachUploadPhoto;

public class FeedItemUploadPhoto extends BaseFeedListItem {

    private SquareProgressImageSwitcher photoView;

    private FeedActionsSection actionsSection;
    private FeedEventCountersSection countersSection;

    public FeedItemUploadPhoto(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.item_feed_upload_photo;
    }

    @Override
    protected String getStatusText(SDKFeedActivity activity) {
        return getContext().getString(StringIds.feed_title_upload_photo);
    }

    @Override
    protected void init() {
        super.init();
        actionsSection = (FeedActionsSection) findViewById(ViewIds.actions_section);
        countersSection = (FeedEventCountersSection) findViewById(ViewIds.event_counters);
        photoView = (SquareProgressImageSwitcher) findViewById(ViewIds.item_photo);
    }

    private void bindPhoto() {
        // The cast throws ClassCastException if the event carries any other attachment type, so
        // this row must only be given upload-photo events.
        FeedAttachUploadPhoto attach = (FeedAttachUploadPhoto) activity.getEvent().getAttach();
        photoView.setPreviewUrl(attach.getPhotoUrl());
    }

    @Override
    public void setActivity(SDKFeedActivity activity) {
        super.setActivity(activity);
        actionsSection.bind(activity);
        countersSection.setActivity(activity);
        // The listener reads the inherited activity field when the photo is tapped, not when the
        // listener is set, so a reused row opens the user from its latest binding.
        photoView.setOnClickListener(photoClickListener);
        bindPhoto();
    }

    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            application.getFragmentMediator().showUserProfile(activity.getSdkUser());
        }
    };

}

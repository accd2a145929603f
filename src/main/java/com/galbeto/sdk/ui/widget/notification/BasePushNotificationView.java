/*
 * Notification views for push events, where a known sender's photo replaces the icon but the title
 * comes only from the notification data.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.sdk.model.NotificationData;

import tn.phoenix.api.models.data.profile.Profile;

public abstract class BasePushNotificationView extends NotificationView {

	public BasePushNotificationView(Context context) {
		super(context);
	}

	@Override
	protected void bindProfile(Profile profile) {
        photoSwitcher.setPreviewPhoto(profile.getPrimaryPhoto());
        photoSwitcher.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
	}

	@Override
	protected void bindNotification(NotificationData notificationData) {
		// No login is ever written to the title here, so an empty title always hides the view.
		if(TextUtils.isEmpty(notificationData.getTitle())){
			titleView.setVisibility(View.GONE);
		}else{
			titleView.setText(notificationData.getTitle());
		}
        // Whitespace-only bodies count as empty: "  " trims to "" and is hidden, while a non-blank
        // body is shown untrimmed.
        if(notificationData.getBody() == null || TextUtils.isEmpty(notificationData.getBody().trim())){
        	bodyView.setVisibility(View.GONE);
        }else{
        	bodyView.setText(notificationData.getBody());
        }
        iconView.setImageResource(getIconResource());
	}
	
    protected abstract int getIconResource();
}

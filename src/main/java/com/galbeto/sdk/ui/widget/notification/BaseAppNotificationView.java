/*
 * Notification views for in-app events that show the sender's photo and login, then fill the
 * title, body and a subclass-chosen icon from the notification data. NotificationView.bindData
 * calls bindProfile before bindNotification, so the login is already in the title when the
 * empty-title check runs.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.sdk.model.NotificationData;

import tn.phoenix.api.models.data.profile.Profile;

public abstract class BaseAppNotificationView extends NotificationView {

	public BaseAppNotificationView(Context context) {
		super(context);
	}

	@Override
	protected void bindProfile(Profile profile) {
        photoSwitcher.setPreviewPhoto(profile.getPrimaryPhoto());
        photoSwitcher.setVisibility(View.VISIBLE);
        // With the sender's photo shown the icon stays hidden, even though bindNotification later
        // sets its image.
        iconView.setVisibility(View.GONE);
        titleView.setText(profile.getLogin());
	}

	@Override
	protected void bindNotification(NotificationData notificationData) {
		// A null or empty title hides the title view unless it already shows the login; otherwise
		// its text is replaced.
		if(TextUtils.isEmpty(notificationData.getTitle())){
			if(TextUtils.isEmpty(titleView.getText())){
				titleView.setVisibility(View.GONE);
			}
		}else{
			titleView.setText(notificationData.getTitle());
		}
        if(TextUtils.isEmpty(notificationData.getBody())){
        	bodyView.setVisibility(View.GONE);
        }else{
        	bodyView.setText(notificationData.getBody());
        }
        iconView.setImageResource(getIconResource());
	}
	
    protected abstract int getIconResource();
}

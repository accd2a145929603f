/*
 * Push notification view for match suggestions, whose icon follows the gender the current user is
 * looking for.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;

import tn.phoenix.api.models.data.profile.Gender;

public class NotificationViewShowMatches extends BasePushNotificationView {

	public NotificationViewShowMatches(Context context) {
		super(context);
	}

    @Override
	protected int getIconResource() {
		// FEMALE gives the female icon; any other value gives the male one.
		return application.getUserManager().getCurrentUser().getLookingFor().getGender().equals(Gender.FEMALE) ? 
				AppDrawables.ic_notification_matches_female_stub : AppDrawables.ic_notification_matches_male_stub;
	}
	
}

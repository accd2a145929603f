/*
 * Handles profile view and wink notifications. A resolved sender profile is shown through the
 * parent's showProfile, and a notification with no user id opens the search screen instead.
 */
package com.galbeto.sdk.gcm;

import tn.phoenix.api.models.data.profile.Profile;

public class UserProfilePushNotification extends UserRelatedPushNotification {

  private final String actionName =  "ShowUserProfilePushMessage";

  public UserProfilePushNotification(int drawableResId, int iconResId, String message, int notificationId) {
    super(drawableResId, iconResId, message, notificationId);
  }

  @Override
  protected void handleProfile(Profile profile) {
    showProfile(profile);
  }

  @Override
  protected void handleMissingUser() {
    app.getFragmentMediator().showSearchFragment();
  }

  @Override
  protected String getActionName() {
    return actionName;
  }
}

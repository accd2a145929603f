/*
 * Handles mail push notifications: a resolved sender profile opens a chat with that profile, and a
 * notification without a user id opens the private chats list. The parent class does the profile
 * lookup and loading.
 */
package com.galbeto.sdk.gcm;

import tn.phoenix.api.models.data.profile.Profile;

public class MailPushNotification extends UserRelatedPushNotification {

  private final String actionName = "ShowMailPushMessage";

  public MailPushNotification(int iconResId, int largeIconResId, String message, int notificationId) {
    super(iconResId, largeIconResId, message, notificationId);
  }

  @Override
  protected void handleProfile(Profile profile) {
    app.getFragmentMediator().showChatWithProfile(profile);
  }

  @Override
  protected void handleMissingUser() {
    app.getFragmentMediator().showPrivateChats();
  }

  @Override
  protected String getActionName() {
    return actionName;
  }
}

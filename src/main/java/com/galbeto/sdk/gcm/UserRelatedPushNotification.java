/*
 * Shared tap handling for notifications about another user. It reads the userID extra and shows a
 * profile already held by the user manager at once. Otherwise it registers for ProfileAction
 * replies, requests the profile and finishes in onServerAction. Subclasses decide what showing a
 * profile or a missing user means. app and pendingUserId are set in handleIntent and read when the
 * reply arrives, so onServerAction depends on handleIntent having run first.
 */
package com.galbeto.sdk.gcm;

import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.util.Logger;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.profile.Profile;

public abstract class UserRelatedPushNotification extends PushNotification {

  protected String pendingUserId;
  protected DatingApplication app;

  public UserRelatedPushNotification(int iconResId, int largeIconResId, String message, int notificationId) {
    super(iconResId, largeIconResId, message, notificationId);
  }

  @Override
  public void handleIntent(Context context, Intent intent) {
    app = (DatingApplication) context.getApplicationContext();
    String userID = intent.getStringExtra("userID");
    if (userID == null) {
      handleMissingUser();
    }
    else {
      Profile profile = app.getUserManager().getProfileById(userID);
      if (profile == null) {
        // The listener is registered before the load request goes out, so it is in place by the
        // time a reply can arrive.
        app.getNetworkManager().registerServerAction(this, ProfileAction.class);
        pendingUserId = userID;
        app.getNetworkManager().loadProfileById(userID, "UserRelatedPushMessage.handle");
      }
      else {
        handleProfile(profile);
      }
      Logger.debug(getActionName(), "ShowUserProfilePushMessage: handle " + userID);
    }
  }

  protected void showProfile(Profile profile) {
    Logger.debug(getActionName(), "=== Process user profile notification ===");
    app.getFragmentMediator().showProfile(profile);
  }

  protected abstract void handleProfile(Profile profile);

  protected abstract void handleMissingUser();

  protected abstract String getActionName();

  public void onServerAction(ProfileAction action) {
    // Replies about other users are ignored and leave the registration active. On a match, if the
    // profile still isn't in the user manager, a Profile carrying only the id is passed on, so
    // handleProfile never receives null on either path.
    if (action.getUserId().equals(pendingUserId)) {
      app.getNetworkManager().unregisterServerAction(this, ProfileAction.class);
      Profile profile = app.getUserManager().getProfileById(pendingUserId);
      handleProfile(profile != null ? profile : createEmptyProfile(pendingUserId));
    }
  }

  private Profile createEmptyProfile(String pendingUserId) {
    Profile profile = new Profile();
    profile.setId(pendingUserId);
    return profile;
  }
}

/*
 * Handles a tap on a home push notification by logging it and switching the UI to the search
 * screen through the application's fragment mediator. The intent's extras are not read.
 */
package com.galbeto.sdk.gcm;

import android.content.Context;
import android.content.Intent;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.util.Logger;

public class HomePushNotification extends PushNotification {

  private final String actionName = "ShowHomePushMessage";

  public HomePushNotification(int drawableResId, int iconResId, String message, int notificationId) {
    super(drawableResId, iconResId, message, notificationId);
  }

  @Override
  public void handleIntent(Context context, Intent intent) {
    Logger.debug(actionName, "=== Home notification ===");
    DatingApplication app = (DatingApplication) context.getApplicationContext();
    app.getFragmentMediator().showSearchFragment();
  }
}

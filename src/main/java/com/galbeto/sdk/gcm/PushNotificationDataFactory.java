/*
 * Maps a server action type to a notification object. It chooses the subclass, which decides where
 * a tap leads, the small icon, the localized message and the notification id. The large icon is
 * AppDrawables.icon in every branch.
 */
package com.galbeto.sdk.gcm;

import android.content.Context;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.manager.ActionType;

public class PushNotificationDataFactory {

  private Context context;

  public PushNotificationDataFactory(Context context) {
    this.context = context;
  }

  public PushNotification createNotification(ActionType action) {
    PushNotification notification;
    // A null action throws NullPointerException here, as switching on a null enum always does.
    switch (action) {
    case ACTION_TYPE_MAIL:
      notification =
          new MailPushNotification(AppDrawables.ic_notification_chat, AppDrawables.icon,
              context.getString(StringResourceIds.phoenix_push_mail_message), 1);
      break;
    // Views and winks share the wink icon and the profile-opening subclass but keep distinct ids,
    // 2 and 3.
    case ACTION_TYPE_VIEW:
      notification =
          new UserProfilePushNotification(AppDrawables.ic_notification_wink, AppDrawables.icon,
              context.getString(StringResourceIds.phoenix_push_view), 2);
      break;
    case ACTION_TYPE_WINK:
      notification =
          new UserProfilePushNotification(AppDrawables.ic_notification_wink, AppDrawables.icon,
              context.getString(StringResourceIds.phoenix_push_wink), 3);
      break;
    case ACTION_TYPE_MATCHES:
      notification =
          new HomePushNotification(AppDrawables.ic_notification_home, AppDrawables.icon,
              context.getString(StringResourceIds.phoenix_push_match), 4);
      break;
    // Any other action reuses the mail icon, mail text and id 1 but builds a HomePushNotification,
    // so a tap opens search instead of chats.
    default:
      notification =
          new HomePushNotification(AppDrawables.ic_notification_chat, AppDrawables.icon,
              context.getString(StringResourceIds.phoenix_push_mail_message), 1);
    }
    return notification;
  }

}

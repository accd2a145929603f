/*
 * Runnable that refreshes the chat and activities badges of BottomMenuNavigation from the current
 * user's data.
 */
package com.galbeto.sdk.ui.fragment;

import tn.phoenix.api.models.data.profile.Profile;

class CountersUpdater implements Runnable
{
    final BottomMenuNavigation menu;

    CountersUpdater(BottomMenuNavigation value) {
        menu = value;
    }

    @Override
    public void run()
    {
      Profile user = menu.application.getUserManager().getCurrentUser();
      // With no current user neither badge changes.
      if (user != null) {
        Profile.ActivityCounters counters = user.getActivityCounters();
        // Missing activity counters leave only the chat badge as it was; the activities badge is
        // still set from the unread notification count.
        if (counters != null) {
          menu.setChatCounter(counters.mail);
        }
        menu.setActivitiesCounter(menu.application.getNotificationManager().getUnreadNotifications().size());
      }
    }
}

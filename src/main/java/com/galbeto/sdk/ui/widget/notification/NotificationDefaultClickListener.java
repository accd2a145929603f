/*
 * Default tap handler for a notification's content, which publishes the tapped notification on the
 * application event bus and then animates the banner away.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.view.View;

import com.galbeto.sdk.event.NotificationHolder;

class NotificationDefaultClickListener implements View.OnClickListener {

    final NotificationView notificationView;

    NotificationDefaultClickListener(NotificationView notificationView) {
        this.notificationView = notificationView;
    }

    @Override
    public void onClick(View view) {
        // Wraps whatever bindData last stored, so it is null if the view was never bound.
        NotificationHolder notification = new NotificationHolder(notificationView.notificationData);
        notificationView.eventBus.post(notification);
        notificationView.slideOut();
    }

}

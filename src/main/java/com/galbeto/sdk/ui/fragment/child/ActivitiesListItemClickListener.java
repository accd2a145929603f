/*
 * Routes taps on the activities list for the fragment it holds. In MARK mode the tap goes to
 * selectNotification. Otherwise the notification's type decides what happens: a private-photo
 * dialog opens, the sender's profile is shown, or the mediator handles the notification and it is
 * marked read.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;

import tn.phoenix.api.models.data.profile.Profile;

class ActivitiesListItemClickListener implements AdapterView.OnItemClickListener {

    final ActivitiesListFragment activitiesFragment;

    ActivitiesListItemClickListener(ActivitiesListFragment activitiesListFragment) {
        this.activitiesFragment = activitiesListFragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is mapped to an index that both the adapter and the activities list
        // lookups below use. MARK mode passes the raw position instead.
        int listItemIndex = activitiesFragment.getListItemIndex(position);
        if (activitiesFragment.getState() == ActivitiesListMode.MARK) {
            activitiesFragment.selectNotification(position);
        } else {
            NotificationData pn = (NotificationData) activitiesFragment.getAdapter().getItem(listItemIndex);
            String senderId = activitiesFragment.activities.get(listItemIndex).getSenderId();
            // A photo request opens the response dialog for its sender, and a photo response shows
            // the sender's profile. Neither of these branches marks the notification read.
            if (pn.getType().equals(NotificationType.ASK_FOR_PRIVATE_PHOTO)) {
                activitiesFragment.showPrivatePhotoResponseDialog(senderId);
            } else if (pn.getType().equals(NotificationType.ASK_FOR_PRIVATE_PHOTO_RESPONSE)) {
                Profile mProfile = activitiesFragment.application.getUserManager().getProfileById(senderId);
                activitiesFragment.application.getFragmentMediator().showProfile(mProfile);
            } else {
                activitiesFragment.application.getFragmentMediator().handleNotification(pn, false);
                activitiesFragment.setActivityAsRead(pn);
            }
        }
    }
}

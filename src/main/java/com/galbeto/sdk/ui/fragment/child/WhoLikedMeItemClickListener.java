/*
 * Handles a tap on a who-liked-me grid cell. Paid users open the liker's profile and the entry is
 * marked read. Other users are sent to the payment screen.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;
import android.widget.AdapterView;

import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.profile.Profile;

class WhoLikedMeItemClickListener implements AdapterView.OnItemClickListener {

    final WhoLikedMeFragment fragment;

    WhoLikedMeItemClickListener(WhoLikedMeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.application.getUserManager().getCurrentUser().isPaid()) {
            WhoLikedMeUser user = (WhoLikedMeUser) fragment.whoLikedMeGridAdapter.getItem(position);
            // A null item at that position ends the tap without opening a profile or marking
            // anything read.
            if (user == null) {
                return;
            }
            // The profile is looked up by the liker's id and shown before the entry is marked
            // read.
            Profile p = fragment.application.getUserManager().getProfileById(user.getId());
            fragment.application.getFragmentMediator().showProfile(p);

            fragment.setWhoLikedAsRead(user);
        } else {
            fragment.showPayment();
        }
    }

}

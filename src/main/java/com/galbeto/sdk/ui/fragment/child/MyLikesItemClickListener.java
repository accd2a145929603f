/*
 * Turns a tap on a row of the liked-users list into opening that user's profile through the
 * application's fragment mediator.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;
import android.widget.AdapterView;

import tn.phoenix.api.data.MyLikedUser;

/**
 * Opens the profile of the tapped user.
 */
class MyLikesItemClickListener implements AdapterView.OnItemClickListener {

    final MyLikesFragment fragment;

    MyLikesItemClickListener(MyLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter's items to be MyLikedUser.
        MyLikedUser user = (MyLikedUser) parent.getItemAtPosition(position);
        // A row with no item, or a user without a profile, does nothing.
        if (user != null && user.getProfile() != null) {
            fragment.application.getFragmentMediator().showProfile(user.getProfile());
        }
    }
}

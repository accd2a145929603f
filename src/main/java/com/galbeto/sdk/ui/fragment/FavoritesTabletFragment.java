/*
 * Feeds the hosted favorites grid with the user manager's friends list once the grid is set up,
 * and registers a friends listener with the user manager from onStart to onStop.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;

import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class FavoritesTabletFragment extends FavoritesFragment {

    private ResultCallback<List<Profile>> friendsObserver = new FavoritesTabletDataListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super has created or found favoritesGridFragment, which setContentData needs.
        setContentData(getApplication().getUserManager().getFriends());
    }

    @Override
    public void onStart() {
        super.onStart();
        fragmentMediator.onContentFragmentStart();
        getApplication().getUserManager().addFriendsListener(friendsObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getUserManager().removeFriendsListener(friendsObserver);
    }

    /**
     * The grid fragment must implement DataReceiver, or this cast throws a ClassCastException.
     */
    final void setContentData(List<Profile> friends) {
        ((DataReceiver) favoritesGridFragment).setData(friends);
    }
}

/*
 * Item click handler for the matches list. It reads the row at the clicked position from the
 * fragment's adapter as a MatchesUser and resolves its id to a Profile through the user manager.
 * It then shows that profile and marks the match read.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;
import android.widget.AdapterView;

import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.profile.Profile;

class MatchItemClickListener implements AdapterView.OnItemClickListener {

    final MatchesListFragment matchesListFragment;

    MatchItemClickListener(MatchesListFragment matchesListFragment) {
        this.matchesListFragment = matchesListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MatchesUser user = (MatchesUser) matchesListFragment.adapter.getItem(position);
        Profile profile = matchesListFragment.application.getUserManager().getProfileById(user.getId());
        matchesListFragment.application.getFragmentMediator().showProfile(profile);
        matchesListFragment.setMatchAsRead(user);

    }
}

package com.ralreren.ui.fragment.child;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.sdk.ui.fragment.child.MatchesListFragment;
import com.ralreren.ui.adapter.MatchesProfileAdapter;

import java.util.Collections;
import java.util.List;

import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * The matches list for tablets: the matched users' profiles as a grid of cards (the adapter the
 * app's MatchesFactory gives tablets). A tap opens the profile and marks the match as read.
 */
public class MatchesGridFragmentTablet extends MatchesListFragment {

    private List<MatchesUser> matches = Collections.emptyList();

    @Override
    public void setMatches(List<MatchesUser> users) {
        matches = users != null ? users : Collections.<MatchesUser>emptyList();
        if (adapter instanceof MatchesProfileAdapter) {
            ((MatchesProfileAdapter) adapter).setMatchesUsers(matches);
        }
        if (isAdded()) {
            refresh();
        }
    }

    @Override
    protected AdapterView.OnItemClickListener getOnListItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 0 || position >= matches.size()) {
                    return;
                }
                MatchesUser user = matches.get(position);
                Profile profile = application.getUserManager().getProfileById(user.getId());
                application.getFragmentMediator().showProfile(profile);
                setMatchAsRead(user);
            }
        };
    }
}

/*
 * Grid adapter whose items come from a separately set MatchesUser list rather than from the
 * profile list passed to the constructor. The profile for each position is looked up through the
 * user manager by that user's id.
 */
package com.ralreren.ui.adapter;

import android.content.Context;

import com.galbeto.sdk.ui.adapter.ProfileGridAdapter;

import java.util.List;

import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.profile.Profile;

public class MatchesProfileAdapter extends ProfileGridAdapter {

    private List<MatchesUser> matchesUsers;

    public MatchesProfileAdapter(Context context, List<Profile> profiles) {
        super(context, profiles);
    }

    /**
     * Until this is called getCount reports 0, so the grid asks for no items.
     */
    public void setMatchesUsers(List<MatchesUser> matchesUsers) {
        this.matchesUsers = matchesUsers;
    }

    @Override
    public Profile getProfileAt(int position) {
        // The position indexes matchesUsers, so it must be below getCount().
        MatchesUser user = matchesUsers.get(position);
        return app.getUserManager().getProfileById(user.getId());
    }

    @Override
    public int getCount() {
        return matchesUsers != null ? matchesUsers.size() : 0;
    }
}

package com.galbeto.sdk.ui.fragment.child;

import java.util.List;

import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import tn.phoenix.api.models.data.MatchesUser;

class MatchesLoadCallback implements ResultCallback<List<MatchesUser>> {

    final MatchesListFragment matchesListFragment;

    MatchesLoadCallback(MatchesListFragment matchesListFragment) {
        this.matchesListFragment = matchesListFragment;
    }

    /**
     * Result callback for the matches loader. Only the whole data list is handed to setMatches.
     */
    @Override
    public void onResult(AsyncLoader<List<MatchesUser>> loader, List<MatchesUser> data,
                         List<MatchesUser> added, List<MatchesUser> removed) {
        matchesListFragment.setMatches(data);
    }
}

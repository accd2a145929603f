/*
 * Click handler that opens the full matches screen through the fragment mediator; neither the
 * clicked view nor the list's own state is used.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class MatchesListClickListener implements View.OnClickListener {

    final MatchesListFragment matchesListFragment;

    MatchesListClickListener(MatchesListFragment matchesListFragment) {
        this.matchesListFragment = matchesListFragment;
    }

    @Override
    public void onClick(View v) {
        matchesListFragment.application.getFragmentMediator().showMatches();
    }
}

/*
 * Runnable that calls refresh on the matches list fragment, so that a refresh can be posted or
 * scheduled.
 */
package com.galbeto.sdk.ui.fragment.child;

class MatchesRefreshTask implements Runnable {

    final MatchesListFragment matchesListFragment;

    MatchesRefreshTask(MatchesListFragment matchesListFragment) {
        this.matchesListFragment = matchesListFragment;
    }

    @Override
    public void run() {
        matchesListFragment.refresh();
    }
}

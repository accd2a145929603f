/*
 * Runnable that refreshes the activities list and then clears the fragment's isRefreshPosted flag.
 */
package com.galbeto.sdk.ui.fragment.child;

class RefreshTask implements Runnable {

    final ActivitiesListFragment fragment;

    RefreshTask(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
        fragment.isRefreshPosted = false;
    }

}

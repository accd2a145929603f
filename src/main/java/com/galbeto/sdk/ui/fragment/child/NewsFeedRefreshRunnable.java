package com.galbeto.sdk.ui.fragment.child;

/**
 * Asks the server for the newest feed events.
 */
class NewsFeedRefreshRunnable implements Runnable {

    final NewsFeedListFragment fragment;

    NewsFeedRefreshRunnable(NewsFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshFeed();
    }
}

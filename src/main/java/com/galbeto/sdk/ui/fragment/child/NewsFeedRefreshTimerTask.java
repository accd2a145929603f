package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import java.util.TimerTask;

/**
 * Runs the periodic feed refresh on the main thread while the list is shown.
 */
class NewsFeedRefreshTimerTask extends TimerTask {

    final NewsFeedListFragment fragment;

    NewsFeedRefreshTimerTask(NewsFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = fragment.getView();
        if (view != null) {
            view.post(fragment.runRefreshFeed);
        }
    }
}

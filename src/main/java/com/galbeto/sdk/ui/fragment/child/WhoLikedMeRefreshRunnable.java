/*
 * Runnable that refreshes the who-liked-me fragment each time it runs.
 */
package com.galbeto.sdk.ui.fragment.child;

class WhoLikedMeRefreshRunnable implements Runnable {

    final WhoLikedMeFragment fragment;

    WhoLikedMeRefreshRunnable(WhoLikedMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refresh();
    }

}

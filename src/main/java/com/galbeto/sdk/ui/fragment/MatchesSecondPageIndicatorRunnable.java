/*
 * Sets the count on page indicator tab 0 to the number of items the who-liked-me manager currently
 * holds.
 */
package com.galbeto.sdk.ui.fragment;

class MatchesSecondPageIndicatorRunnable implements Runnable {
    final MatchesFragment fragment;

    MatchesSecondPageIndicatorRunnable(MatchesFragment fragment) {
        this.fragment = fragment;

    }

    public void run() {
        fragment.pageIndicator.setTabCount(0, fragment.getApplication()
                .getWhoLikedMeManager().getItems()
                .size());
    }
}

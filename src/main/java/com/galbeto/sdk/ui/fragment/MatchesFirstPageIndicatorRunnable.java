/*
 * Sets the count shown on page indicator tab 1 to the number of items the matches manager
 * currently holds.
 */
package com.galbeto.sdk.ui.fragment;

class MatchesFirstPageIndicatorRunnable implements Runnable {
    final MatchesFragment fragment;

    MatchesFirstPageIndicatorRunnable(MatchesFragment fragment) {
        this.fragment = fragment;

    }

    public void run() {
        fragment.pageIndicator.setTabCount(1, fragment.getApplication()
                .getMatchesManager().getItems()
                .size());
    }
}

/*
 * Runnable that locks the left drawer of a SearchFragmentMain closed; the fragment posts it to its
 * view so the lock happens on a later UI-thread pass.
 */
package com.ralreren.ui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

class LockDrawerRunnable implements Runnable {
    final SearchFragmentMain searchFragment;

    LockDrawerRunnable(SearchFragmentMain searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        searchFragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
    }
}

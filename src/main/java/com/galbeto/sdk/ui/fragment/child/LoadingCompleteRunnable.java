package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

/**
 * Hides the progress and shows the empty text when nothing was loaded.
 */
class LoadingCompleteRunnable implements Runnable {

    final BaseFeedListFragment fragment;

    LoadingCompleteRunnable(BaseFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.loadingView.setLoading(false);
            fragment.emptyView.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}

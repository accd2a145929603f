package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.CallbackSimple;

/**
 * The end of the list was reached: loads the next page, once, while the server has more.
 */
class LoadMoreCallback implements CallbackSimple {

    final UserUpdatesFragment fragment;

    LoadMoreCallback(UserUpdatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback() {
        if (fragment.hasMoreElements && !fragment.loadMoreRequested) {
            fragment.loadMoreRequested = true;
            fragment.loadMoreUserUpdates();
        }
    }
}

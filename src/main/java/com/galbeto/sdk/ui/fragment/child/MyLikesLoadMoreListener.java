/*
 * Forwards the list's load-more callback to the application's likes manager, which requests the
 * next page; the fragment is used only to reach the application.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.callback.LoadMoreListener;

/**
 * Asks for the next page of liked users.
 */
class MyLikesLoadMoreListener implements LoadMoreListener {

    final MyLikesFragment fragment;

    MyLikesLoadMoreListener(MyLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.application.getMyLikesManager().requestMoreLikes();
    }
}

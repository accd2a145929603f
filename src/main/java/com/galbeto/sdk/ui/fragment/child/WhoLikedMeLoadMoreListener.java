/*
 * Load-more callback that asks the who-liked-me fragment for its next page.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.callback.LoadMoreListener;

class WhoLikedMeLoadMoreListener implements LoadMoreListener {

    final WhoLikedMeFragment fragment;

    WhoLikedMeLoadMoreListener(WhoLikedMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.loadNextPage();
    }

}

/*
 * Loader callback for winks. Each result makes the activities list fragment reload its data and
 * then refresh. The lists passed in are not read.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class WinksObserver implements ResultCallback<List<Wink>> {

    final ActivitiesListFragment fragment;

    WinksObserver(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(
            AsyncLoader<List<Wink>> loader,
            List<Wink> data,
            List<Wink> added,
            List<Wink> removed) {
        fragment.refreshData();
        fragment.refresh();
    }

}

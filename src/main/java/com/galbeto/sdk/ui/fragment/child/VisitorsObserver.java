/*
 * Loader callback for visitors. On a result it reloads and redraws the activities list, then
 * unregisters a listener from the visitors manager.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

class VisitorsObserver implements ResultCallback<List<Visitor>> {

    final ActivitiesListFragment fragment;

    VisitorsObserver(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResult(
            AsyncLoader<List<Visitor>> loader,
            List<Visitor> data,
            List<Visitor> added,
            List<Visitor> removed) {
        fragment.refreshData();
        fragment.refresh();
        // The listener removed is the one the fragment holds in visitorsObserver, not necessarily
        // this instance.
        fragment.application.getVisitorsManager().removeListener(fragment.visitorsObserver);
    }

}

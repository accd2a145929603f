/*
 * Runnable that switches the activities list view back to CHOICE_MODE_NONE, which drops its
 * tracking of checked items.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.widget.AbsListView;

class DeselectTask implements Runnable {

    final ActivitiesListFragment fragment;

    DeselectTask(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        fragment.findListView().setChoiceMode(AbsListView.CHOICE_MODE_NONE);
    }

}

/*
 * Runnable that switches the given list view back to CHOICE_MODE_NONE when run; the fragment
 * reference is stored, but run uses only the list view.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.widget.AbsListView;
import android.widget.ListView;

class ActivitiesChoiceModeReset implements Runnable {

    final ActivitiesListFragment fragment;
    final ListView listView;

    ActivitiesChoiceModeReset(ActivitiesListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
    }
}

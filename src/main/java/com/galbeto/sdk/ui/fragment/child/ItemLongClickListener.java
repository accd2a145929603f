/*
 * Routes a long press on an activities list row to the fragment's long-click handling, passing the
 * row position.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ActivitiesListFragment fragment;

    ItemLongClickListener(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.processItemLongClick(position);
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }

}

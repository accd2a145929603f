/*
 * Runs the contextual action mode for an ActivitiesListFragment's activities list. It inflates the
 * favorites action menu and deletes the checked rows when the remove item is tapped. When the mode
 * ends, it returns the fragment to its normal, unselected state. It reads and changes the
 * fragment's activities list, checked indexes and adapter directly.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.ViewIds;

import java.util.Collections;

class ActionModeCallback implements ActionMode.Callback {

    final ActivitiesListFragment fragment;

    ActionModeCallback(ActivitiesListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(MenuIds.menu_favorites_action, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Any other item skips deletion but still ends the mode below.
        if (menuItem.getItemId() == ViewIds.action_remove) {
            //Remove all checked items, the highest index first, so that no removal shifts the rest
            Collections.sort(fragment.getCheckedNotificationsIndexes(), Collections.reverseOrder());
            for (Integer itemIndex : fragment.getCheckedNotificationsIndexes()) {
                // Indexes at or past the current size are skipped instead of throwing; for
                // example, with 3 rows a stale index 5 is ignored.
                if (itemIndex < fragment.activities.size())
                    fragment.activities.remove(itemIndex.intValue());
            }

            // The notification manager gets the same index list, now sorted highest first.
            fragment.application.getNotificationManager().removeNotifications(fragment.getCheckedNotificationsIndexes());
        }
        // Finishing the mode leads to onDestroyActionMode, which resets the state and clears the
        // selection.
        actionMode.finish();
        fragment.adapter.notifyDataSetChanged();
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        fragment.changeState(ActivitiesListMode.NORMAL);
        fragment.deselectAll();
        // getView() is null when the fragment has no view, so the list is redrawn only when one
        // exists.
        if (fragment.getView() != null) {
            fragment.adapter.notifyDataSetChanged();
            fragment.findListView().invalidate();
        }
    }

}

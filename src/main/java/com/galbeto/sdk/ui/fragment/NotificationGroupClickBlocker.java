/*
 * Group click listener that consumes every group header click. Because ExpandableListView treats
 * true as handled, tapping a header never expands or collapses its group.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class NotificationGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final NotificationSettingsFragmentBase base;

    NotificationGroupClickBlocker(NotificationSettingsFragmentBase base) {
        this.base = base;

    }

    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {
        // Disables the clicks on the group items
        return true;
    }

}

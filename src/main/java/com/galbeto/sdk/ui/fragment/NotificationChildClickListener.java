/*
 * Forwards a click on a notification setting row to the fragment, passing the row's view and its
 * group and child positions.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class NotificationChildClickListener implements ExpandableListView.OnChildClickListener {
    final NotificationSettingsFragmentBase base;

    NotificationChildClickListener(NotificationSettingsFragmentBase base) {
        this.base = base;

    }

    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
        base.onSettingClicked(v,
                groupPosition, childPosition);
        // Returning true marks the click as handled, so the list skips its own child click
        // handling.
        return true;
    }
}

/*
 * Adapter click listener that forwards the tapped row's position to the menu manager's
 * onMenuItemSelected, ignoring the view and the row id.
 */
package com.galbeto.sdk.manager;

import android.view.View;
import android.widget.AdapterView;

class LeftMenuClickListener implements AdapterView.OnItemClickListener {
    final ListLeftMenuManager menu;

    LeftMenuClickListener(ListLeftMenuManager listLeftMenuManager) {
        menu = listLeftMenuManager;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        menu.onMenuItemSelected(position);
    }
}

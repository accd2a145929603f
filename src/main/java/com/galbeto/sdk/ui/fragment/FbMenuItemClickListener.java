/*
 * Routes a plain view click into the fragment's options-menu handling for the one menu item
 * captured at construction.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.MenuItem;
import android.view.View;

class FbMenuItemClickListener implements View.OnClickListener {

    final UploadPhotoFromFbFragment fragment;
    final MenuItem menuItem;

    FbMenuItemClickListener(UploadPhotoFromFbFragment fragment, MenuItem menuItem){
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; the stored menu item decides the action.
        fragment.onOptionsItemSelected(menuItem);
    }
}

/*
 * Sets every advanced search item to the check-all box's current checked state whenever that box
 * is clicked.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class CheckAllClickListener implements View.OnClickListener {

    final SearchParamsAdvancedFragment fragment;

    CheckAllClickListener(SearchParamsAdvancedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setAllItemsChecked(fragment.checkAllCheckbox.isChecked());
    }

}

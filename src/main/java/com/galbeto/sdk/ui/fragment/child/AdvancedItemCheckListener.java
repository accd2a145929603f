/*
 * Writes a checkbox toggle back to the selected flag of one search item, then has the fragment
 * recheck its checkboxes.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.widget.CompoundButton;

 class AdvancedItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AdvancedSearchAdapter adapter;
    private final int position;

    public AdvancedItemCheckListener(AdvancedSearchAdapter advancedSearchAdapter, int position) {
        this.adapter = advancedSearchAdapter;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position is the one captured when the row was bound, and the adapter makes a new
        // listener on each bind.
        adapter.fragment.items.get(position).selected = isChecked;
        this.adapter.fragment.checkCheckboxes();
    }

}

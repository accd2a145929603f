/*
 * Click handler bound to one row position that reports that position to the report reasons
 * adapter's item action listener.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
    final ReportReasonsAdapter adapter;
    final int position;

    ItemClickListener(ReportReasonsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it must be set on the adapter before any row is
        // clicked.
        adapter.itemActionListener.onItemAction(position);
    }
}

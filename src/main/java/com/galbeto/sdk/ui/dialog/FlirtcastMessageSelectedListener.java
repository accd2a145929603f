/*
 * Copies the spinner's choice into the dialog's message text view, using the selected position as
 * an index into the dialog's messages list.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galbeto.sdk.ViewIds;

class FlirtcastMessageSelectedListener implements AdapterView.OnItemSelectedListener {

    final SendFlirtcastDialog dialog;

    FlirtcastMessageSelectedListener(SendFlirtcastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The position is valid for this list because the spinner's adapter was built from the
        // same list.
        String message = dialog.messages.get(pos);
        ((TextView) dialog.getView().findViewById(ViewIds.flirtcast_message)).setText(message);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

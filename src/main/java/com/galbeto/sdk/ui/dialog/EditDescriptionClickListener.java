/*
 * Shared click handler for the edit-description dialog's buttons. It always hides the keyboard.
 * Only for the positive button does it save the typed text on the current user and post it on the
 * event bus as a TextHolder. Every click then dismisses the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.view.View;

import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.TextHolder;

class EditDescriptionClickListener implements View.OnClickListener {

    final EditDescriptionDialog dialog;

    EditDescriptionClickListener(EditDescriptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard();
        if (view.getId() == ViewIds.dialog_positive_button) {
            String description = dialog.description.getText().toString();
            dialog.application.getUserManager().getCurrentUser().setDescription(description);
            dialog.application.getEventBus().post(new TextHolder(description));
        }
        dialog.dismiss();
    }
}

/*
 * Dialog action whose positive button opens the user's own profile photos through the app's
 * fragment mediator, passing true for the upload dialog.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.ui.dialog.DialogAction;

class AskForDialogListener extends DialogAction
{
    final AskForManager askForManager;

    AskForDialogListener(AskForManager askForManager)
    {
        this.askForManager = askForManager;
    }

    @Override
    public void onPositive()
    {
        askForManager.app.getFragmentMediator().showOwnProfilePhotosWithUploadDialog(true);
    }
}

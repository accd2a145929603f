package com.galbeto.sdk.ui.dialog;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.User;

/**
 * Opens the profile of the user picked in a UserListDialog, once the dialog is gone.
 */
class ShowUserProfileTask implements Runnable {

    final UserListDialog dialog;
    final DatingApplication application;
    final User user;

    ShowUserProfileTask(UserListDialog dialog, DatingApplication application, User user) {
        this.dialog = dialog;
        this.application = application;
        this.user = user;
    }

    @Override
    public void run() {
        application.getFragmentMediator().showUserProfile(user);
    }
}

/*
 * Dialog actions shown when the session is open but lacks some read permissions. Declining logs
 * out. Accepting asks the session for just the missing permissions.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.ui.dialog.DialogAction;
import com.galbeto.sdk.util.Logger;
import com.facebook.Session;

import java.util.List;

class MissingPermissionDialog extends DialogAction {
    final FacebookManager owner;
    final List missingPermissions;

    MissingPermissionDialog(FacebookManager manager, List missing) {
        owner = manager;
        missingPermissions = missing;
    }

    @Override
    public void onNegative() {
        owner.logOut();
    }

    @Override
    public void onPositive() {
        // If the session has closed in the meantime, the request is skipped and the permission
        // dialog is dismissed; any other state does nothing.
        Session session = Session.getActiveSession();
        if (session.isOpened()) {
            session.requestNewReadPermissions(new Session.NewPermissionsRequest(owner.activity, missingPermissions));
        } else if (session.isClosed()) {
            Logger.debug(owner.tag, "Session closed");
            owner.application.getDialogHelper().dismissFacebookPermissionDialog();
        }
    }
}

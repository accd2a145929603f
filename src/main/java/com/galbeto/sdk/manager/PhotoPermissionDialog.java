/*
 * Dialog actions for the photo-permission prompt. Declining clears permissionPending so no fetch
 * resumes; accepting requests user_photos on the active session.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.ui.dialog.DialogAction;
import com.facebook.Session;

class PhotoPermissionDialog extends DialogAction {
    final FacebookManager owner;

    PhotoPermissionDialog(FacebookManager manager) {
        owner = manager;
    }

    @Override
    public void onNegative() {
        owner.permissionPending = false;
    }

    @Override
    public void onPositive() {
        Session session = Session.getActiveSession();
        session.requestNewReadPermissions(new Session.NewPermissionsRequest(owner.activity, "user_photos"));
    }
}

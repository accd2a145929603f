/*
 * Dialog action that, on a positive answer, sends a private photo response for the stored user id
 * through the network manager. Only onPositive is overridden.
 */
package com.galbeto.sdk.ui.fragment.child;

import tn.phoenix.api.actions.askfor.AskForPrivatePhotoResponseAction;

import com.galbeto.sdk.ui.dialog.DialogAction;

class PrivatePhotoResponseListener extends DialogAction {

    final ActivitiesListFragment fragment;
    final String userId;

    PrivatePhotoResponseListener(ActivitiesListFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPositive() {
        fragment.application.getNetworkManager().executeAction(new AskForPrivatePhotoResponseAction(userId));
    }

}

/*
 * Click handler bound to one profile. Each click first posts a show-progress event on the app
 * event bus, then asks the network manager to request a photo for that profile's id.
 */
package com.galbeto.sdk.manager;

import android.view.View;

import com.galbeto.sdk.event.ProgressController;

import tn.phoenix.api.models.data.profile.Profile;

class AskForProfileClickListener implements View.OnClickListener
{
    final AskForManager askForManager;
    final Profile profile;

    AskForProfileClickListener(AskForManager askForManager, Profile profile)
    {
        this.askForManager = askForManager;
        this.profile = profile;
    }

    @Override
    public void onClick(View v)
    {
        askForManager.app.getEventBus().post(ProgressController.showProgressEnabled());
        askForManager.app.getNetworkManager().askForPhoto(profile.getId());
    }
}

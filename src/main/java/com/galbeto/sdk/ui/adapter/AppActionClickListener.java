/*
 * Click handler that reaches the application through the owning adapter and asks its fragment
 * mediator to show communications, ignoring which view was clicked.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;

class AppActionClickListener implements View.OnClickListener {

    final LikeOrNotPhotosAdapter owner;

    AppActionClickListener(LikeOrNotPhotosAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.application.getFragmentMediator().showCommunications();
    }
}

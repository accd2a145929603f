/*
 * Click handler that asks the like-or-not fragment to toggle the visibility of its controls.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class ControlsToggleClickListener implements View.OnClickListener {
    final LikeOrNotFragment fragment;

    ControlsToggleClickListener(LikeOrNotFragment fragment) {
        this.fragment = fragment;

    }

    public void onClick(View v) {
        fragment.toggleControlsVisibility();
    }
}

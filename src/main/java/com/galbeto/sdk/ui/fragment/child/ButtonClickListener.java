package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.galbeto.sdk.model.GATracking;

/**
 * The map's buttons: "show more" goes to the next page of users (asking for more when the
 * results run out), the location button goes to the user, the flirtbomb button drops a bomb.
 */
class ButtonClickListener implements View.OnClickListener {

    final GeoSearchMapFragment fragment;

    ButtonClickListener(GeoSearchMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.showMoreButton) {
            fragment.trackClickAction(GATracking.Label.SHOW_MORE);
            if (fragment.getUserListByPage(fragment.currentSubPage + 1).isEmpty()) {
                v.setEnabled(false);
                fragment.listCallback.onListEnded();
            } else {
                fragment.currentSubPage++;
                fragment.needSaveLastZoom = true;
                fragment.showUsersAfterMapMovement = true;
                fragment.focusOnUsersPage(fragment.currentSubPage);
            }
        } else if (v == fragment.selfLocation) {
            fragment.focusCurrentUser();
        } else if (fragment.isSendFlirtbombButton(v)) {
            fragment.onSendFlirtBombClicked();
        }
    }
}

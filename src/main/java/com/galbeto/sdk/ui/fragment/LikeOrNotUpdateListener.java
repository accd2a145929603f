/*
 * On each position selection, updates the like-or-not fragment's dummy view with the bottom menu
 * height. This happens only while the fragment has a view.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.OnPositionSelectedListener;

class LikeOrNotUpdateListener implements OnPositionSelectedListener {
    final LikeOrNotFragment fragment;

    LikeOrNotUpdateListener(LikeOrNotFragment fragment) {
        this.fragment = fragment;

    }

    public void onPositionSelected(int position) {
        if (fragment.getView() != null) {
            fragment.updateDummyView(fragment.getFragmentMediator().getBottomMenuHeight());
        }
    }
}

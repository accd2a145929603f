/*
 * While the fragment is attached, sets the footer spacer's height to the reported value and
 * requests a new layout.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.ui.OnPositionSelectedListener;

class UserBasicsLayoutListener implements OnPositionSelectedListener {

    final UserBasicsFragment fragment;

    UserBasicsLayoutListener(UserBasicsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPositionSelected(int position) {
        if (fragment.isAdded()) {
            // The reported value is used directly as a pixel height.
            fragment.footerDummy.getLayoutParams().height = position;
            fragment.footerDummy.requestLayout();
        }
    }
}

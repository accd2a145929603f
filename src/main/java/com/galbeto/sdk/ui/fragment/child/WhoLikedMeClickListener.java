/*
 * Forwards a click to the fragment mediator's who-liked-me handling.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class WhoLikedMeClickListener implements View.OnClickListener {

    final WhoLikedMeFragment fragment;

    WhoLikedMeClickListener(WhoLikedMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.application.getFragmentMediator().handleWhoLikedMeClick();
    }

}

/*
 * On every touch on the pager, asks the pager's parent not to intercept touch events. It returns
 * false, so the pager still handles the touch.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
    final OwnProfileFragmentV2 fragment;

    PagerTouchListener(OwnProfileFragmentV2 fragment) {
        this.fragment = fragment;

    }

    public boolean onTouch(View v, MotionEvent event) {
        fragment.pager.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}

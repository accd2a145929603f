/*
 * Deferred action that, when fired, puts the fragment and tag fixed at construction into the
 * bottom menu through the mediator.
 */
package com.galbeto.sdk.ui;

import android.support.v4.app.Fragment;

import com.galbeto.sdk.model.CallbackSimple;

class FragmentCallback implements CallbackSimple {
    final FragmentMediator mediator;
    final Fragment fragment;
    final String tag;

    FragmentCallback(FragmentMediator mediator, Fragment fragment, String tag) {
        this.mediator = mediator;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void callback() {
        mediator.replaceBottomMenuFragment(fragment, tag);
    }
}

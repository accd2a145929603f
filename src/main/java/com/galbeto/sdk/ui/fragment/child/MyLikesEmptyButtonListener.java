package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

/**
 * With no liked users yet, the button leads to the search.
 */
class MyLikesEmptyButtonListener implements View.OnClickListener {

    final MyLikesFragment fragment;

    MyLikesEmptyButtonListener(MyLikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.application.getFragmentMediator().openSearch();
    }
}

/*
 * Click handler on the favorites list that opens the search screen through the application's
 * fragment mediator.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class FavoritesActionClickListener implements View.OnClickListener {
    final FavoritesListFragment fragment;

    FavoritesActionClickListener(FavoritesListFragment fragment) {
        this.fragment = fragment;

    }

    public void onClick(View view) {
        fragment.application.getFragmentMediator().showSearchFragment();
    }
}

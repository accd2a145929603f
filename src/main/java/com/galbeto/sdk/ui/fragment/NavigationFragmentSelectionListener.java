/*
 * Forwards each fragment selection to BottomMenuNavigation.setActiveButton, passing the selected
 * fragment unchanged.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.FragmentSelectionListener;

class NavigationFragmentSelectionListener implements FragmentSelectionListener {
    final BottomMenuNavigation menu;

    NavigationFragmentSelectionListener(BottomMenuNavigation value) {
        menu = value;
    }

    @Override
    public void onFragmentSelected(BaseFragment fragment) {
        menu.setActiveButton(fragment);
    }
}

/*
 * Forwards fragment selections to the activity's main menu manager, but only for content
 * fragments; selecting any other fragment type leaves the menu untouched.
 */
package com.galbeto.sdk.ui.activity;

import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.fragment.BaseFragment;

class MainMenuFragmentListener implements com.galbeto.sdk.ui.FragmentSelectionListener {
    final MainActivity activity;

    MainMenuFragmentListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentSelected(BaseFragment fragment) {
        if(fragment instanceof BaseContentFragment) {
            activity.mainMenuManager.onFragmentSelected((BaseContentFragment)fragment);
        }
    }
}

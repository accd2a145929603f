/*
 * Extends the SDK matches fragment for tablets in landscape. On start it moves the shared left
 * menu into this fragment's layout, locks the left drawer closed and posts a FinalFlagHolder with
 * false. onStop undoes each step in every orientation, so the two methods must stay paired.
 */
package com.ralreren.ui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;

import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.util.DisplayUtils;
import com.ralreren.R;
import com.ralreren.manager.LeftMenuManager;

public class MatchesFragment extends com.galbeto.sdk.ui.fragment.MatchesFragment {

    @Override
    public void onStart() {
        super.onStart();

        if (DisplayUtils.isTabletLandscape(getActivity())) {
            ViewGroup vg = (ViewGroup) getView().findViewById(R.id.left_menu_place);

            LeftMenuManager lmm = (LeftMenuManager) getApplication().getLeftMenuManager();
            lmm.moveMenuTo(vg);

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
            getApplication().getEventBus().post(new FinalFlagHolder(false));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs whatever the orientation, so restoreOriginalPosition and the unlock happen even
        // when onStart moved nothing.
        LeftMenuManager lmm = (LeftMenuManager) getApplication().getLeftMenuManager();
        lmm.restoreOriginalPosition();

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        getApplication().getEventBus().post(new FinalFlagHolder(true));
    }
}

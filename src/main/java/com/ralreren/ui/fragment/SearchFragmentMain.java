/*
 * Search screen that on tablets shows only the page at index 1, titled with the detailed-results
 * string, instead of the base pages. In tablet landscape it moves the shared left menu into its
 * layout, locks the drawer through a posted LockDrawerRunnable and ignores side-menu state
 * changes. onStart posts FinalFlagHolder(false) in every orientation. onStop always restores the
 * menu, unlocks the drawer and posts true.
 */
package com.ralreren.ui.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;

import com.galbeto.sdk.event.DrawerState;
import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.util.DisplayUtils;
import com.ralreren.R;
import com.ralreren.manager.LeftMenuManager;

public class SearchFragmentMain extends com.galbeto.sdk.ui.fragment.SearchFragmentMain {

    /**
     * The index and title arrays pair by position: index 1 goes with
     * R.string.search_user_detailed_results, and both must keep the same length.
     */
    private int[] TABLET_TAB_INDEX_ARRAY = new int[] {1};
    private int[] TABLET_TAB_TITLE_ARRAY = new int[] {R.string.search_user_detailed_results};

    @Override
    public void onStart() {
        super.onStart();

        if (DisplayUtils.isTabletLandscape(getApplication())) {
            ViewGroup vg = (ViewGroup) getView().findViewById(R.id.left_menu_place);

            LeftMenuManager lmm = (LeftMenuManager) getApplication().getLeftMenuManager();
            lmm.moveMenuTo(vg);

            // Posted to the view's queue instead of locking here, so the lock runs after work
            // already queued on the UI thread.
            getView().post(new LockDrawerRunnable(this));
        }

        // Sits outside the tablet check, unlike the sibling fragments, so false is posted on
        // phones too.
        getApplication().getEventBus().post(new FinalFlagHolder(false));
    }

    @Override
    public void onStop() {
        super.onStop();

        LeftMenuManager lmm = (LeftMenuManager) getApplication().getLeftMenuManager();
        lmm.restoreOriginalPosition();

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        getApplication().getEventBus().post(new FinalFlagHolder(true));
    }

    @Override
    protected void sideMenuStateChanged(DrawerState event) {
        // In tablet landscape the menu sits inside the layout, so drawer state events skip the
        // base handling.
        if (!DisplayUtils.isTabletLandscape(getApplication())) {
            super.sideMenuStateChanged(event);
        }
     }

    @Override
    protected int[] getPageTitlesArray() {
        if (DisplayUtils.isTablet(getApplication())) {
            return TABLET_TAB_TITLE_ARRAY;
        }
        return super.getPageTitlesArray();
    }

    @Override
    protected int[] getPageIndexesArray() {
        if (DisplayUtils.isTablet(getApplication())) {
            return TABLET_TAB_INDEX_ARRAY;
        }
        return super.getPageIndexesArray();
    }

}

/*
 * Hosts the favorites grid as a child fragment inside its own layout, and opens the left menu when
 * a rightward direction event arrives while the fragment is started. The grid is created through
 * the fragment mediator only if none is already attached under its tag, so re-creation reuses the
 * existing one.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DirectionHolder;

public class FavoritesFragment extends BaseContentFragment {

    public static final String FAVORITES_FRAGMENT_TAG = "FavoritesFragment";

    protected Fragment favoritesGridFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        injectViewById(LayoutIds.fragment_favorites);
        // Looking up by tag first keeps a restored grid fragment from being replaced by a second
        // instance.
        favoritesGridFragment = fragmentManager.findFragmentByTag(FAVORITES_FRAGMENT_TAG);
        if (favoritesGridFragment == null) {
            favoritesGridFragment = fragmentMediator.createFavoritesGridFragment();
            fragmentManager.beginTransaction().replace(ViewIds.favorites_main_container, favoritesGridFragment, FAVORITES_FRAGMENT_TAG).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getFragmentMediator().onFavoritesStart();
        // The bus registration lasts only from onStart to onStop, so direction events reach
        // onEvent only while the fragment is started.
        getApplication().getEventBus().register(this, DirectionHolder.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().unregister(this);
    }

    @Override
    public String getTagForFragment() {
        return FAVORITES_FRAGMENT_TAG;
    }

    @Override
    public String getTitle() {
        return getString(StringResourceIds.navigation_favorites);
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    public void onEvent(DirectionHolder directionHolder) {
        // Only RIGHT triggers an action; every other direction is ignored.
        switch (directionHolder.getDirection()) {
            case RIGHT:
                openLeftMenu();
                break;
            default:
                break;
        }
    }

    @Override
    public String getLeftMenuItemId() {
        return "FAVORITES";
    }
}

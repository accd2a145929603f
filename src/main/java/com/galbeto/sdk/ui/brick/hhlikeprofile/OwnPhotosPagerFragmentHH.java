/*
 * Pager screen for the user's own photos that uses its own layout and a custom toolbar.
 * onActivityCreated turns on the options menu before the base setup runs and then finds the
 * toolbar in the inflated view, so getCustomToolbar returns null before that point. Tapping the
 * toolbar's home item runs the activity's back handling, the title is empty, and the large search
 * placeholder is used as the loading image.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.OwnPhotosPagerFragment;

public class OwnPhotosPagerFragmentHH extends OwnPhotosPagerFragment {
    private Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_own_photos_pager_hh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
        initToolbar();
    }

    private void initToolbar() {
        toolbar = (Toolbar) getView().findViewById(ViewIds.pager_toolbar);
        toolbar.setNavigationIcon(AppDrawables.ic_action_bar_arrow);
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    public Toolbar getCustomToolbar() {
        return toolbar;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initProgressImageId() {
        progressImageId = AppDrawables.search_dummy_large;
    }
}

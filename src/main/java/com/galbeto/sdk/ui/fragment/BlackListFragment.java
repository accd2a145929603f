/*
 * Shows the current user's block list as a profile grid. The grid is filled from
 * UserManager.getItems() once the activity exists, and a BlackListLoadCallback registered on the
 * UserManager handles later list changes until the fragment is destroyed.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.adapter.BaseProfileGridAdapter;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class BlackListFragment extends BaseUserGridFragment {

    /**
     * Registered in onActivityCreated and removed in onDestroy, so the callback lasts for the
     * fragment's whole life, not just while it is visible.
     */
    private ResultCallback<List<Profile>> blockedListObserver = new BlackListLoadCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_black_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initial fill from the same list that the profile screen uses to decide the block label.
        setData(application.getUserManager().getItems());

        application.getUserManager().addListener(blockedListObserver);
        application.getTrackingManager().trackScreen(GATracking.Pages.SETTINGS_MY_BLACKLIST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        application.getUserManager().removeListener(blockedListObserver);
    }

    @Override
    protected BaseProfileGridAdapter createAdapter() {
        return application.getAdapterFactory().createProfileAdapter(items);
    }

    @Override
    protected GridView getGridView() {
        return (GridView) getView().findViewById(ViewIds.favorites_grid);
    }

    @Override
    protected void initNoMatchesView() {
        noMatchesView = getView().findViewById(ViewIds.empty_text);
    }
}

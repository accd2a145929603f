/*
 * Lists favorite profiles in a grid with two tabs, all and online, filtering locally from one
 * stored list. Profiles arrive through setData, which replaces the stored contents and refreshes
 * the adapter with the full or the online-only subset according to selectedTabId. Views are wired
 * in onActivityCreated, where the saved tab is also reselected. An empty view with a search button
 * appears when there are no favorites, and a remarketing banner loads when its zone may be shown.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.adapter.AbstractProfileAdapter;
import com.galbeto.sdk.ui.adapter.UserGridAdapter;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class FavoritesListFragment extends Fragment implements DataReceiver<Profile> {

    protected DatingApplication application;

    private final String CURRENT_TAB_ID = "current_tab_id";

    /**
     * Tab indices in the order initTabs adds the tabs: the all tab first, the online tab second.
     */
    private final int ALL_FILTER_TAB_INDEX = 0;
    private final int ONLINE_FILTER_TAB_INDEX = 1;
    /**
     * Index of the active filter tab; refreshAdapterData filters by it and onSaveInstanceState
     * stores it.
     */
    int selectedTabId;

    private TabLayout tabs;

    /**
     * Holds every favorite received; it is never reassigned, so the adapter built from it and
     * later setData calls share one list.
     */
    protected ArrayList<Profile> items = new ArrayList<Profile>();

    private View emptyView;

    protected AbstractProfileAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        application = (DatingApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_favorites_list_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application.getTrackingManager().trackScreen(GATracking.Pages.FRIENDS);

        initUI();
        // Runs after initUI because it selects a tab on the TabLayout that initTabs sets up.
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // tabs is null until onActivityCreated, so nothing is saved before the views are set up.
        if (tabs != null) {
            outState.putInt(CURRENT_TAB_ID, selectedTabId);
        }
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(CURRENT_TAB_ID)) {
            int selectedTabId = savedInstanceState.getInt(CURRENT_TAB_ID);
            // The saved value is used directly as a tab index, so it must be 0 or 1 to match a
            // tab.
            tabs.getTabAt(selectedTabId).select();
        }
    }
    
    private void initUI() {
        initTabs();
        initNoMatchesView();
        initListView();
        initRemarketingBanner();
    }

    private void initTabs() {
        tabs = (TabLayout) getView().findViewById(ViewIds.favorites_filter_indicator);
        // The all tab is added already selected, matching the default of 0 for selectedTabId.
        tabs.addTab(createTab(getString(StringResourceIds.all).toUpperCase()), true);
        tabs.addTab(createTab(getString(StringResourceIds.search_online).toUpperCase()));

        tabs.setOnTabSelectedListener(onTabSelectedListener);
    }

    private TabLayout.Tab createTab(String text) {
        TabLayout.Tab tab = tabs.newTab();
        tab.setText(text);
        return tab;
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new FavoritesTabListener(this);

    /**
     * Returns a new list of the profiles whose status is online, keeping their order; a null list
     * gives an empty result.
     */
    private ArrayList<Profile> getOnlineUsers(ArrayList<Profile> list) {
        ArrayList<Profile> result = new ArrayList<Profile>();
        if (list != null) {
            for (Profile user : list) {
                if (user.getStatus().isOnline()) {
                    result.add(user);
                }
            }
        }

        return result;
    }

    protected void initListView() {
        ListView listView = (ListView) getView().findViewById(android.R.id.list);
        adapter = new UserGridAdapter(application, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(userClickListener);
    }
    
    private void initRemarketingBanner() {
        RemarketingManager remarketingManager = application.getRemarketingManager();
        BannerImageView banner = (BannerImageView) getView().findViewById(ViewIds.remarketing_banner);
        // The banner view is looked up in every case but loaded only when the manager allows the
        // MENU zone.
        if (remarketingManager.canShowZone(RemarketingZone.MENU)) {
            remarketingManager.loadBanner(banner, RemarketingZone.MENU);
        }
    }

    private void initNoMatchesView() {
        emptyView = getView().findViewById(android.R.id.empty);
        refreshEmptyViewVisibility();

        View searchButton = getView().findViewById(ViewIds.start_search_button);
        searchButton.setOnClickListener(startSearchClickListener);
    }

    private View.OnClickListener startSearchClickListener = new FavoritesActionClickListener(this);

    protected AdapterView.OnItemClickListener userClickListener = new FavoriteItemClickListener(this);

    /**
     * Clears and refills items in place rather than replacing it, so the list reference the
     * adapter was built with stays valid.
     */
    @Override
    public void setData(List<Profile> users) {
        if (items != null) {
            items.clear();
            items.addAll(users);
            refreshAdapterData();
        }
    }

    /**
     * For the all tab the adapter gets items itself. For the online tab it gets a fresh filtered
     * copy on each call, e.g. five favorites with two online give a list of two.
     */
    final void refreshAdapterData() {
        if (adapter != null) {
            switch (selectedTabId) {
                case ALL_FILTER_TAB_INDEX:
                    adapter.setProfiles(items);
                    break;
                case ONLINE_FILTER_TAB_INDEX:
                    adapter.setProfiles(getOnlineUsers(items));
                    break;
                default:
                    break;
            }
            // notifyDataSetChanged runs only while the fragment is added to its activity.
            if (isAdded()) {
                adapter.notifyDataSetChanged();
            }

            refreshEmptyViewVisibility();
        }
    }

    private void refreshEmptyViewVisibility() {
        if (emptyView != null) {
            // Visibility follows the unfiltered items list, so it shows whether any favorites
            // exist regardless of the selected tab.
            if (items == null || items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Shows users near the current user on a map child fragment, with a panel of search parameters in
 * the right drawer. On creation it injects the layout, attaches the map and parameter fragments,
 * then either restores saved state or starts a search, or shows cached users. Results arrive as
 * UsersUpdatedEvent while the fragment is started; each one hides the progress and refreshes the
 * map. When the list end is reached, the next page is loaded, unless the near-me manager reports a
 * payment reason, in which case that URL opens instead.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.UsersUpdatedEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.ListEndListener;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.fragment.child.GeoSearchMapFragment;
import com.galbeto.sdk.ui.fragment.child.SearchParamsFragment;

public class NearMeFragment extends BaseContentFragment implements SearchActionsListener, ListEndListener<User> {
    public static String TAG = NearMeFragment.class.getSimpleName();

    /**
     * Saved-state keys: the last search data, and a flag that is present only when the right
     * drawer was open.
     */
    private final String EXTRA_SEARCH_DATA = "search_data";
    private final String EXTRA_PARAMS_OPENED = "params_opened";

    private GeoSearchMapFragment mapFragment;
    private SearchData searchData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);

        injectViewById(LayoutIds.fragment_near_me);

        initMapFragment();
        initSearchParamsFragment();
        tryRestoreState(savedInstanceState);

        showBottomMenu();
    }

    private void showBottomMenu() {
        getFragmentMediator().restoreBottomMenu();
    }

    private void initSearchParamsFragment() {
        // The parameters fragment is searched for in fragmentManager but added through the
        // activity's support fragment manager. The listener is set on every call so that it points
        // at this instance.
        SearchParamsFragment searchParamsFragment = (SearchParamsFragment)fragmentManager.findFragmentByTag("search_criterias_fragment");
        if(searchParamsFragment == null) {
            searchParamsFragment = new SearchParamsFragment();
            getActivity().getSupportFragmentManager()
            .beginTransaction()
            .replace(ViewIds.right_drawer_container, searchParamsFragment, "search_criterias_fragment")
            .commit();
        }

        searchParamsFragment.setSearchActionsListener(this);
    }

    private void initMapFragment() {
        // A map fragment found by tag is reused, but the replace transaction is committed in both
        // cases.
        mapFragment = (GeoSearchMapFragment)fragmentManager.findFragmentByTag(GeoSearchMapFragment.TAG);
        if(mapFragment == null) {
            mapFragment = GeoSearchMapFragment.newInstance();
        }
        fragmentManager.beginTransaction()
                    .replace(ViewIds.map_container, mapFragment, GeoSearchMapFragment.TAG)
                    .commit();
    }

    /**
     * With saved state, search data and drawer state are restored. Without it, a search runs only
     * if the manager holds no users; otherwise the cached users are drawn.
     */
    private void tryRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey(EXTRA_SEARCH_DATA)) {
                searchData = savedInstanceState.getParcelable(EXTRA_SEARCH_DATA);
                // The restored search data is also written back to preferences, so the fresh-start
                // path later searches with the same criteria.
                preferenceManager.saveSearchData(searchData);
            }

            if(savedInstanceState.containsKey(EXTRA_PARAMS_OPENED)) {
                // Only the presence of the key is checked; its boolean value is never read.
                openRightMenu();
            }
        } else {
            if(getApplication().getNearMeManager().getUsers().isEmpty()) {
                SearchData searchData = getApplication().getPreferencesManager().getSearchData();
                showActionBarProgress(true);
                getApplication().getNearMeManager().search(searchData);
            } else {
                updateMapUsers();
            }
        }
    }

    @Override
    public void onListEnded() {
        // Paging stops silently once the manager reports no next page.
        if(getApplication().getNearMeManager().hasNextPage()) {
            loadNextPage();
        }
    }

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        // The menu is cleared before inflating, so only the search menu's items remain.
        menu.clear();
        inflater.inflate(MenuIds.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item toggles the right drawer, whatever its id.
        if (isRightMenuOpened()) {
            closeRightMenu();
        } else {
            openRightMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean hasRightDrawerMenu() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so map updates from events happen only while the
        // fragment is started.
        getApplication().getEventBus().register(this, UsersUpdatedEvent.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().unregister(this);
    }

    public void onEvent(UsersUpdatedEvent event) {
        setProgressVisibility(false);
        updateMapUsers();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is saved only when this fragment is the MainActivity's current content fragment.
        // The cast requires the host to be a MainActivity.
        if(equals(((MainActivity) getActivity()).getCurrentContentFragment())) {
            if (searchData != null) {
                outState.putParcelable(EXTRA_SEARCH_DATA, searchData);
            }

            if(isRightMenuOpened()) {
                outState.putBoolean(EXTRA_PARAMS_OPENED, true);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTitle() {
        return getApplication().getString(StringIds.side_navigation_near_me);
    }

    @Override
    public void onSearchClick(SearchData searchData) {
        // The search data is kept so that onSaveInstanceState can persist it; the drawer closes
        // once the search starts.
        this.searchData = searchData;
        setProgressVisibility(true);
        getApplication().getNearMeManager().search(searchData);
        drawerLayout.closeDrawers();
        getApplication().getTrackingManager().trackEvent(Category.GEOSEARCH, Action.CLICK, Label.SEARCH);
    }

    private void updateMapUsers() {
        mapFragment.setData(getApplication().getNearMeManager().getUsers());
    }

    /**
     * Keeps the action bar progress and the map's loading indicator in the same state.
     */
    private void setProgressVisibility(boolean visible) {
        if(visible) {
            showActionBarProgress(true);
        } else {
            hideActionBarProgress();
        }
        mapFragment.setLoadingState(visible);
    }

    private void loadNextPage() {
        // Whether progress appears is decided by the manager's shouldShowProgress, not forced on.
        setProgressVisibility(getApplication().getNearMeManager().shouldShowProgress());
        tryLoadNextPage();
    }

    private void tryLoadNextPage() {
        // A non-empty payment reason is opened as a URL in place of loading a page; only an empty
        // value loads the next page.
        String nextPage = getApplication().getNearMeManager().getPaymentReason();
        if (!TextUtils.isEmpty(nextPage)) {
            beforePaymentPageShow();
            getApplication().getActiveUserManager().openUrlPlain(nextPage);
            hideActionBarProgress();
        } else {
            getApplication().getNearMeManager().loadNextPage();
        }
    }

    /**
     * Clears the progress and turns off loading on the manager before the payment page opens, then
     * records the tracking event.
     */
    private void beforePaymentPageShow() {
        setProgressVisibility(false);
        getApplication().getNearMeManager().setLoadingEnabled(false);
        getApplication().getTrackingManager().trackEvent(Category.PAYMENT, Action.OPEN, Label.FROM_NEAR_ME);
    }
}

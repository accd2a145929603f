/*
 * Shows search results as pages of a ViewPager, with a list view at index 0 and a grid view at
 * index 1, and places a search-criteria fragment in the right drawer. The profiles are held by the
 * application's search manager, and processUsersUpdate pushes the same list to both result
 * fragments. Events arrive through the application event bus, with each group registered in one
 * lifecycle callback and unregistered in its counterpart. The search data, the current tab and
 * whether the criteria drawer was open are saved when the fragment saves its state, and restored
 * before the tabs are built. Back closes the drawer first, and otherwise needs two presses to
 * leave.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.DrawerState;
import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.event.ResetQuickReturnEvent;
import com.galbeto.sdk.event.SearchResultsEvent;
import com.galbeto.sdk.event.TutorialEvent;
import com.galbeto.sdk.state.instance.ConnectionEvent;
import com.galbeto.sdk.event.common.InstanceHolder;
import com.galbeto.sdk.state.instance.NotificationEvent;
import com.galbeto.sdk.state.instance.ProfileUpdateEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.ui.ListEndListener;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.fragment.child.SearchParamsFragment;
import com.galbeto.sdk.ui.fragment.child.SearchResultGridFragment;
import com.galbeto.sdk.ui.widget.CounterTabLayout;
import com.galbeto.sdk.util.DisplayUtils;
import com.galbeto.sdk.util.ViewUtils;

import java.util.Collections;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class SearchFragmentMain extends BaseContentFragment implements SearchActionsListener, ListEndListener<Profile> {
    public static final String TAG = SearchFragmentMain.class.getSimpleName();

    private final String EXTRA_SEARCH_DATA = "search_data";
    protected final String EXTRA_CURRENT_TAB = "current_tab";
    protected final String EXTRA_PARAMS_OPENED = "params_opened";

    /**
     * Page index values. makeFragmentName lookups use them as pager positions 0 and 1, so they
     * must match the adapter order.
     */
    protected final int SEARCH_LIST_TAB = 0;
    protected final int SEARCH_GRID_TAB = 1;

    protected DatingApplication application;
    protected FragmentManager fragmentManager;

    protected ViewPager pager;
    protected View quickReturnView;
    protected CounterTabLayout pageIndicator;
    private PagerAdapter adapter;
    protected SearchData searchData;
    protected int currentTab;
    protected boolean isBackPressed;
    private de.greenrobot.event.EventBus eventBus;

    protected SearchParamsFragment criteriasFragment;
    /**
     * Cleared in onSaveInstanceState and set again in onResume. SearchResultsEvent results that
     * arrive in between are not applied to the pages.
     */
    protected boolean canUseCallback = true;
    /**
     * Parallel to TAB_TITLE_ARRAY. getCount uses the titles' length, while isPagerWithSinglePage
     * and getFragmentForPosition use this array, so overrides must keep both arrays the same
     * length.
     */
    private int[] TAB_INDEX_ARRAY = new int[]{SEARCH_LIST_TAB, SEARCH_GRID_TAB};

    private int[] TAB_TITLE_ARRAY = new int[]{
            StringResourceIds.search_user_detailed_results,
            StringResourceIds.search_user_short_results};

    protected int[] getPageTitlesArray() {
        return TAB_TITLE_ARRAY;
    }

    protected int[] getPageIndexesArray() {
        return TAB_INDEX_ARRAY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application = (DatingApplication) getActivity().getApplication();
        application.getEventBus().register(this, SearchResultsEvent.class, new Class[0]);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The layout and options-menu flag are set before the superclass callback runs.
        injectViewById(LayoutIds.fragment_search_main);

        super.onActivityCreated(savedInstanceState);
        checkForPreviousCrash();

        fragmentManager = getChildFragmentManager();
        eventBus = application.getEventBus();

        preferenceManager = application.getPreferencesManager();

        initUI();
        // Runs before initTabs so that a restored currentTab is already set when
        // pager.setCurrentItem(currentTab) is called.
        tryRestoreState(savedInstanceState);

        initTabs();
        showBottomMenu();
    }

    private void checkForPreviousCrash() {
        // The crash flag is cleared before the toast is shown, so the message appears once per
        // recorded crash.
        if (preferenceManager.wasAppCrashed()) {
            preferenceManager.setAppWasCrashed(false);
            Toast.makeText(activity, StringResourceIds.error_application_was_crashed, Toast.LENGTH_SHORT).show();
        }
    }

    protected void initUI() {
        quickReturnView = getView().findViewById(ViewIds.indicator);
    }

    protected void initTabs() {
        adapter = createSearchPagerAdapter();
        pager = (ViewPager) getView().findViewById(ViewIds.pager);
        pager.setAdapter(adapter);

        pageIndicator = (CounterTabLayout) getView().findViewById(ViewIds.indicator);
        // With the default two-entry index array the indicator is shown. It is hidden only when an
        // override returns a single page.
        if (isPagerWithSinglePage()) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setupWithViewPager(pager);
            pageIndicator.setTabSelectedListener(pageChangedListener, pager);
        }

        pager.setCurrentItem(currentTab);
    }

    protected SearchPagerAdapter createSearchPagerAdapter() {
        return new SearchPagerAdapter(this, getChildFragmentManager());
    }

    protected void initSearchCriteriasFragment() {
        criteriasFragment = (SearchParamsFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("search_criterias_fragment");

        // An existing criteria fragment is found by its tag in the activity's fragment manager and
        // reused. A new one is created and placed only when none is found, and the listener is
        // attached in both cases.
        if (criteriasFragment == null) {
            criteriasFragment = createSearchParamsFragment();
            placeSearchCriteriasFragment();
        }
        criteriasFragment.setSearchActionsListener(this);
    }

    protected void placeSearchCriteriasFragment() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(ViewIds.right_drawer_container, criteriasFragment,
                        "search_criterias_fragment")
                .commit();
    }

    protected SearchParamsFragment createSearchParamsFragment() {
        return application.getFragmentMediator().createSearchParamsFragment();
    }

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(MenuIds.menu_search, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Quick return is enabled only on the visible page. For example, currentTab 1 enables it on
     * the grid and disables it on the list.
     */
    protected void onPageChanged() {
        currentTab = pager.getCurrentItem();

        if (!isPagerWithSinglePage()) {
            getGridFragment().setQuickReturnEnabled(currentTab == SEARCH_GRID_TAB);
            getListFragment().setQuickReturnEnabled(currentTab == SEARCH_LIST_TAB);
        }
        trackPageSelection();
        resetQuickReturnLayout();
    }

    private boolean isPagerWithSinglePage() {
        return getPageIndexesArray().length == 1;
    }

    public void resetQuickReturnLayout() {
        ((DatingApplication) getActivity().getApplication()).getEventBus()
                .post(new ResetQuickReturnEvent());
    }

    protected void trackPageSelection() {
        // Any index other than the two known tabs records no tracking.
        switch (currentTab) {
            case SEARCH_LIST_TAB:
                application.getTrackingManager().trackScreen(Pages.SEARCH_RESULT_LIST);
                trackSelectAction(Label.LIST);
                break;
            case SEARCH_GRID_TAB:
                application.getTrackingManager().trackScreen(Pages.SEARCH_RESULT_GRID);
                trackSelectAction(Label.GRID);
                break;
        }
    }

    protected void trackSelectAction(Label label) {
        application.getTrackingManager().trackEvent(Category.SEARCH, Action.SELECT, label);
    }

    @Override
    public void openRightMenu() {
        super.openRightMenu();
        application.getTrackingManager().trackScreen(Pages.SEARCH_CRITERIAS);
        application.getSearchManager().onSearchParamsOpened();
        application.getEventBus().post(new FinalFlagHolder(false));
    }

    protected List<Profile> getSearchResults() {
        return application.getSearchManager().getProfiles();
    }

    protected void tryRestoreState(Bundle savedInstanceState) {
        // With a saved bundle, each extra is restored only if present, and the restored search
        // data is also written back to preferences. A present EXTRA_PARAMS_OPENED key reopens the
        // criteria drawer whatever its value.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_SEARCH_DATA)) {
                searchData = savedInstanceState.getParcelable(EXTRA_SEARCH_DATA);
                preferenceManager.saveSearchData(searchData);
            }
            if (savedInstanceState.containsKey(EXTRA_CURRENT_TAB)) {
                currentTab = savedInstanceState.getInt(EXTRA_CURRENT_TAB);
            }
            if (savedInstanceState.containsKey(EXTRA_PARAMS_OPENED)) {
                openRightMenu();
            }
            restoreFragmentsData();
        } else {
            // On a fresh start, a search is started only when no results are held and the user is
            // logged in, using the search data stored in preferences.
            if (getSearchResults().isEmpty() && application.getNetworkManager().isLoggedIn()) {
                SearchData searchData = application.getPreferencesManager().getSearchData();
                showActionBarProgress(true);
                application.getSearchManager().startSearch(searchData);
            }
        }
    }

    protected void restoreFragmentsData() {
        List<Profile> data = getSearchResults();
        // Empty or null results are not pushed, so the pages keep whatever data they already have.
        if (data != null && !data.isEmpty()) {
            if (!data.isEmpty()) {
                processUsersUpdate(data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Counterpart of the registration in onResume, so direction and leave-room events are
        // handled only while resumed.
        application.getEventBus().unregister(this, new Class[]{DirectionHolder.class, LeaveRoomEvent.class});
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resetting the flag means a first back press after returning shows the exit hint again
        // instead of leaving.
        isBackPressed = false;
        canUseCallback = true;

        application.getEventBus().register(this, DirectionHolder.class, new Class[]{LeaveRoomEvent.class});
        restoreFragmentsData();
        resetQuickReturnLayout();

        BottomMenuNavigation bottomMenuNavigation = getFragmentMediator().findNavigationBottomMenu();
        if (bottomMenuNavigation != null) {
            bottomMenuNavigation.updateCounters();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        showBottomMenu();
        application.getTrackingManager().trackScreen(Pages.SEARCH);
        getApplication().getEventBus().register(this, LogoutEvent.class, new Class[]{TutorialEvent.class});
    }

    protected void showBottomMenu() {
        if (isBottomMenuAvailable()) {
            getFragmentMediator().restoreBottomMenu();
        } else {
            getFragmentMediator().hideBottomMenuContainer();
        }
    }

    protected boolean isBottomMenuAvailable() {
        return !DisplayUtils.isTabletLandscape(getApplication()) && getFragmentMediator().isBottomMenuFragmentClass(BottomMenuNavigation.class);
    }

    @Override
    public void onStop() {
        super.onStop();

        isProgressShown = false;

        // Removes the LogoutEvent and TutorialEvent registration made in onStart, together with
        // the other listed event classes.
        eventBus.unregister(this, new Class[]{ConnectionEvent.class, ProfileUpdateEvent.class, InstanceHolder.class, NotificationEvent.class, LogoutEvent.class, TutorialEvent.class});
    }

    // Same tag format that FragmentPagerAdapter gives to its fragments
    protected String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    protected SearchResultsView getListFragment() {
        // Looks up the pager's page for position 0 by its adapter tag. If that page has not been
        // created yet, a new instance is returned without being added to the fragment manager.
        String name = makeFragmentName(ViewIds.pager, 0);

        Fragment fragment = fragmentManager.findFragmentByTag(name);

        if (fragment == null) {
            fragment = (Fragment) createListFragment();
        }

        return (SearchResultsView) fragment;
    }

    protected SearchResultsView createListFragment() {
        return application.getFragmentMediator().createSearchResultListFragment();
    }

    protected SearchResultsView getGridFragment() {
        String gridName = makeFragmentName(ViewIds.pager, 1);

        return getGridFragment(gridName);
    }

    protected SearchResultsView getGridFragment(String name) {
        Fragment fragment = fragmentManager.findFragmentByTag(name);

        if (fragment == null) {
            fragment = (Fragment) createGridFragment();
        }

        return (SearchResultsView) fragment;
    }

    protected SearchResultGridFragment createGridFragment() {
        return new SearchResultGridFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == ViewIds.show_search_params) {
            if (isSearchParamsOpened()) {
                closeRightMenu();
            } else {
                openRightMenu();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    protected boolean isSearchParamsOpened() {
        return isRightMenuOpened();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is saved only while this fragment is the activity's current content fragment.
        // Otherwise only the superclass state is stored.
        if (((MainActivity) getActivity()).getCurrentContentFragment().equals(this)) {
            canUseCallback = false;
            if (searchData != null) {
                outState.putParcelable(EXTRA_SEARCH_DATA, searchData);
            }
            outState.putInt(EXTRA_CURRENT_TAB, currentTab);
            if (isSearchParamsOpened()) {
                outState.putBoolean(EXTRA_PARAMS_OPENED, true);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onBackPressed() {
        boolean isActionsApplied = false;

        // An open criteria drawer consumes the press. Otherwise the first press shows the exit
        // hint and sets isBackPressed, and the second press removes this fragment from the back
        // stack and moves the task to the background.
        if (isSearchParamsOpened()) {
            closeRightMenu();
            isActionsApplied = true;
        }

        if (!isActionsApplied) {
            if (isBackPressed) {
                removeCurrentFragmentFromBackStack();
                activity.moveTaskToBack(true);
            } else {
                java.lang.String lang = String.format(getString(StringResourceIds.tap_to_exit), getString(StringResourceIds.app_name));

                Toast.makeText(activity.getApplicationContext(),
                        lang,
                        Toast.LENGTH_SHORT).show();

                isBackPressed = true;
                isActionsApplied = true;
            }
        }

        return isActionsApplied;
    }

    @Override
    public void onSearchClick(SearchData searchData) {
        // Stores the chosen data so onSaveInstanceState can save it, shows progress on the action
        // bar and both pages, closes any open drawer and jumps the current page to the top.
        this.searchData = searchData;

        setProgressVisibility(true);

        startSearch(searchData);

        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }

        fastScrollToTop();

        application.getFragmentMediator().onSearchStarted();
    }

    protected void startSearch(SearchData searchData) {
        application.getSearchManager().startSearch(searchData);
    }

    public void loadNextPage() {
        setProgressVisibility(true);
        // A non-empty banner action stops paging: loading more is disabled and the progress is
        // hidden instead of requesting the next page.
        if (!TextUtils.isEmpty(application.getSearchManager().getBannerAction())) {
            beforePaymentPageShow();
            hideActionBarProgress();
        } else {
            application.getSearchManager().loadMore();
        }
    }

    private void beforePaymentPageShow() {
        setProgressVisibility(false);
        application.getSearchManager().setCanLoadMore(false);
    }

    @Override
    public void onListEnded() {
        // Pages are requested at the end of the list only when the search manager reports it is
        // ready, so repeated end-of-list callbacks do not stack loads.
        if (application.getSearchManager().isReadyToLoad()) {
            loadNextPage();
        }
    }

    protected void setProgressVisibility(boolean isVisible) {
        if (isVisible) {
            showActionBarProgress(true);
        } else {
            hideActionBarProgress();
        }
        // Both pages get the same loading state, whichever one is visible.
        getListFragment().setLoadingState(isVisible);
        getGridFragment().setLoadingState(isVisible);
    }

    @Override
    public final void onEvent(DrawerState event) {
        super.onEvent(event);

        sideMenuStateChanged(event);
    }

    protected void sideMenuStateChanged(DrawerState event) {
        if (event.getView() != null) {
            // Events without a view are ignored. The bottom menu is hidden while any drawer is
            // open, and restored when the drawers close only if it is available in the current
            // configuration.
            if (event.isAnyDrawerOpen()) {
                getFragmentMediator().hideBottomMenuContainer();
            } else {
                if (isBottomMenuAvailable()) {
                    getFragmentMediator().restoreBottomMenu();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removes every remaining registration, including the SearchResultsEvent one made in
        // onCreate, then brings the bottom menu back for the next screen.
        application.getEventBus().unregister(this);

        if (getFragmentMediator() != null) {
            getFragmentMediator().restoreBottomMenu();
        }
    }

    public void onEvent(SearchResultsEvent event) {
        // Progress is always hidden. New results are applied, and an open criteria drawer closed,
        // only while canUseCallback is set.
        setProgressVisibility(false);
        if (canUseCallback) {
            if (isSearchParamsOpened()) {
                closeRightMenu();
            }
            processUsersUpdate(getSearchResults());
        }
    }

    protected void processUsersUpdate(List<Profile> users) {
        getGridFragment().setData(users);
        getListFragment().setData(users);

        // A pending search tutorial is shown after the next layout pass, and only if no tutorial
        // is already visible.
        if (application.getTutorialManager().hasPendingSearchTutorial()) {
            tryToShowTutorial();
        }

        // Makes a tap on the action bar panel scroll the results to the top.
        setActionBarClickAction();
    }

    private void tryToShowTutorial() {
        if (!application.getTutorialManager().isVisible()) {
            ViewUtils.runAfterLayout(getView(), new ShowTutorialTask(this));
        }
    }

    final void showTutorial() {
        application.getTutorialManager().showNextTutorial();
    }

    protected SearchResultsView getFragmentForPosition(int position) {
        SearchResultsView fragment = null;

        int[] pageIndexesArray = getPageIndexesArray();

        // Maps a pager position to a page through the index array. For example, position 1 gives
        // SEARCH_GRID_TAB and the grid fragment. A position past the array or an unknown index
        // returns null.
        if (position < pageIndexesArray.length) {
            int pageIndex = pageIndexesArray[position];
            switch (pageIndex) {
                case SEARCH_LIST_TAB:
                    fragment = getListFragment();
                    break;
                case SEARCH_GRID_TAB:
                    fragment = getGridFragment();
                    break;
            }
        }

        return fragment;
    }

    @Override
    public String getTagForFragment() {
        return TAG;
    }

    @Override
    protected void initRightMenu() {
        super.initRightMenu();
        initSearchCriteriasFragment();
    }

    @Override
    public boolean hasRightDrawerMenu() {
        return true;
    }

    private OnTabSelectedListener pageChangedListener = new SearchTabSelectedListener(this);

    protected void setActionBarClickAction() {
        View header = ((BaseActivity) getActivity()).getSupportActionBar().getCustomView();
        if (header != null) {
            View actionBarPanel = header.findViewById(ViewIds.action_bar_layout);
            if (actionBarPanel != null) {
                actionBarPanel.setOnClickListener(new ScrollToTopClickListener(this));
            }
        }
    }

    public static class SearchPagerAdapter extends FragmentPagerAdapter {
        final SearchFragmentMain searchFragment;

        public SearchPagerAdapter(SearchFragmentMain searchFragmentMain, FragmentManager fm) {
            super(fm);
            this.searchFragment = searchFragmentMain;
        }

        @Override
        public Fragment getItem(int position) {
            SearchResultsView fragment = searchFragment.getFragmentForPosition(position);
            fragment.setData(searchFragment.getSearchResults());
            return (Fragment) fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo wraps the position into the title array. With two titles, position 3 uses
            // title 1.
            return searchFragment.getString(searchFragment.getPageTitlesArray()[position % searchFragment.getPageTitlesArray().length]).toUpperCase();
        }

        @Override
        public int getCount() {
            return searchFragment.getPageTitlesArray().length;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // Saved pager state is deliberately ignored
        }
    }

    protected void fastScrollToTop() {
        // currentTab is the pager position, so it is resolved through the index array like the
        // adapter's positions.
        getFragmentForPosition(currentTab).fastScrollToTop();
        resetQuickReturnLayout();
    }

    protected void smoothScrollToTop() {
        getFragmentForPosition(currentTab).smoothScrollToTop();
        resetQuickReturnLayout();
    }

    @Override
    public String getTitle() {
        return getString(StringResourceIds.side_navigation_home);
    }

    public void onEvent(DirectionHolder event) {
        switch (event.getDirection()) {
            case RIGHT:
                // A right swipe opens the left menu only while the list page is shown.
                if (currentTab == SEARCH_LIST_TAB) {
                    openLeftMenu();
                }
                break;
        }
    }

    public void onEvent(LeaveRoomEvent event) {
        getGridFragment().refresh();
        getListFragment().refresh();
    }

    public void onEvent(LogoutEvent event) {
        // Logging out clears both pages by pushing an empty list through the usual update path.
        processUsersUpdate(Collections.<Profile>emptyList());
    }

    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        super.onEvent(event);

        // Once user info arrives, the search is rerun with the criteria stored in preferences, as
        // if the user had tapped search.
        onSearchClick(application.getPreferencesManager().getSearchData());
    }

    protected SearchParamsFragment getSearchParamsFragment() {
        return criteriasFragment;
    }

    public void onEvent(TutorialEvent event) {
        if (application.getTutorialManager().hasPendingSearchTutorial()) {
            showTutorial();
        }
    }

    @Override
    public String getLeftMenuItemId() {
        return "SEARCH";
    }
}

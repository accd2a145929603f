/*
 * Shows search-result profiles in a ListView with an empty spacer header the height of the
 * quick-return view and a payment banner as the footer row. Items come from three places: saved
 * state, the search manager's profiles on first creation, or setData. refresh passes them to the
 * adapter and toggles the list, banner and no-matches views. onScroll asks the parent fragment for
 * the next page near the end, records the first visible position and feeds the image preloader.
 * onActivityCreated restores state, then creates the banner, then hands items to the preloader,
 * then builds the UI. That order matters because initListView adds the banner as a footer and the
 * adapter is built from items. Bottom-menu offset changes arrive through layoutListener,
 * registered with the fragment mediator and removed in onDetach.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.ProfileListener;
import com.galbeto.sdk.manager.TutorialStep;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.ListEndListener;
import com.galbeto.sdk.ui.OnPositionSelectedListener;
import com.galbeto.sdk.ui.adapter.ProfileListAdapter;
import com.galbeto.sdk.ui.adapter.RemarketingBannerAdapter;
import com.galbeto.sdk.ui.fragment.SearchResultsView;
import com.galbeto.sdk.ui.widget.LoadingView;
import com.galbeto.sdk.ui.widget.banner.SearchPaymentBanner;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.preload.SearchImagePreloader;
import com.quickreturn.library.core.listener.QuickReturnListenerBuilder;
import com.quickreturn.library.core.listener.QuickReturnScrollListener;
import com.quickreturn.library.core.type.QuickReturnType;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class SearchResultListFragment extends Fragment implements AbsListView.OnScrollListener, SearchResultsView<Profile> {

    /**
     * Duration in milliseconds passed to smoothScrollBy in scrollToCommunicationActions.
     */
    private final int SCROLL_TO_ACTIONS_DURATION = 400;
    protected final String TAG = SearchResultListFragment.class.getSimpleName();

    protected BaseAdapter adapter;
    protected View quickReturnView;
    protected LoadingView loadingView;
    protected View noMatchesView;

    /**
     * Bundle key under which savedListPosition, the first visible list position, is stored.
     */
    private final String EXTRAS_LAST_CLICKED_POSITION = "scroll_state_y";
    private final String EXTRAS_ITEMS = "items";

    protected QuickReturnScrollListener scrollListener;
    protected ListView listView;
    protected ProfileListener userClickListener;

    /**
     * Starts empty and non-null. restoreState may replace it with the saved list, and the adapter
     * is built afterwards from whichever list is current.
     */
    protected ArrayList<Profile> items = new ArrayList<Profile>();
    /**
     * Updated on every onScroll. initListView restores it with setSelection when it is non-zero.
     */
    protected int savedListPosition = 0;
    protected SearchPaymentBanner footerPaymentBanner;
    private SearchImagePreloader searchImagePreloader;
    private ListEndListener<Profile> listCallback;

    protected DatingApplication application;

    /**
     * Holds this fragment and is registered with the fragment mediator for bottom-menu offset
     * changes.
     */
    private OnPositionSelectedListener layoutListener = new ListLayoutListener(this);

    // ======================= LifeCycle =========================================

    protected ListView getListView() {
        // Null until initListView has run.
        return listView;
    }

    public SearchResultListFragment() {
        // Created in the constructor so it exists before initListView hands it to the adapter.
        userClickListener = new ListUserClickHandler(this);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        application = (DatingApplication) getActivity().getApplication();

        // The preloader is kept across attach cycles of the same instance.
        if (searchImagePreloader == null) {
            searchImagePreloader = new SearchImagePreloader();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_results_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent fragment must implement ListEndListener, or this cast throws
        // ClassCastException.
        listCallback = (ListEndListener<Profile>) getParentFragment();
        application = (DatingApplication) getActivity().getApplication();

        // Items must be restored before the preloader and the adapter receive them.
        restoreState(savedInstanceState);
        initFooterPaymentBanner();
        searchImagePreloader.setProfiles(items);
        initUI();
    }

    private void initFooterPaymentBanner() {
        // The banner and the listener registration happen only the first time this runs for the
        // instance.
        if (footerPaymentBanner == null) {
            footerPaymentBanner = getFooterView();
            application.getFragmentMediator().addBottomMenuOffsetListener(layoutListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        searchImagePreloader.stopAllPreloads();
        application.getEventBus().unregister(this);
        application.getTutorialManager().hide();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        application.getFragmentMediator().removeBottomMenuOffsetListener(layoutListener);
    }

    final void refreshFooterBannerHeight(int bottomMenuHeight) {
        // Requires footerPaymentBanner to be set.
        footerPaymentBanner.setFooterHeight(bottomMenuHeight);
    }

    protected int getQuickReturnHeight() {
        // Requires quickReturnView to be non-null; measures it at screen width with unbounded
        // height.
        quickReturnView.measure(
                View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        return quickReturnView.getMeasuredHeight();
    }

    protected View getHeaderView() {
        // A zero-width blank row whose height equals the quick-return view, so the first profile
        // starts below that view.
        final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(0, getQuickReturnHeight());
        View header = new View(getActivity());
        header.setLayoutParams(layoutParams);

        return header;
    }

    protected SearchPaymentBanner getFooterView() {
        String text = getString(StringResourceIds.payment_banner_search_text);
        // Also assigns the field, because refreshFooterBannerHeight reads it on the next line.
        footerPaymentBanner = new SearchPaymentBanner(application, text);
        refreshFooterBannerHeight(application.getFragmentMediator().getBottomMenuHeight());
        footerPaymentBanner.updateVisibility();
        return footerPaymentBanner;
    }

    protected void initUI() {
        loadingView = (LoadingView) getView().findViewById(ViewIds.loading_view);
        initQuickReturnView();

        initNoMatchesView();
        initListView();
        if (adapter instanceof RemarketingBannerAdapter)
            ((RemarketingBannerAdapter) adapter).registerBanner();

        // Shows the loading state only while there are no items yet.
        setLoadingState(items.isEmpty());
        refreshViewsVisibility();
    }

    protected void initListView() {
        listView = (ListView) getView().findViewById(android.R.id.list);
        listView.setDividerHeight((int) getResources().getDimension(DimensionIds.Search_List_Divider_Height));
        // Spacer as tall as the quick return view
        listView.addHeaderView(getHeaderView());
        // Because header and footer are rows too, totalItemCount in onScroll counts two extra
        // entries.
        listView.addFooterView(footerPaymentBanner);

        // The adapter is built once and reused when the view is recreated. Wrapping it for the
        // remarketing zone assumes createAdapter returned a ProfileListAdapter.
        if (adapter == null) {
            adapter = createAdapter();

            if (application.getRemarketingManager().canShowZone(RemarketingZone.SEARCH))
                adapter = createBanneredAdapter(getActivity(), items, (ProfileListAdapter) adapter, RemarketingZone.SEARCH);

            // The click listener is attached only if the final adapter is itself a
            // ProfileListAdapter.
            if (adapter instanceof ProfileListAdapter)
                ((ProfileListAdapter) adapter).setSelectionListener(userClickListener);
        }
        listView.setAdapter(adapter);

        // Position 0 is the top, so there is nothing to restore.
        if (savedListPosition != 0) listView.setSelection(savedListPosition);

        // An existing quick-return listener is reused and re-pointed at the newly found header
        // view.
        if (isQuickReturnEnabled()) {
            if (scrollListener == null) scrollListener = createQuickReturnListener();
            else scrollListener.setHeaderView(quickReturnView);
            enableOnScrollListener();
        } else disableOnScrollListener();

    }

    protected void initNoMatchesView() {
        noMatchesView = getView().findViewById(ViewIds.search_no_matches);
    }

    protected void initQuickReturnView() {
        quickReturnView = getActivity().findViewById(ViewIds.indicator);
    }

    // quickReturn

    protected void disableOnScrollListener() {
        // Attaches the fragment itself as the scroll listener, so no header translation happens.
        if (listView != null) listView.setOnScrollListener(this);
    }

    protected void enableOnScrollListener() {
        if (listView != null) listView.setOnScrollListener(scrollListener);
    }

    public void setQuickReturnEnabled(boolean enable) {
        if (enable && scrollListener != null) enableOnScrollListener();
        else {
            disableOnScrollListener();
            // reset returns the header to its resting position.
            if (scrollListener != null) scrollListener.reset();
        }

    }

    protected QuickReturnScrollListener createQuickReturnListener() {
        QuickReturnScrollListener listener = new QuickReturnListenerBuilder(QuickReturnType.HEADER)
                .setHeaderView(quickReturnView).setMinHeaderTranslation(-getQuickReturnHeight()).setSnappable(true).build();
        // Forwards scroll events so paging, position saving and preloading still run.
        listener.addOnScrollListener(this);
        return listener;
    }

    protected boolean isQuickReturnEnabled() {
        // Unlike the grid version, only the resource flag is checked, not the header's visibility.
        return getResources().getBoolean(BoolResources.Search_QuReturnEnables);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(EXTRAS_ITEMS, items);
        outState.putInt(EXTRAS_LAST_CLICKED_POSITION, savedListPosition);
        super.onSaveInstanceState(outState);
    }

    protected void restoreState(Bundle savedState) {
        if (savedState != null) {
            if (savedState.containsKey(EXTRAS_ITEMS)) {
                // Replaces items with the restored list instead of copying into the old one.
                final ArrayList<Profile> savedProfiles = savedState.getParcelableArrayList(EXTRAS_ITEMS);
                items = savedProfiles;
            }
            if (savedState.containsKey(EXTRAS_LAST_CLICKED_POSITION)) {
                savedListPosition =savedState.getInt(EXTRAS_LAST_CLICKED_POSITION);
                // Empties the passed bundle after the values have been read.
                savedState.clear();
            }
        }
        else if (items.isEmpty()) {
            // With no saved state, the profiles already held by the search manager are used.
            items.addAll(application.getSearchManager().getProfiles());
        }
    }

    // ===================== Public interface ==================================//

    public void setData(List<Profile> users) {
        // Copies into the existing list, so the adapter built from it sees the new data.
        if (items != null) {
            items.clear();
            items.addAll(users);
        }
        setNoMatchesViewVisible(false);
        // Views are only refreshed while attached.
        if (isAdded()) refresh();
    }

    public void refresh() {
        refreshViewsVisibility();
        if (adapter != null) adapter.notifyDataSetChanged();

        refreshListVisibility();
    }

    private boolean isFooterBannerAvailable() {
        return footerPaymentBanner != null ? footerPaymentBanner.hasPaymentUrl() : false;
    }

    // ===================== System listeners ========================================//

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: header, 20 profiles and footer give totalItemCount 22; with firstVisibleItem 16
        // and visibleItemCount 6, 6 <= 6 triggers a load. No load is triggered while the banner
        // has a payment URL.
        final boolean shouldLoad = application.getSearchManager().isReadyToLoad() && !isFooterBannerAvailable()
                && ((totalItemCount - firstVisibleItem) <= visibleItemCount);
        // totalItemCount includes the header spacer and the footer banner rows, so the items are checked.
        final boolean listNotEmpty = !items.isEmpty();
        if (shouldLoad && listNotEmpty) listCallback.onListEnded();

        saveLastListPosition();

        int start = firstVisibleItem;
        int end = firstVisibleItem + visibleItemCount;
        // These positions count the header row as well.
        searchImagePreloader.onScroll(start, end);
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    // ===================== Interface implementation logic ==========================//

    protected void refreshViewsVisibility() {
        if (items != null && footerPaymentBanner != null) {
            // The banner row is hidden while there are no results.
            footerPaymentBanner.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            footerPaymentBanner.updateVisibility();
        }
    }

    /**
     * The parameter means loading. true hides the view; false shows it only when items is empty.
     */
    protected void setNoMatchesViewVisible(boolean isLoading) {
        if (noMatchesView != null) {
            if (isLoading) {
                noMatchesView.setVisibility(View.GONE);
            }
            else {
                noMatchesView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setLoadingState(boolean isLoading) {
        if (loadingView != null) {
            loadingView.setLoading(isLoading);
            // The spinner state follows isLoading, but the view is only visible while loading with
            // no items.
            loadingView.setVisibility(isLoading && items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        setNoMatchesViewVisible(isLoading);
    }

    private void refreshListVisibility() {
        if (getListView() != null) {
            getListView().setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void scrollToCommunicationActions() {
        // Example: screen 1920 minus a 150 dock gives 1770. The chat view's top is at 1700, so 70
        // pixels show; with height 120 the list scrolls 50 pixels.
        final View view = getListView().findViewById(ViewIds.user_action_chat);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        final boolean bottomMenuVisible = application.getFragmentMediator().isBottomMenuVisible();
        int dockHeight = bottomMenuVisible ? application.getFragmentMediator().getBottomMenuHeight() : 0;
        int screenHeight = AppUtils.getScreenHeight(application) - dockHeight;
        int distanceToTheBottom = location[1];
        int visibleActionHeight = screenHeight - distanceToTheBottom;
        int actionsHeight = view.getHeight();
        int distanceToMove = actionsHeight - visibleActionHeight;

        if (distanceToMove > 0) {
            getListView().smoothScrollBy(distanceToMove, SCROLL_TO_ACTIONS_DURATION);
        }
    }
    private boolean needToScrollToActions() {
        // True only when there are results and the tutorial step should still be shown.
        return items.size() > 0 && application.getTutorialManager().shouldShow(TutorialStep.SEARCH_COMMUNICATIONS);
    }

    protected void saveLastListPosition() {
        // Called from onScroll, so listView is already set.
        savedListPosition = listView.getFirstVisiblePosition();
    }

    public void fastScrollToTop() {
        // Jumps without animation; does nothing when the adapter is empty.
        if (listView != null && !adapter.isEmpty()) listView.setSelection(0);
    }

    public void smoothScrollToTop() {
        if (listView != null && !adapter.isEmpty()) listView.smoothScrollToPosition(0);
    }

    protected BaseAdapter createAdapter() {
        return application.getAdapterFactory().createProfileListAdapter(items);
    }

    protected RemarketingBannerAdapter createBanneredAdapter(Context context, List<Profile> users, ProfileListAdapter innerAdapter, RemarketingZone placement) {
        return new RemarketingBannerAdapter(context, users, innerAdapter, placement);
    }

}

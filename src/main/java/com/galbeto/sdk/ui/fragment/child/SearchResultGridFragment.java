/*
 * Shows search-result profiles in a grid, asks the parent fragment for the next page when
 * scrolling reaches the end, preloads images around the visible range and can slide a header view
 * out of the way while scrolling. Scroll events reach onScroll either directly or through the
 * quick-return listener, which forwards them to this fragment. onScroll decides three things:
 * whether to load more, which images to preload, and whether to hide or refresh the footer payment
 * banner. The result list is saved into the Bundle and handed back to setData after recreation.
 * onAttach must run before scrolling starts, because it sets the callback and search manager.
 * initGridView must run before onScroll or onStop, because it creates the preloader they use.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.manager.SearchManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.ListEndListener;
import com.galbeto.sdk.ui.adapter.BaseProfileGridAdapter;
import com.galbeto.sdk.ui.fragment.BaseUserGridFragment;
import com.galbeto.sdk.ui.fragment.SearchResultsView;
import com.galbeto.sdk.ui.widget.LoadingView;
import com.galbeto.sdk.ui.widget.banner.SearchPaymentBanner;
import com.galbeto.sdk.util.preload.SearchImagePreloader;
import com.quickreturn.library.core.listener.QuickReturnListenerBuilder;
import com.quickreturn.library.core.listener.QuickReturnScrollListener;
import com.quickreturn.library.core.type.QuickReturnType;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class SearchResultGridFragment extends BaseUserGridFragment implements AbsListView.OnScrollListener,
        SearchResultsView<Profile> {

    protected LoadingView loadingView;
    protected View quickReturnView;

    /**
     * Bundle key under which the result list is saved and restored.
     */
    private final String EXTRAS_ITEMS = "items";
    /**
     * Multiplied by columnCount to get the preload count; with 3 columns, 9 profiles are
     * preloaded.
     */
    protected final int ROWS_COUNT_FOR_IMAGES_PRELOAD = 3;

    /**
     * First visible position from the previous onScroll, used to tell the scroll direction for the
     * footer banner. It is reset to -1 in onStop, so any first position after a restart counts as
     * a downward move.
     */
    private int previousFirstVisibleItem;
    private QuickReturnScrollListener scrollListener;
    private ListEndListener<Profile> listCallback;
    private SearchImagePreloader searchImagePreloader;
    private SearchManager searchManager;
    private SearchPaymentBanner footerPaymentBanner;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listCallback = getListCallback();
        this.searchManager = application.getSearchManager();
    }

    /**
     * The parent fragment must implement ListEndListener, or this cast throws ClassCastException.
     */
    protected ListEndListener<Profile> getListCallback() {
        return (ListEndListener) getParentFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The footer banner is looked up here and not in onAttach, because getView is needed.
        initFooterPaymentBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Relies on initGridView having created the preloader.
        searchImagePreloader.stopAllPreloads();
        previousFirstVisibleItem = -1;
        this.application.getTutorialManager().hide();
    }

    public void onEvent(LogoutEvent event) {
        clearData();
    }

    private void clearData() {
        this.items.clear();
        refresh();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_result_grid, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after the superclass setup, so setData can notify an adapter that already exists.
        restoreState(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        application.getResourceManager().clearPending();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets restoreState pass the same list to setData when the fragment is recreated.
        outState.putParcelableArrayList(EXTRAS_ITEMS, items);
        super.onSaveInstanceState(outState);
    }

    protected void restoreState(Bundle savedState) {
        if (savedState != null && savedState.containsKey(EXTRAS_ITEMS)) setData(savedState
                .getParcelableArrayList(EXTRAS_ITEMS));
    }

    protected void onUserClick(Profile user) {
        super.onUserClick(user);
        application.getTrackingManager().trackEvent(GATracking.Category.SEARCH_GRID, GATracking.Action.CLICK, GATracking.Label.USER);
    }

    protected GridView getGridView() {
        return (GridView) getView().findViewById(ViewIds.search_results_grid);
    }

    @Override
    protected int getTopPadding() {
        // Adds the header's measured height so the first row starts below the quick-return view.
        // The height is 0 when quick return is off.
        return super.getTopPadding() + getQuickReturnHeight();
    }

    protected void initUI() {
        super.initUI();
        initLoadingView();

    }

    protected void initLoadingView() {
        loadingView = (LoadingView) getView().findViewById(ViewIds.loading_view);
        // The spinner only shows while there are no results yet.
        setLoadingViewVisible(items.isEmpty());
    }

    protected void initGridView() {
        super.initGridView();
        // Resolved first because isQuickReturnEnabled reads this view's visibility.
        initQuickReturnView();
        // The preloader is built once, so its preload count keeps the columnCount from the first
        // call. Later calls only hand it the current items.
        if (searchImagePreloader == null) {
            searchImagePreloader = new SearchImagePreloader();
            searchImagePreloader.setPreloadCount(ROWS_COUNT_FOR_IMAGES_PRELOAD * columnCount);
        }
        searchImagePreloader.setProfiles(items);

        // An existing listener is kept and only pointed at the newly looked-up header view. With
        // quick return off, the fragment itself receives scroll events.
        if (isQuickReturnEnabled()) {
            if (scrollListener == null) scrollListener = createQuickReturnListener();
            else scrollListener.setHeaderView(quickReturnView);
            enableOnScrollListener();
        } else disableOnScrollListener();
    }

    /**
     * Attaches the fragment itself as the scroll listener, so no header translation happens.
     */
    private void disableOnScrollListener() {
        if (gridView != null) gridView.setOnScrollListener(this);
    }

    /**
     * Attaches the quick-return listener, which forwards to onScroll as set up in
     * createQuickReturnListener.
     */
    private void enableOnScrollListener() {
        if (gridView != null) gridView.setOnScrollListener(scrollListener);
    }

    private QuickReturnScrollListener createQuickReturnListener() {
        // The header can move up by at most its own height and snaps fully in or out.
        QuickReturnScrollListener listener = new QuickReturnListenerBuilder(QuickReturnType.HEADER)
                .setHeaderView(quickReturnView).setMinHeaderTranslation(-getQuickReturnHeight()).setSnappable(true).build();
        // Forwarding keeps paging, preloading and banner handling working while quick return is
        // active.
        listener.addOnScrollListener(this);
        return listener;
    }

    @Override
    public void setQuickReturnEnabled(boolean enable) {
        // Falls back to plain scrolling when no quick-return listener was ever created. reset puts
        // the header back.
        if (enable && scrollListener != null) {
            enableOnScrollListener();
        } else {
            disableOnScrollListener();
            if (scrollListener != null) scrollListener.reset();
        }
    }

    protected void initQuickReturnView() {
        quickReturnView = getActivity().findViewById(ViewIds.indicator);
    }

    protected boolean isQuickReturnEnabled() {
        return getResources().getBoolean(BoolResources.Search_QuReturnEnables) && quickReturnView.getVisibility() != View.GONE;
    }

    protected int getQuickReturnHeight() {
        int height = 0;
        if (quickReturnView != null && isQuickReturnEnabled()) {
            // Measures against the exact screen width with unbounded height to get the header's
            // natural height, even before layout.
            quickReturnView.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = quickReturnView.getMeasuredHeight();
        }
        return height;
    }

    protected BaseProfileGridAdapter createAdapter() {
        return application.getAdapterFactory().createSearchResultsAdapter(items);
    }

    public void setData(List<Profile> users) {
        super.setData(users);
        // May be overruled while the loading view is showing; see setNoMatchesViewVisible.
        setNoMatchesViewVisible(users.isEmpty());
        //Обновление адаптера
        if (isAdded() && gridView != null && adapter != null) adapter.notifyDataSetChanged();
    }

    public void refresh() {
        // Skipped when not attached, so neither the superclass nor the adapter is touched without
        // a host.
        if (isAdded()) {
            super.refresh();
            if (gridView != null && adapter != null) adapter.notifyDataSetChanged();
        }
    }

    protected void refreshViewsVisibility() {
        if (items != null) super.refreshViewsVisibility();
    }

    protected void setLoadingViewVisible(boolean visible) {
        if (loadingView != null) {
            // The spinner turns on only when requested and no items exist. With 20 items,
            // setLoadingViewVisible(true) turns it off but still hides the no-matches view.
            loadingView.setLoading(items.isEmpty() && visible);
        }
        if (visible) setNoMatchesViewVisible(false);
    }

    protected void setNoMatchesViewVisible(boolean visible) {
        // A showing loading view takes precedence over the no-matches view.
        if (loadingView != null && loadingView.isShowing()) visible = false;

        super.setNoMatchesViewVisible(visible);
        if (visible && loadingView != null) {
            loadingView.setLoading(false);
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean isFooterBannerAvailable = isFooterBannerAvailable();
        // Example: totalItemCount 30, firstVisibleItem 24, visibleItemCount 6 gives 6 <= 6, so the
        // end is reached.
        boolean isLastElement = (totalItemCount - firstVisibleItem) <= visibleItemCount;

        // While the banner has a payment URL, paging is never triggered from here.
        boolean lastPageLoaded = isFooterBannerAvailable ? false : isLastElement;
        boolean shouldLoad = searchManager.isReadyToLoad() && lastPageLoaded;

        if (shouldLoad) listCallback.onListEnded();

        int start = firstVisibleItem;
        int end = firstVisibleItem + visibleItemCount;
        searchImagePreloader.onScroll(start, end);

        if (footerPaymentBanner != null) {
            // Scrolling up hides the banner. Otherwise it refreshes when scrolling down reaches
            // the last position, or when every item fits on screen; by operator precedence the
            // second case ignores direction.
            if (previousFirstVisibleItem > firstVisibleItem) footerPaymentBanner.hideAnimated();
            else if ((previousFirstVisibleItem < firstVisibleItem)
                    && (gridView.getLastVisiblePosition() == gridView.getCount() - 1)
                    || (visibleItemCount == totalItemCount))
                footerPaymentBanner.refreshBanner();
        }

        previousFirstVisibleItem = firstVisibleItem;
    }

    private boolean isFooterBannerAvailable() {
        return footerPaymentBanner != null ? footerPaymentBanner.hasPaymentUrl() : false;
    }

    public void setLoadingState(boolean isLoading) {
        // Loading finished with results, so the no-matches view is hidden.
        if (!isLoading && items != null && !items.isEmpty()) {
            setNoMatchesViewVisible(false);
        }
        setLoadingViewVisible(isLoading);
    }

    public void fastScrollToTop() {
        // Jumps without animation; does nothing when the adapter is empty.
        if (gridView != null && !adapter.isEmpty()) gridView.setSelection(0);
    }

    public void smoothScrollToTop() {
        if (gridView != null && !adapter.isEmpty()) gridView.smoothScrollToPosition(0);
    }

    @Override
    protected int getBottomPadding() {
        int padding;
        // With a banner, padding is defaultGridViewPadding plus the banner's measured height, so
        // the last row can scroll clear of it.
        if (isFooterBannerAvailable()) {
            footerPaymentBanner.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.UNSPECIFIED));
            padding = defaultGridViewPadding + footerPaymentBanner.getMeasuredHeight();
        } else {
            padding = super.getBottomPadding();
        }
        return padding;
    }

    private void initFooterPaymentBanner() {
        footerPaymentBanner = (SearchPaymentBanner) getView().findViewById(ViewIds.footer_payment_banner);
        // The callback object is given this fragment.
        footerPaymentBanner.setCallback(new GridFooterBannerListener(this));
        updateBannerFooter();
    }

    @Override
    protected void onBottomMenuHeightChanged() {
        // The banner height is updated before the superclass reacts to the change.
        updateBannerFooter();
        super.onBottomMenuHeightChanged();
    }

    private void updateBannerFooter() {
        if (footerPaymentBanner != null) {
            footerPaymentBanner.setFooterHeight(application.getFragmentMediator().getBottomMenuHeight());
        }
        // Also calls the superclass handler, so when this is reached from
        // onBottomMenuHeightChanged the superclass handler runs twice.
        super.onBottomMenuHeightChanged();
    }

}

/*
 * Shows search results in a list with sticky section headers instead of a plain list. initListView
 * may run more than once. It adds the payment banner footer only once, and it sets either a quick
 * return scroll listener plus a header view or this fragment as the scroll listener. The adapter
 * is created on the first call and refilled on later calls. When the SEARCH remarketing zone can
 * be shown, the adapter is wrapped in a SearchBannerAdapter. The saved scroll position is kept
 * without banner rows and is converted to a display position before it is applied. getListView
 * hands inherited code the list wrapped inside the sticky list.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.adapter.SearchBannerAdapter;
import com.galbeto.sdk.ui.adapter.SearchResultsAdapter;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class StickySearchResultListFragment extends SearchResultListFragment {

    protected StickyListHeadersListView stickyHeadersList;

    private SearchResultsAdapter stickyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_results_list_sticky, container, false);
    }

    @Override
    protected void initListView() {
        stickyHeadersList = (StickyListHeadersListView) getView().findViewById(android.R.id.list);
        stickyHeadersList.setDividerHeight((int) getActivity().getResources().getDimension(DimensionIds.Search_List_Divider_Height));

        // footerPaymentBanner is added as the footer only while the list has none, so repeated
        // initListView calls don't add it again.
        if (stickyHeadersList.getFooterViewsCount() == 0) {
            stickyHeadersList.addFooterView(footerPaymentBanner);
        }

        if (isQuickReturnEnabled()) {
            // An existing listener is reused and only pointed at the current quickReturnView.
            if (scrollListener == null)
                scrollListener = createQuickReturnListener();
            else
                scrollListener.setQuickReturnView(quickReturnView);
            enableOnScrollListener();

            stickyHeadersList.addHeaderView(getHeaderView());
        } else {
            stickyHeadersList.setOnScrollListener(this);
        }

        if (stickyAdapter == null) {
            // The plain adapter is assigned first, because createStickyBanneredAdapter wraps
            // whatever stickyAdapter holds.
            stickyAdapter = (SearchResultsAdapter) createAdapter();
            if (application.getRemarketingManager().canShowZone(RemarketingZone.SEARCH)) {
                stickyAdapter = createStickyBanneredAdapter();
            }
        } else {
            // Later calls keep the same, possibly wrapped, adapter and push the current items into
            // it.
            stickyAdapter.setProfiles(items);
            stickyAdapter.notifyDataSetChanged();
        }
        stickyAdapter.setSelectionListener(userClickListener);

        if (stickyAdapter instanceof SearchBannerAdapter) {
            // Banner rows shift the items down, so the stored position is turned into a display
            // position before setSelection uses it.
            savedListPosition = ((SearchBannerAdapter) stickyAdapter).toDisplayPosition(savedListPosition);
            ((SearchBannerAdapter) stickyAdapter).registerBanner();
        }
        stickyHeadersList.setAdapter(stickyAdapter);

        // Position 0 is already the top, so no selection is made.
        if (savedListPosition != 0) {
            stickyHeadersList.setSelection(savedListPosition);
        }
    }

    @Override
    public void enableOnScrollListener() {
        if (stickyHeadersList != null) {
            stickyHeadersList.setOnScrollListener(scrollListener);
        }
    }

    @Override
    public void disableOnScrollListener() {
        if (stickyHeadersList != null) {
            stickyHeadersList.setOnScrollListener(this);
        }
    }

    @Override
    protected ListView getListView() {
        return stickyHeadersList.getWrappedList();
    }

    @Override
    protected void saveLastListPosition() {
        savedListPosition = stickyHeadersList.getWrappedList().getFirstVisiblePosition();
        // Kept without banner rows, as a click keeps it, since initListView adds them again.
        if (stickyAdapter instanceof SearchBannerAdapter) {
            savedListPosition = ((SearchBannerAdapter) stickyAdapter).getSectionForPosition(savedListPosition);
        }
    }

    @Override
    public void fastScrollToTop() {
        // Does nothing before initListView has set the list, or while the adapter has no rows.
        if (stickyHeadersList != null && !stickyAdapter.isEmpty()) {
            stickyHeadersList.setSelection(0);
        }
    }

    @Override
    public void smoothScrollToTop() {
        if (stickyHeadersList != null && !stickyAdapter.isEmpty()) {
            stickyHeadersList.smoothScrollToPosition(0);
        }
    }

    protected SearchBannerAdapter createStickyBanneredAdapter() {
        // The banner adapter takes the current stickyAdapter as its inner adapter.
        return new SearchBannerAdapter(getActivity(), stickyAdapter, RemarketingZone.SEARCH);
    }

    @Override
    public void refresh() {
        refreshViewsVisibility();
        // Guarded because refresh can run before initListView has created the adapter.
        if (stickyAdapter != null) {
            stickyAdapter.notifyDataSetChanged();
        }
    }
}

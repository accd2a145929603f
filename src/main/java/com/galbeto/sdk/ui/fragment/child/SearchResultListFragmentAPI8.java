/*
 * Shows search results in a QuickReturnListView with a header, a payment banner footer and a
 * profile adapter, wrapped in a remarketing banner adapter when the SEARCH zone may be shown. The
 * adapter outlives view recreation: initUI builds it once and reattaches it on later views. initUI
 * also restores savedListPosition, which saveLastListPosition records from the first visible row.
 * The scroll-to-top helpers, refresh and getScrollY all act on this list.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galbeto.sdk.DimenIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.adapter.ProfileListAdapter;
import com.galbeto.sdk.ui.adapter.RemarketingBannerAdapter;
import com.galbeto.sdk.ui.widget.quickreturn.QuickReturnListView;
import com.galbeto.sdk.util.Logger;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class SearchResultListFragmentAPI8 extends SearchResultListFragment {

    protected QuickReturnListView listView;
    protected ProfileListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_results_list_api8, container, false);
    }

    @Override
    protected void initUI() {
        initQuickReturnView();
        initNoMatchesView();

        // android.R.id.list is the platform's standard list id, which the layout is expected to
        // use.
        listView = (QuickReturnListView) getView().findViewById(android.R.id.list);

        listView.setQuickReturnView(quickReturnView);
        listView.setQuickReturnEnabled(isQuickReturnEnabled());

        // getDimension gives pixels as a float; the cast truncates, so 2.75 px becomes 2.
        int dividerHeight = (int) getResources().getDimension(DimenIds.Search_List_Divider_Height);
        listView.setDividerHeight(dividerHeight);
        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView.
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(footerPaymentBanner);

        // Built only on the first initUI; later views reuse the existing adapter, so the selection
        // listener and banner wrapping are not applied twice.
        if (adapter == null) {
            adapter = getAdapter();
            adapter.setSelectionListener(userClickListener);

            if (application.getRemarketingManager().canShowZone(RemarketingZone.SEARCH)) {
                // From here the field holds the wrapper rather than the plain profile adapter, and
                // the instanceof check below depends on that.
                adapter = createBanneredAdapter(getActivity(), items, adapter, RemarketingZone.SEARCH);
            }
        }

        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Restores the index saved by saveLastListPosition; both use positions that count header
        // rows.
        listView.setSelection(savedListPosition);

        // The banner is registered on every initUI, including when the adapter is reused.
        if (adapter instanceof RemarketingBannerAdapter) {
            ((RemarketingBannerAdapter) adapter).registerBanner();
        }
    }

    protected RemarketingBannerAdapter createBanneredAdapter(Context context, List<Profile> items, ProfileListAdapter adapter, RemarketingZone placementTag) {
        return new RemarketingBannerAdapter(context, items, adapter, placementTag);
    }

    protected int getScrollY() {
        // Gives the top edge in pixels of the first visible child, which is 0 or negative once
        // scrolled part way, and 0 when no rows are laid out. It is not the total scroll distance.
        View topChild = listView.getChildAt(0);
        return topChild != null ? topChild.getTop() : 0;
    }

    protected ProfileListAdapter getAdapter() {
        Logger.debug("SearchResultListFragment", "Items=" + items);
        return new ProfileListAdapter(getActivity(), items);
    }

     /* Scrolling functions region */

    @Override
    public void fastScrollToTop() {
        // Skips scrolling when the adapter has no rows; the null check covers calls before initUI
        // has run.
        if (listView != null && !adapter.isEmpty()) {
            listView.setSelection(0);
        }
    }

    @Override
    public void smoothScrollToTop() {
        if (listView != null && !adapter.isEmpty()) {
            listView.smoothScrollToPosition(0);
        }
    }

    /* End of scrolling functions region */

    @Override
    public void refresh() {
        super.refresh();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (listView != null) {
            // Lets the quick-return view adjust to the changed list content.
            listView.refreshQuickReturn();
        }
    }

    @Override
    protected void saveLastListPosition() {
        savedListPosition = listView.getFirstVisiblePosition();
    }

    @Override
    protected ListView getListView() {
        return listView;
    }
}

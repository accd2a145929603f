/*
 * Handles a profile loaded after a tap in the search result list. It logs a tracking event,
 * remembers the list position, then shows the profile.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.callback.ProfileListener;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.fragment.BaseFragment;

import tn.phoenix.api.models.data.profile.Profile;

class ListUserClickHandler implements ProfileListener {

    final SearchResultListFragment fragment;

    ListUserClickHandler(SearchResultListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onProfileLoaded(Profile profile) {

        // The saved position is the item index plus the header count; for example, one header puts
        // item 3 at position 4. The profile is then shown through the parent fragment's mediator,
        // so the parent must be a BaseFragment.
        fragment.application.getTrackingManager().trackEvent(GATracking.Category.SEARCH_LIST,
                GATracking.Action.CLICK,
                GATracking.Label.USER);

        //save the item position
        fragment.savedListPosition = fragment.items.indexOf(profile) + fragment.getListView().getHeaderViewsCount();

        //show profile
        ((BaseFragment) fragment.getParentFragment()).getFragmentMediator().showProfile(profile);
    }

}

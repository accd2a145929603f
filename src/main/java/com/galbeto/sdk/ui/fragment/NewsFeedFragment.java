/*
 * Hosts the news feed list as a child fragment in newsfeed_main_container, reusing a list already
 * registered under its tag instead of adding another one. Subclasses can supply a different list
 * through createNewsFeedListFragment.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.child.NewsFeedListFragment;

public class NewsFeedFragment extends BaseContentFragment {
    /**
     * Tag of the child list fragment, separate from NEWSFEED_FRAGMENT_TAG, which identifies this
     * host fragment.
     */
    private final String NEWS_FEED_FRAGMENT_TAG = "NewsFeedListFragment";

    public static final String NEWSFEED_FRAGMENT_TAG = "NewsFeedFragment";

    private NewsFeedListFragment newsFeedListFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        injectViewById(LayoutIds.fragment_newsfeed);

        // The lookup by tag means that after recreation the existing list is kept and no second
        // transaction is committed.
        newsFeedListFragment = (NewsFeedListFragment) fragmentManager
                .findFragmentByTag(NEWS_FEED_FRAGMENT_TAG);
        if (newsFeedListFragment == null) {
            newsFeedListFragment = createNewsFeedListFragment();

            fragmentManager
                    .beginTransaction()
                    .replace(ViewIds.newsfeed_main_container, newsFeedListFragment,
                            NEWS_FEED_FRAGMENT_TAG).commit();
        }
    }

    /**
     * Called only when no list with the tag exists yet; it is protected so that subclasses can
     * return their own list.
     */
    protected NewsFeedListFragment createNewsFeedListFragment() {
        return new NewsFeedListFragment();
    }

    @Override
    public String getTagForFragment() {
        return NEWSFEED_FRAGMENT_TAG;
    }

    @Override
    public String getTitle() {
        return getString(StringIds.side_navigation_newsfeed);
    }
}

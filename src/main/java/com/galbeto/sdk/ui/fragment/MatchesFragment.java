/*
 * Hosts a two-page pager whose tabs carry counters: page 0 is the who-liked-me list and page 1 is
 * the matches list. Once the activity exists, it builds the adapter, tabs and banner. On a fresh
 * start with the user logged in, it shows progress and asks the network manager to load matches; a
 * UserInfoReceivedEvent triggers the same load. Between onStart and onStop it listens on the event
 * bus. LevelHolder and IndexHolder events schedule counter refreshes, BannerUpdateEvent and tab
 * selection show or hide the banner for the current page, and PagerContentChangedEvent refreshes
 * the adapter. Page fragments are created lazily and cached, so repeated requests get the same
 * instance.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BannerUpdateEvent;
import com.galbeto.sdk.event.IndexHolder;
import com.galbeto.sdk.event.LevelHolder;
import com.galbeto.sdk.event.PagerContentChangedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.ui.fragment.child.WhoLikedMeFragment;
import com.galbeto.sdk.ui.widget.CounterTabLayout;
import com.galbeto.sdk.ui.widget.banner.WhoLikedMeBanner;

public class MatchesFragment extends BaseContentFragment {

    public final static String TAG = "matches_fragment";

    protected Fragment matchesListFragment;

    private WhoLikedMeBanner banner;

    /**
     * Counters are read when the runnable runs, not when the event arrives, so they show the
     * manager state half a second later; each event posts its own delayed run.
     */
    private final int RUN_UPDATE_COUNTERS_OFFSET_MS = 500;

    /**
     * Page indices; they must agree with the order of TAB_TITLE_ARRAY and with the fixed positions
     * 0 and 1 that the counter runnables write to.
     */
    private final int TAB_LIKED_ME = 0;
    private final int TAB_MATCHES = 1;
    private Handler handler;
    private Runnable runUpdateMatchCounter = new Runnable() {
        @Override
        public void run() {
            // The matches tab counts the unread matches.
            int matchesCount = getApplication().getMatchesManager().getUnread().size();
            // Position 1 is TAB_MATCHES.
            pageIndicator.setCounterForPosition(1, matchesCount);
        }
    };

    private Runnable runUpdateWhoLikedMeCounter = new Runnable() {
        @Override
        public void run() {
            // Position 0 is TAB_LIKED_ME; unlike the matches tab, it shows the total number of
            // who-liked-me items, not only the unread ones.
            pageIndicator.setCounterForPosition(0, getApplication().getWhoLikedMeManager().getItems().size());
        }
    };

    CounterTabLayout pageIndicator;
    private ViewPager pager;

    private MatchesPagerAdapter pagerAdapter;
    private WhoLikedMeFragment whoLikedMeFragment;

    /**
     * The adapter takes its page count and titles from this array, so any new entry also needs a
     * case in getFragmentForPosition, or its page gets null.
     */
    int[] TAB_TITLE_ARRAY = { StringResourceIds.who_liked_me, StringResourceIds.matched};

    @Override
    public String getTitle() {
        return getString(StringResourceIds.matches);
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    @Override
    public String getTagForFragment() {
        return TAG;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Main-looper handler, so the delayed counter runnables touch the tab views on the UI
        // thread; events only arrive after onStart, by which point this already exists.
        handler = new Handler(Looper.getMainLooper());

        getFragmentMediator().prepareContentFragment();
        initUI();
        // When the fragment is recreated from saved state, matches are not reloaded and no
        // progress is shown.
        if (getApplication().getNetworkManager().isLoggedIn() && savedInstanceState == null) {
            init();
        }
    }

    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        super.onEvent(event);
        init();
    }

    private void init() {
        // Progress is shown before the request; onDetach hides it again.
        getApplication().getEventBus().post(ProgressController.showProgressEnabled());
        getApplication().getNetworkManager().loadMatches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_matches, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is limited to these four event types and lasts only until onStop, so
        // counters and banner are not updated while the fragment is stopped.
        getApplication().getEventBus().register(this, LevelHolder.class, IndexHolder.class, BannerUpdateEvent.class, PagerContentChangedEvent.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        getApplication().getEventBus().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides any progress started by init, so it does not outlive the fragment.
        getApplication().getEventBus().post(ProgressController.hideProgress());
    }

    private void updateMatchesCounter() {
        handler.postDelayed(runUpdateMatchCounter, RUN_UPDATE_COUNTERS_OFFSET_MS);
    }

    private void updateWhoLikedMeCounter() {
        handler.postDelayed(runUpdateWhoLikedMeCounter, RUN_UPDATE_COUNTERS_OFFSET_MS);
    }

    public void onEvent(LevelHolder holder) {
        updateWhoLikedMeCounter();
    }

    public void onEvent(IndexHolder holder) {
        updateMatchesCounter();
    }

    private void initUI() {
        initTabs();
    }

    private void initTabs() {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new MatchesPagerAdapter(this, getChildFragmentManager());
        pager = (ViewPager)getView().findViewById(ViewIds.pager);
        pager.setAdapter(pagerAdapter);
        pageIndicator = (CounterTabLayout)getView().findViewById(ViewIds.indicator);
        pageIndicator.setupWithViewPager(pager);
        // Tab selection drives updateBanners through pageChangeListener.
        pageIndicator.setTabSelectedListener(pageChangeListener, pager);

        banner = (WhoLikedMeBanner) getView().findViewById(ViewIds.banner);
        banner.refresh();
    }

    private TabLayout.OnTabSelectedListener pageChangeListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Update banner for the selected page
            updateBanners(pager.getCurrentItem());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     *
     * @param position the position in the adapter
     * @return fragment for that position, or null
     */
    final Fragment getFragmentForPosition(int position) {
        // Positions other than 0 and 1 return null.
        switch (position) {
            case TAB_LIKED_ME:
                return getWhoLikedMeFragment();
            case TAB_MATCHES:
                return getMatchesFragment();
            default:
                return null;
        }
    }

    private Fragment getWhoLikedMeFragment() {
        // Created on first request and kept in the field, so later requests return the same
        // instance.
        if (whoLikedMeFragment == null) {
            whoLikedMeFragment = createWhoLikedMeFragment();
            // Arguments are set right after creation, before the fragment is handed to the adapter
            // and attached.
            whoLikedMeFragment.setArguments(new Bundle());
        }
        return whoLikedMeFragment;
    }

    /**
     * Subclasses can override this to supply their own WhoLikedMeFragment type;
     * getWhoLikedMeFragment still caches the result and sets its arguments.
     */
    protected WhoLikedMeFragment createWhoLikedMeFragment() {
        return new WhoLikedMeFragment();
    }

    protected Fragment getMatchesFragment() {
        if (matchesListFragment == null) {
            matchesListFragment = createMatchesListFragment();
        }
        return matchesListFragment;
    }

    /**
     * By default the fragment mediator builds the matches list page; getMatchesFragment caches the
     * result.
     */
    protected Fragment createMatchesListFragment() {
        return getFragmentMediator().createMatchesListFragment();
    }

    public void onEvent(BannerUpdateEvent event) {
        updateBanners(pager.getCurrentItem());
    }

    /**
     * On page 0 the banner is shown only when it reports it should be; otherwise it stays as it
     * was. Page 1 always hides it, and other positions change nothing.
     */
    final void updateBanners(int position) {
        switch (position) {
            case TAB_LIKED_ME:
                if (banner.shouldShow()) {
                    banner.show();
                }
                break;
            case TAB_MATCHES:
                banner.hide();
                break;
        }
    }

    @Override
    public String getLeftMenuItemId() {
        return "MATCHES";
    }

    public void onEvent(PagerContentChangedEvent event) {
        // Makes the pager ask the adapter again after page content changes.
        pagerAdapter.notifyDataSetChanged();
    }
}

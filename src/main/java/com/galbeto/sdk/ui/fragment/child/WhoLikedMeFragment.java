/*
 * Shows users who liked the current user in a sticky-header grid and pages them in from the
 * server. loadNextPage asks for page currentPage and advances it. The WhoLikedMeAction answer
 * drops users already in the matches list, adds the new ones to WhoLikedMeManager, and refills
 * likedMeList from the manager before notifying the adapter. loadingInProgress allows one request
 * at a time, and onStop rolls back a request that is still open so onStart asks for that page
 * again. WhoLikedMeReloadEvent restarts paging from page 0, and a successful ProfileAction
 * refreshes the grid after a delay.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.event.LevelHolder;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.WhoLikedMeReloadEvent;
import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.manager.WhoLikedMeManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.adapter.WhoLikedMeAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.WhoLikedMeAction;
import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.WhoLikedMeData;
import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.profile.Profile;

public class WhoLikedMeFragment extends Fragment {

    public static final String FRAGMENT_TAG = "who_liked_me_fragment";

    public String getTagForFragment() {
        return FRAGMENT_TAG;
    }

    //Data
    private int currentPage;
    /**
     * Cleared when a response fails or lacks data or a users list; only
     * loadFirstWhoLikedMeListPage sets it back.
     */
    private boolean hasMoreUsers = true;
    /**
     * loadNextPage does nothing until loadFirstWhoLikedMeListPage sets this to true.
     */
    private boolean matchesLoaded = false;
    private UserManager userManager;
    /**
     * Set while a page request is open; cleared by the response or by onStop.
     */
    protected boolean loadingInProgress;
    /**
     * Set by onStop when it abandons an open request, so that onStart requests the page again.
     */
    private boolean reloadOnStart;
    /**
     * The same list instance the adapter is built on, so it is refilled in place and never
     * replaced.
     */
    protected List<WhoLikedMeUser> likedMeList = new ArrayList<WhoLikedMeUser>();

    //Application stuff
    private EventBus eventBus;
    protected DatingApplication application;

    //UI
    private StickyGridHeadersGridView gridView;
    protected WhoLikedMeAdapter whoLikedMeGridAdapter;
    protected View emptyView;

    /**
     * Delay in milliseconds before refreshing after a successful ProfileAction.
     */
    private final int REFRESH_DELAY = 1000;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        userManager = application.getUserManager();
        eventBus = application.getEventBus();
        application.getTrackingManager().trackScreen(GATracking.Pages.WHO_LIKED_ME);
        // The UI is built before the first page is requested, because refresh after a response
        // needs the adapter.
        initUI();

        loadFirstWhoLikedMeListPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_who_liked_me, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both action types are received only while started; onServerAction(ProfileAction)
        // unregisters its own type after the first answer.
        application.getNetworkManager().registerServerAction(this, WhoLikedMeAction.class, ProfileAction.class);
        eventBus.register(this, WhoLikedMeReloadEvent.class);
        // The page whose answer was missed while stopped is asked for again.
        if (reloadOnStart) {
            reloadOnStart = false;
            loadNextPage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getNetworkManager().unregisterServerActions(this);
        eventBus.unregister(this);
        if (loadingInProgress) {
            loadingInProgress = false;
            // Undoes loadNextPage's increment and hides the progress it showed. If page 2 was
            // open, currentPage had gone to 3 and drops back to 2, which onStart then requests
            // again.
            currentPage--;
            reloadOnStart = true;
            application.getEventBus().post(ProgressController.hideProgress());
        }
    }

    public void onEvent(WhoLikedMeReloadEvent event) {
        loadFirstWhoLikedMeListPage();
    }

    /**
     * Restarts paging at page 0 and allows paging again.
     */
    public void loadFirstWhoLikedMeListPage() {
        currentPage = 0;
        hasMoreUsers = true;
        // Setting matchesLoaded here is what first allows loadNextPage to send a request.
        matchesLoaded = true;
        loadNextPage();
    }

    protected void initUI() {
        // Filled from the manager before the adapter is created, so the grid starts with the
        // stored users.
        updateLikedList();

        emptyView = getView().findViewById(ViewIds.empty_text);
        gridView = (StickyGridHeadersGridView) getView().findViewById(ViewIds.liked_grid);
        gridView.setAreHeadersSticky(true);
        whoLikedMeGridAdapter = createAdapter();
        gridView.setAdapter(whoLikedMeGridAdapter);
        gridView.setOnItemClickListener(new WhoLikedMeItemClickListener(this));
        // The adapter's load-more callback goes through loadNextPage, whose guards prevent
        // overlapping or needless requests.
        whoLikedMeGridAdapter.setLoadMoreListener(loadMoreListener);
        refreshViewsVisibility();
        Button addButton = (Button) getView().findViewById(ViewIds.empty_button);
        // The empty-state button opens the WHO_LIKED_ME payment banner.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayment();
            }
        });
    }

    protected WhoLikedMeAdapter createAdapter() {
        return new WhoLikedMeAdapter(getActivity(), likedMeList);
    }

    private void refreshData() {
        updateLikedList();
        refresh();
    }

    /**
     * Cleared and refilled instead of reassigned, so the adapter keeps seeing the current data.
     */
    private void updateLikedList() {
        likedMeList.clear();
        likedMeList.addAll(application.getWhoLikedMeManager().getItems());
    }

    protected void showPayment() {
        application.getActiveUserManager().openBanner(BannerType.WHO_LIKED_ME);
    }

    private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WhoLikedMeUser whoLikedMeUser = (WhoLikedMeUser) whoLikedMeGridAdapter.getItem(position);
            if (whoLikedMeUser != null) {
                Profile profile = userManager.getProfileById(whoLikedMeUser.getId());
                application.getFragmentMediator().showProfile(profile);
                setWhoLikedAsRead(whoLikedMeUser);
            }
        }
    };

    /**
     * Marks the user read both in the manager and on the item itself.
     */
    final void setWhoLikedAsRead(WhoLikedMeUser whoLikedMeUser) {
        application.getWhoLikedMeManager().markUserRead(whoLikedMeUser);
        whoLikedMeUser.setUnread(false);
    }

    public void loadNextPage() {
        // Post-increment: after a reset the request is for page 0, and currentPage becomes 1.
        if (hasMoreUsers && matchesLoaded && !loadingInProgress) {
            application.getEventBus().post(ProgressController.showProgressEnabled());
            loadingInProgress = true;
            application.getNetworkManager().loadWhoLikedMe(currentPage++);
        }
    }

    public void onServerAction(WhoLikedMeAction action) {
        // A failed or empty response sets hasMoreUsers to false, which stops further paging until
        // the next reload.
        loadingInProgress = false;
        application.getEventBus().post(ProgressController.hideProgress());

        ServerResponse<WhoLikedMeData> serverResponse = action.getResponse();

        if (serverResponse != null && serverResponse.getStatus() == ServerResponse.Status.SUCCESS && serverResponse.getData() != null
                && serverResponse.getData().getUsers() != null) {
            List<WhoLikedMeUser> users = serverResponse.getData().getUsers();
            List<MatchesUser> matchesList = application.getMatchesManager().getItems();
            // List.remove(Object) uses equals, so a liker is removed only when it equals a
            // MatchesUser; the response's own list is changed in place.
            for (MatchesUser matchesUser : matchesList) {
                users.remove(matchesUser);
            }
            WhoLikedMeManager manager = application.getWhoLikedMeManager();
            // Only users returned by excludeStoredUsers are added. When it returns null or an
            // empty list nothing is added, but the grid still refreshes.
            List<WhoLikedMeUser> listToAdd = manager.excludeStoredUsers(users);
            if (listToAdd != null && !listToAdd.isEmpty()) {

                manager.addItems(listToAdd);
            }
            refreshData();
        } else {

            hasMoreUsers = false;
        }
    }

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void loadMore() {
            loadNextPage();
        }
    };

    /**
     * The empty view is shown exactly when likedMeList has no users.
     */
    protected void refreshViewsVisibility() {
        setEmptyViewVisible(likedMeList.isEmpty());
    }

    private void setEmptyViewVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Notifies the adapter, updates the empty view and posts the current count; for example, 12
     * users give LevelHolder(12).
     */
    final void refresh() {
        whoLikedMeGridAdapter.notifyDataSetChanged();
        refreshViewsVisibility();
        eventBus.post(new LevelHolder(likedMeList.size()));
    }

    public void onServerAction(ProfileAction profileAction) {
        // Unregistered on the first answer, so later profile actions are ignored until onStart
        // registers again.
        application.getNetworkManager().unregisterServerAction(WhoLikedMeFragment.this, ProfileAction.class);
        if (profileAction.isSuccess()) {
            // On success the list is rebuilt from the manager after REFRESH_DELAY.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, REFRESH_DELAY);
        }
    }
}

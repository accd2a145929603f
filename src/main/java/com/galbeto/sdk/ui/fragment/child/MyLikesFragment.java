/*
 * Shows the current user's liked users in a grid, with an empty-state view and a button for when
 * the list is empty. On activity creation it takes the application, its event bus and tracking,
 * then builds the grid around one list that the adapter reads directly. Every resume asks the
 * likes manager for fresh data. The answer arrives as a MyLikesUpdatedEvent, received only while
 * registered on the bus between onStart and onStop, and it replaces the list contents in place
 * before the adapter is notified. initUI calls getView(), so it must run after onCreateView.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.MyLikesUpdatedEvent;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.model.GATracking;
import tn.phoenix.api.data.MyLikedUser;
import com.galbeto.sdk.ui.adapter.MyLikesAdapter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class MyLikesFragment extends Fragment {

    public static final String FRAGMENT_TAG = "my_likes_fragment";

    protected View emptyView;
    protected GridView gridView;

    protected MyLikesAdapter myLikesAdapter;
    /**
     * The adapter is built over this same list instance, so updates clear and refill it rather
     * than reassigning it; a new list would leave the adapter showing stale rows.
     */
    protected List<MyLikedUser> myLikedUsers = new ArrayList<>();

    protected DatingApplication application;
    private EventBus eventBus;

    private LoadMoreListener loadMoreListener = new MyLikesLoadMoreListener(this);
    private AdapterView.OnItemClickListener gridItemClickListener = new MyLikesItemClickListener(this);

    public String getTagForFragment() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        // onStart registers with this bus, so this must be set first; onActivityCreated runs
        // before onStart in the fragment lifecycle.
        eventBus = application.getEventBus();

        application.getTrackingManager().trackScreen(GATracking.Pages.MY_LIKES);

        initUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_my_likes, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume; the data does not come back here but later through onEvent.
        application.getMyLikesManager().requestMyLikes();
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    protected void initUI() {
        emptyView = getView().findViewById(ViewIds.empty_text);
        gridView = (GridView) getView().findViewById(ViewIds.liked_grid);

        myLikesAdapter = createAdapter();
        gridView.setAdapter(myLikesAdapter);
        gridView.setOnItemClickListener(gridItemClickListener);
        myLikesAdapter.setLoadMoreListener(loadMoreListener);

        // Reflects the list as it is now, which is empty until the first update event unless the
        // fragment kept rows from an earlier view.
        refreshViewsVisibility();

        Button searchButton = (Button) getView().findViewById(ViewIds.empty_button);
        searchButton.setOnClickListener(new MyLikesEmptyButtonListener(this));
    }

    private MyLikesAdapter createAdapter() {
        return new MyLikesAdapter(getActivity(), myLikedUsers);
    }

    private void refreshViewsVisibility() {
        setEmptyViewVisible(myLikedUsers.isEmpty());
    }

    private void setEmptyViewVisible(boolean isVisible) {
        // findViewById gives null when the layout has no empty_text view, and the check then skips
        // the visibility change.
        if (emptyView != null) {
            emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void refresh() {
        myLikesAdapter.notifyDataSetChanged();

        refreshViewsVisibility();
    }

    /**
     * Runs only while registered, between onStart and onStop. It copies the manager's full current
     * list into the shared list, then refreshes the adapter and the empty view; an empty result
     * from the manager shows the empty view.
     */
    public void onEvent(MyLikesUpdatedEvent event) {
        myLikedUsers.clear();
        myLikedUsers.addAll(application.getMyLikesManager().getLikedUsers());

        refresh();
    }
}

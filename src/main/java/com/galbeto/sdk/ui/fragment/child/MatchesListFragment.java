/*
 * Shows the matches held by the application's matches manager in a list or grid and keeps that
 * list current. Once the activity exists, onActivityCreated fetches the event bus, builds the
 * adapter, records a screen view and then fills the adapter from the manager's current items.
 * Between onStart and onStop the fragment listens to the manager and to ProfileAction responses.
 * Every refresh notifies the adapter and posts an IndexHolder with the item count on the
 * application event bus.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.IndexHolder;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.adapter.MatchesListAdapter;
import com.galbeto.sdk.util.ResultCallback;

import java.util.List;

import de.greenrobot.event.EventBus;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.MatchesUser;

/**
 * Displays matches list
 */
public class MatchesListFragment extends Fragment {

	/**
	 * Stays null until initListView runs, and setMatches and refresh skip all adapter work while
	 * it is null.
	 */
	protected BaseAdapter adapter;
    protected DatingApplication application;

    private final String FRAGMENT_TAG = "matches_list_fragment";
    /**
     * Milliseconds to wait after a successful ProfileAction before MatchesRefreshTask runs.
     */
    private final int REFRESH_DELAY = 1000; // set 1000 ms default value

	private EventBus eventBus;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The application is set here, so every later callback can use it, but nothing may touch
		// it before the fragment is attached.
		application = (DatingApplication) getActivity().getApplication();
	}

	public String getTagForFragment(){
		return FRAGMENT_TAG;
	}

	protected void initListView() {
		// The layout must contain android.R.id.list; typing it as AbsListView lets either a list
		// layout or a grid layout work.
		AbsListView listView = (AbsListView) getView().findViewById(android.R.id.list);
        listView.setEmptyView(getView().findViewById(android.R.id.empty));

        adapter = createAdapter();

        // Only a ListView or a GridView gets the adapter; any other AbsListView subclass is left
        // without one.
        if (listView instanceof ListView){
            ((ListView) listView).setAdapter(adapter);
        }else if(listView instanceof GridView){
            ((GridView) listView).setAdapter(adapter);
        }

        listView.setOnItemClickListener(getOnListItemClickListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_matches_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come before initListView and init, because init calls setMatches, which reaches
		// refresh and posts through this bus.
		eventBus = application.getEventBus();

		initListView();
		application.getTrackingManager().trackScreen(GATracking.Pages.LIKE_MATCHES);

        // Runs after initListView so that setMatches already finds the adapter.
        init();
	}

    protected void init(){
        // setMatches casts the adapter to MatchesListAdapter, so the factory's
        // createMatchesAdapter has to return that type.
        setMatches(application.getMatchesManager().getItems());

        // The layout must contain empty_button, or this lookup yields null and the next line
        // throws.
        Button startSearch =(Button)getView().findViewById(ViewIds.empty_button);
        startSearch.setOnClickListener(new MatchesListClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        application.getNetworkManager().registerServerAction(this, ProfileAction.class);
        // Added here and removed in onStop, so manager updates reach the fragment only while it is
        // started.
        application.getMatchesManager().addListener(matchesObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getMatchesManager().removeListener(matchesObserver);
        application.getNetworkManager().unregisterAllServerActions(this);
    }

    private ResultCallback<List<MatchesUser>> matchesObserver =
            new MatchesLoadCallback(this);

	/**
	 * With an adapter present, the users are handed over first and the refresh follows, for
	 * example when the manager callback delivers a new list.
	 */
	public void setMatches(List<MatchesUser> users){
		if(adapter != null){
			((MatchesListAdapter)adapter).setMatches(users);
		}

		if (isAdded()) {
			refresh();
		}
	}

	public void refresh() {
		if (isAdded() && adapter != null) {
			adapter.notifyDataSetChanged();
			// The posted holder carries the adapter's current count, for example IndexHolder(5)
			// for five matches.
			eventBus.post(new IndexHolder(adapter.getCount()));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

    protected BaseAdapter createAdapter() {
        return application.getAdapterFactory().createMatchesAdapter();
    }

	protected AdapterView.OnItemClickListener getOnListItemClickListener() {
        return new MatchItemClickListener(this);
	}

    /**
     * The manager marks the match and refreshes, and the local object is also cleared so the row
     * shows as read at once.
     */
    protected void setMatchAsRead(MatchesUser matchesUser){
        application.getMatchesManager().markAsReadAndRefresh(matchesUser);
        matchesUser.setUnread(false);
    }

    public void onServerAction(ProfileAction action) {
        // One-shot: the fragment stops listening after the first ProfileAction whatever its
        // result, and onStart registers again.
        application.getNetworkManager().unregisterServerAction(this, ProfileAction.class);
        if (action.isSuccess()) {
            getView().postDelayed(new MatchesRefreshTask(this), REFRESH_DELAY);
        }
    }
}

/*
 * Main navigation bottom bar with search, chat, activities and favorites buttons. It keeps badge
 * counters and the selected button in sync with the app: from onStart to onStop it listens to the
 * visitors, mail, notification and wink managers, to DataLoadedEvent, to the mediator's fragment
 * changes and to back stack changes. Counter updates are not done at once; updateCounters posts a
 * CountersUpdater to a main-looper handler 500 ms later, and onStop drops any pending run.
 * Selection is derived from the current content fragment's simple class name through FragmentType.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DataLoadedEvent;
import com.galbeto.sdk.model.MailMessage;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.ui.FragmentSelectionListener;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.widget.NavigationButton;
import com.galbeto.sdk.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuNavigation extends BaseBottomMenuFragment {


    /**
     * Delay in milliseconds between a counter update request and the CountersUpdater run.
     */
    private final int RUN_UPDATE_COUNTERS_OFFSET_MS = 500;

    /**
     * Capacity matches the four buttons; filled lazily by getMenuViews.
     */
    private List<View> menuItems = new ArrayList<View>(4);

    protected NavigationButton buttonChat;
    protected NavigationButton buttonActivities;
    NavigationButton buttonFavorites;
    NavigationButton buttonSearch;

    private View.OnClickListener searchMenuClickListener = new SearchButtonClickListener(this);

    private View.OnClickListener chatMenuClickListener = new ChatButtonClickListener(this);

    private View.OnClickListener activityMenuClickListener = new ActivitiesButtonClickListener(this);

    private View.OnClickListener favoritesMenuClickListener = new FavoritesButtonClickListener(this);

    /**
     * Each observer is added in bindObservers and removed in unbindObservers, so counters only
     * react while the fragment is started.
     */
    private ResultCallback<List<Wink>> winkObserver = new WinkCountCallback(this);
    private ResultCallback<List<MailMessage>> mailObserver = new MailCountCallback(this);
    private ResultCallback<List<Visitor>> visitorsObserver = new VisitorCountCallback(this);
    private ResultCallback<List<NotificationData>> notificationsObserver = new NotificationCountCallback(this);
    /**
     * Any back stack change can swap the content fragment, so selection is re-evaluated.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            updateButtonsState();
        }
    };
    /**
     * Registered with the fragment mediator in onStart and removed in onStop.
     */
    private FragmentSelectionListener fragmentChangedListener = new NavigationFragmentSelectionListener(this);
    private Runnable runUpdateCounters = new CountersUpdater(this);
    /**
     * Created in onActivityCreated; updateCounters posts to it, so it must exist before any
     * counter update.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_bottom_menu_navigation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The main looper makes CountersUpdater run on the UI thread, where button counts can be
        // set.
        handler = new Handler(Looper.getMainLooper());

        updateCounters();
        updateButtonsState();
    }

    @Override
    protected List<View> getMenuViews() {
        // Built once, in the order search, chat, activities, favorites; needs initUI to have set
        // the buttons.
        if (menuItems.size() == 0) {
            menuItems.add(buttonSearch);
            menuItems.add(buttonChat);
            menuItems.add(buttonActivities);
            menuItems.add(buttonFavorites);
        }
        return menuItems;
    }

    @Override
    protected void initUI() {
        buttonSearch = (NavigationButton) getView().findViewById(ViewIds.navigation_button_search);
        buttonSearch.setOnClickListener(searchMenuClickListener);

        buttonChat = (NavigationButton) getView().findViewById(ViewIds.navigation_button_chat);
        buttonChat.setOnClickListener(chatMenuClickListener);

        buttonActivities = (NavigationButton) getView().findViewById(ViewIds.navigation_button_activity);
        buttonActivities.setOnClickListener(activityMenuClickListener);

        buttonFavorites = (NavigationButton) getView().findViewById(ViewIds.navigation_button_favorites);
        buttonFavorites.setOnClickListener(favoritesMenuClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateButtonsState();
        updateCounters();
    }

    @Override
    public void onStart() {
        super.onStart();

        bindObservers();
        eventBus.register(this, DataLoadedEvent.class, new Class[0]);
        // The mediator may be unset here, so it is taken from the host activity, which must be a
        // MainActivity for this cast.
        if (fragmentMediator == null) {
            fragmentMediator = ((MainActivity) getActivity()).getFragmentMediator();
        }
        fragmentMediator.toggleFragmentListener(fragmentChangedListener);
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onStop() {
        unbindObservers();
        eventBus.unregister(this, new Class[]{DataLoadedEvent.class});
        fragmentMediator.removeFragmentListener(fragmentChangedListener);
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        // Removing every callback and message after stopping drops a counter update still waiting
        // in the queue.
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    protected void bindObservers() {
        application.getVisitorsManager().addListener(visitorsObserver);
        application.getMailManager().addListener(mailObserver);
        application.getNotificationManager().addListener(notificationsObserver);
        application.getWinkManager().addListener(winkObserver);
    }

    protected void unbindObservers() {
        application.getVisitorsManager().removeListener(visitorsObserver);
        application.getMailManager().removeListener(mailObserver);
        application.getNotificationManager().removeListener(notificationsObserver);
        application.getWinkManager().removeListener(winkObserver);
    }

    public void onEvent(DataLoadedEvent event) {
        updateCounters();
    }

    protected void setChatCounter(int count) {
        buttonChat.setCount(count);
    }

    protected void setActivitiesCounter(int count) {
        buttonActivities.setCount(count);
    }

    /**
     * setup "New"`s count
     */
    protected void updateCounters() {
        // Each call queues its own run; earlier pending runs are not cancelled, so
        // onActivityCreated and onResume posting within 500 ms give two CountersUpdater runs.
        handler.postDelayed(runUpdateCounters, RUN_UPDATE_COUNTERS_OFFSET_MS);
    }


    /*
    * Here we set buttons states (selection)
    * depending on current content fragment
    */
    public void updateButtonsState() {
        // The cast requires the host to be a MainActivity; with no content fragment the current
        // selection is left as it is.
        MainActivity activity = (MainActivity) getActivity();
        if (activity.getCurrentContentFragment() != null) {
            setActiveButton(activity.getCurrentContentFragment());
        }
    }

    /*
    * Here we set buttons states (selection)
    * depending on current fragment type
    */
    final void setActiveButton(BaseFragment currentFragment) {
        // Clearing all buttons first means at most one button ends up selected.
        deselectItems();
        NavigationButton view = null;

        // A fragment whose simple class name FragmentType does not recognize leaves every button
        // deselected.
        FragmentType currentFragmentType = FragmentType.fromName(currentFragment.getClass().getSimpleName());

        if (currentFragmentType != null) {
            // Both search types map to the search button and both activities types to the
            // activities button; no case selects the chat button, and unlisted types leave view
            // null.
            switch (currentFragmentType) {
                case SearchFragment:
                    view = buttonSearch;
                    break;
                case SearchFragmentMain:
                    view = buttonSearch;
                    break;
                case FavoritesFragment:
                    view = buttonFavorites;
                    break;
                case ActivitiesFragment:
                    view = buttonActivities;
                    break;
                case ActivitiesListFragment:
                    view = buttonActivities;
                    break;
            }

            if (view != null) {
                view.setSelected(true);
            }
        }
    }

    /**
     * Clears the selection of all four buttons; called before setActiveButton picks one.
     */
    private void deselectItems() {
        buttonActivities.setSelected(false);
        buttonChat.setSelected(false);
        buttonFavorites.setSelected(false);
        buttonSearch.setSelected(false);
    }
}

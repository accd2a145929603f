/*
 * Shows the user's activity notifications, taken from the notification manager, in either NORMAL
 * mode or MARK (multi-select) mode. The display mode and the checked positions are saved with the
 * instance state and restored after the activity is created. Listeners and event registrations are
 * added and removed in matching lifecycle pairs: start/stop and resume/pause. The activities list
 * and checkedItemsIndexes are handed to the adapter and refilled in place, so refreshing them
 * updates what the adapter shows. On destroy, the notifications still held are marked read through
 * their managers.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BottomMenuChangedEvent;
import com.galbeto.sdk.event.NotificationsChangedEvent;
import com.galbeto.sdk.model.AskForActivity;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.ui.adapter.NotificationAdapter;
import com.galbeto.sdk.ui.dialog.DialogButton;
import com.galbeto.sdk.ui.fragment.AbstractListFragment;
import com.galbeto.sdk.ui.fragment.BottomMenuNavigation;
import com.galbeto.sdk.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.ProfileAction;

public class ActivitiesListFragment extends AbstractListFragment<NotificationData> implements BannerDataBinder {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Subclasses override this to use a different layout; the grid fragment does.
     */
    protected int getLayoutId() {
        return LayoutIds.fragment_activities_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because every later lifecycle callback uses application.
        application = (DatingApplication) getActivity().getApplication();
    }

    @Override
    protected void initListView() {
        super.initListView();
        RemarketingManager remarketingManager = application.getRemarketingManager();
        // The banner is only requested when there are items and the zone is allowed; the result
        // arrives later through bindBannerData.
        if (!items.isEmpty() && remarketingManager.canShowZone(RemarketingZone.SEARCH)) {
            remarketingBanner = (BannerImageView) getView().findViewById(ViewIds.remarketing_banner);
            remarketingManager.loadBanner(this, RemarketingZone.SEARCH);
        }
    }

    private static final String CURRENT_STATE = "current_state";
    private static final String CHECKED_ITEMS_INDEXES = "checked_items_indexes";

    /**
     * Delay in milliseconds that lets a burst of ProfileAction responses collapse into a single
     * refresh.
     */
    private final int REFRESH_DELAY = 200;
    /**
     * True while runRefresh is posted and has not yet been cleared, so only one refresh is queued
     * at a time.
     */
    boolean isRefreshPosted = false;

    protected BannerImageView remarketingBanner;

    /**
     * Adapter positions of the checked rows; the same list object is passed to the adapter in
     * createAdapter.
     */
    protected ArrayList<Integer> checkedItemsIndexes = new ArrayList<>();


    private ActivitiesListMode currentState = ActivitiesListMode.NORMAL;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved by ordinal and restored with values()[ordinal], so reordering the
        // ActivitiesListMode constants changes what a saved state means.
        outState.putInt(CURRENT_STATE, currentState.ordinal());
        outState.putIntegerArrayList(CHECKED_ITEMS_INDEXES, checkedItemsIndexes);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void bindBannerData(String html) {
        // Relies on remarketingBanner having been found in initListView before loadBanner was
        // called.
        remarketingBanner.bindBannerData(html);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected List<NotificationData> createItems() {
        refreshData();
        return activities;
    }


    public NotificationData getNotificationByPosition(int position) {
        return ((NotificationAdapter) getAdapter()).getNotifications().get(position);
    }

    protected List<NotificationData> activities = new ArrayList<>();

    /**
     * The mode is stored even without a view; adapter and choice-mode changes only happen once a
     * view exists. Leaving MARK clears the choices and returns to single choice, then schedules a
     * delayed reset after 100 ms; a ListView gets ActivitiesChoiceModeReset and other views get
     * DeselectTask. Entering MARK only switches a ListView to multiple choice, so a grid keeps its
     * current choice mode.
     */
    public void changeState(ActivitiesListMode state) {
        this.currentState = state;
        if (getView() != null) {
            ((NotificationAdapter) getAdapter()).setDisplayMode(state);

            if (state == ActivitiesListMode.NORMAL) {
                if (findListView() instanceof ListView) {
                    ListView lv = ((ListView) findListView());
                    lv.clearChoices();
                    lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    lv.postDelayed(new ActivitiesChoiceModeReset(this, lv), 100);
                } else {
                    findListView().clearChoices();
                    findListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    findListView().postDelayed(new DeselectTask(this), 100);
                }
            }

            if (state == ActivitiesListMode.MARK && findListView() instanceof ListView) {
                ((ListView) findListView()).setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }

            refresh();
        }
    }

    protected ResultCallback<List<NotificationData>> notificationObserver = new NotificationObserver(this);

    ResultCallback<List<Visitor>> visitorsObserver = new VisitorsObserver(this);
    private ResultCallback<List<Wink>> winksObserver = new WinksObserver(this);


    @Override
    protected BaseAdapter createAdapter() {

        // The adapter gets the shared activities and checkedItemsIndexes lists, so later in-place
        // changes to either reach it.
        return application.getAdapterFactory().createNotificationAdapter(activities, checkedItemsIndexes);
    }

    @Override
    public void onResume() {
        super.onResume();

        refresh();
        // Added here and removed in onPause, so winks are only observed while the fragment is
        // resumed.
        application.getWinkManager().addListener(winksObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        application.getWinkManager().removeListener(winksObserver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each registration in onStart has a matching removal in onStop.
        application.getEventBus().register(this, BottomMenuChangedEvent.class);


        application.getNotificationManager().addListener(notificationObserver);

        showBottomMenuNavigation();
        setFooterDummyHeight();
        // ProfileAction results are delivered to onServerAction while the fragment is started.
        application.getNetworkManager().registerServerAction(this, ProfileAction.class);

        application.getTrackingManager().trackScreen(GATracking.Pages.ACTIVITIES_ALL);
    }

    protected void showBottomMenuNavigation() {
        if (hasBottomMenu()) {
            application.getFragmentMediator().restoreBottomMenu();
        } else {
            application.getFragmentMediator().hideBottomMenuContainer();
        }
    }

    protected boolean hasBottomMenu() {
        return application.getFragmentMediator().isBottomMenuFragmentClass(BottomMenuNavigation.class);
    }

    public void onEvent(BottomMenuChangedEvent event) {
        setFooterDummyHeight();
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getNotificationManager().removeListener(notificationObserver);
        application.getNetworkManager().unregisterServerAction(this, ProfileAction.class);

        application.getEventBus().unregister(this);

        // Clearing the flag and removing the pending runnable stops a queued refresh from running
        // after stop and allows a new one to be posted later.
        isRefreshPosted = false;
        getView().removeCallbacks(runRefresh);
    }

    protected void refreshData() {
        // clear then addAll keeps the same list object the adapter holds, instead of replacing it.
        activities.clear();
        activities.addAll(application.getNotificationManager().getAllNotifications());
    }

    public void onServerAction(ProfileAction action) {
        // Only successful requests for other users' profiles trigger a refresh. For example, three
        // responses within 200 ms post one runRefresh, because the flag blocks the second and
        // third.
        if (action.isSuccess() && !action.isOwnProfileRequest()) {
            if (!isRefreshPosted) {
                getView().postDelayed(runRefresh, REFRESH_DELAY);
                isRefreshPosted = true;
            }
        }
    }

    private Runnable runRefresh = new RefreshTask(this);

    @Override
    public void refresh() {
        // Does nothing before the view is created or after it is destroyed.
        if (getView() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected int getBottomMenuHeight() {
        return application.getFragmentMediator().getBottomMenuHeight();
    }

    protected AdapterView.OnItemLongClickListener onItemLongClickListener = new ItemLongClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The visitors observer is only added when the list is still empty at this point.
        getListView().setOnItemLongClickListener(onItemLongClickListener);

        refresh();
        if (activities.size() == 0)
            application.getVisitorsManager().addListener(visitorsObserver);

        // Runs after refresh(), so the adapter and list view exist when mark mode is re-entered.
        restoreState(savedInstanceState);
    }

    protected void initUI() {

    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(CURRENT_STATE)) {
                int stateInt = savedInstanceState.getInt(CURRENT_STATE);
                // Sets only the field; the adapter's display mode is still unchanged, so
                // getState() still reports the adapter's mode.
                this.currentState = ActivitiesListMode.values()[stateInt];
            }
            if (savedInstanceState.containsKey(CHECKED_ITEMS_INDEXES)) {
                List<Integer> indexes = savedInstanceState.getIntegerArrayList(CHECKED_ITEMS_INDEXES);
                // Restoring checks needs MARK mode and at least one saved position; in NORMAL mode
                // the saved indexes are ignored.
                if (currentState == ActivitiesListMode.MARK && indexes.size() > 0) {
                    // the first checked item re-enters mark mode, the rest are re-selected by clicks
                    processItemLongClick(indexes.get(0));

                    // remove(0) with an int literal removes by index, dropping the first position
                    // so the loop does not click it a second time.
                    indexes.remove(0);

                    for (int position : indexes) {
                        // Simulates a click with no row view and id 0, sending each remaining
                        // position through the item click listener.
                        findListView().performItemClick(null, position, 0);
                    }

                }

            }
        }
    }

    public void setFooterDummyHeight() {
        // The footer spacer is only resized when a bottom menu is shown. Changing the layout
        // params alone does not re-lay out the view, which is why requestLayout follows.
        if (hasBottomMenu()) {
            View dummy = getView().findViewById(ViewIds.footer_dummy);
            if (dummy != null) {
                dummy.getLayoutParams().height = application.getFragmentMediator().getBottomMenuHeight();
                dummy.requestLayout();
            }
        }
    }


    /**
     * Reloads the same way refreshData does, then notifies the adapter.
     */
    public void onEvent(NotificationsChangedEvent event) {
        activities.clear();
        activities.addAll(application.getNotificationManager().getAllNotifications());

        refresh();
    }

    public ActivitiesListMode getState() {
        // The mode comes from the adapter, not from currentState; the two can differ between
        // restoreState and changeState.
        NotificationAdapter a = (NotificationAdapter) getAdapter();

        return a.getDisplayMode();
    }

    /**
     * Only acts in NORMAL mode. changeState must come before selectNotification, because
     * selectNotification ignores positions unless the state is MARK. Previous checks are cleared
     * first, so the pressed row becomes the only selection before the action mode starts.
     */
    final void processItemLongClick(int position) {
        if (getState() == ActivitiesListMode.NORMAL) {
            changeState(ActivitiesListMode.MARK);
            deselectAll();
            refresh();
            selectNotification(position);

            activity.startSupportActionMode(new ActionModeCallback(this));
        }
    }

    protected AdapterView.OnItemClickListener onItemClickListener = new ActivitiesListItemClickListener(this);

    @Override
    protected AdapterView.OnItemClickListener getOnListItemClickListener() {
        return onItemClickListener;
    }

    public void showPrivatePhotoResponseDialog(final String senderId) {

        PrivatePhotoResponseListener listener = new PrivatePhotoResponseListener(this, senderId);

        DialogHelper.getInstance(application).showContractDialog("", listener, null, getResources().getString(StringResourceIds.dialog_private_photo_message),
                new DialogButton[]{DialogButton.POSITIVE, DialogButton.NEGATIVE});
    }

    /**
     * Identity mapping; subclasses can override it to translate view positions into item indexes.
     */
    protected int getListItemIndex(int position) {
        return position;
    }

    protected void setActivityAsRead(NotificationData n) {
        // Only the listed types are reported to a manager; any other type just has its local
        // unread flag cleared below.
        switch (n.getType()) {
            case VISITOR:
                application.getVisitorsManager().markReadForNotification(n);
                break;
            case WINK:
                Wink w = (Wink) n.getData();
                application.getWinkManager().markRead(w);
                break;
            case ASK_FOR_PHOTO:
            case ASK_FOR_PHOTO_UPLOADED:
            case ASK_FOR_PRIVATE_PHOTO:
            case ASK_FOR_PRIVATE_PHOTO_RESPONSE:
                AskForActivity a = (AskForActivity) n.getData();
                application.getAskForManager().markAsRead(a);
                break;
        }

        n.setIsUnread(false);
    }

    public void selectNotification(int position) {
        if (getView() != null && getAdapter() != null && getState() == ActivitiesListMode.MARK) {
            // Toggles the position. Integer.valueOf forces remove(Object), which removes by value:
            // with [3, 5] and position 3 the result is [5], whereas remove(3) would try index 3.
            if (checkedItemsIndexes.contains(position)) {
                checkedItemsIndexes.remove(Integer.valueOf(position));
            } else {
                checkedItemsIndexes.add(position);
            }

            // The ListView branch also notifies the adapter; other list views only update the
            // checked state.
            if (findListView() instanceof ListView) {
                ((ListView) findListView()).setItemChecked(position, checkedItemsIndexes.contains(position));
                refresh();
            } else {
                findListView().setItemChecked(position, checkedItemsIndexes.contains(position));
            }
        }
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }

    protected AbsListView findListView() {
        return getListView();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while items is still available.
        setNotificationsAsRead();
        super.onDestroy();
    }

    private void setNotificationsAsRead() {
        if (items != null) {
            List<Wink> winks = new ArrayList<>();
            List<Visitor> visitors = new ArrayList<>();
            List<AskForActivity> askForPhotos = new ArrayList<>();
            for (NotificationData notification : items) {
                // Collects visitor, wink, ask-for-photo and ask-for-photo-uploaded items into
                // per-type batches; other types are not batched here.
                switch (notification.getType()) {
                    case VISITOR:
                        visitors.add((Visitor) notification.getData());
                        break;
                    case WINK:
                        winks.add((Wink) notification.getData());
                        break;
                    case ASK_FOR_PHOTO:
                    case ASK_FOR_PHOTO_UPLOADED:
                        askForPhotos.add((AskForActivity) notification.getData());
                }
            }

            // All three managers are called, even when a batch is empty.
            application.getWinkManager().markAllRead(winks);
            application.getVisitorsManager().markVisitorsRead(visitors);
            application.getAskForManager().markAllAsRead(askForPhotos);
        }
    }

    public void deselectAll() {
        // The checked positions are cleared even without a view; the list view's choices are
        // cleared only when it exists.
        checkedItemsIndexes.clear();

        if (getView() != null && getListView() != null) {
            getListView().clearChoices();

            refresh();
        }

    }

    public List<Integer> getCheckedNotificationsIndexes() {
        // Returns the field itself, so a caller that changes this list changes the fragment's
        // selection.
        return checkedItemsIndexes;
    }

}

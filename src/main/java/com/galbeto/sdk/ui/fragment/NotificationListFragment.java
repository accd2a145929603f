/*
 * Lists notifications from NotificationManager with an optional filter by type and two display
 * modes, normal single choice and mark multiple choice. Checked row indexes are kept in one list
 * that is shared with the adapter. The current filter survives recreation as an ordinal in the
 * saved state. When the fragment is destroyed, the wink, ask-for-photo and visitor notifications
 * in the list are passed to their managers to be marked read.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.ListView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.manager.NotificationManager;
import com.galbeto.sdk.model.AskForActivity;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.ui.adapter.NotificationAdapter;
import com.galbeto.sdk.ui.fragment.child.ActivitiesListMode;

import java.util.ArrayList;
import java.util.List;

public class NotificationListFragment extends AbstractListFragment<NotificationData> {

    /**
     * Applied only in onActivityCreated, so it must be set before then to reach the list view.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private NotificationManager notificationManager;
    /**
     * Kept from onCreateView so that initUI can read the saved filter after the list is set up.
     */
    private Bundle savedInstanceState;
    /**
     * The same list object is passed to the adapter and returned by
     * getCheckedNotificationsIndexes, so changes made through either are seen by both.
     */
    protected ArrayList<Integer> checkedItemsIndexes = new ArrayList<Integer>();


    /**
     * A null value means no filter.
     */
    private NotificationType currentFilterType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        setHasOptionsMenu(true);
        return inflater.inflate(LayoutIds.fragment_notification_list, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // createItems reads from this manager, so it has to be set before items are built.
        notificationManager = application.getNotificationManager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnItemLongClickListener(onItemLongClickListener);
        initUI();
    }

    protected void initUI() {
        // The filter is restored by ordinal; for example, a saved value of 2 selects
        // NotificationType.values()[2], so this depends on the enum's order staying the same.
        if (savedInstanceState != null && savedInstanceState.containsKey(NotificationType.class.getName())) {
            currentFilterType = NotificationType.values()[savedInstanceState.getInt(NotificationType.class.getName())];
        }

        if (currentFilterType != null)
            filterItems(currentFilterType);
    }

    /**
     * Only a non-null filter is saved, so a missing key on restore means no filter.
     */
    public void onSaveInstanceState(Bundle bundle) {
        if (currentFilterType != null)
            bundle.putInt(NotificationType.class.getName(), currentFilterType.ordinal());

        super.onSaveInstanceState(bundle);
    }


    protected List<NotificationData> createItems() {
        return notificationManager.getAllNotifications();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new NotificationAdapter(activity, items, checkedItemsIndexes);
    }

    /**
     * Returns null, so no item-click handler is provided.
     */
    protected AdapterView.OnItemClickListener getOnListItemClickListener() {
        return null;
    }


    /**
     * The type is stored even when there is no adapter yet. The filter string is the type's
     * toString(), and null is passed for no type.
     */
    public void filterItems(NotificationType type) {
        this.currentFilterType = type;
        Filterable adapter = (Filterable) getListView().getAdapter();
        if (adapter != null) {
            String typeAsString = type != null ? type.toString() : null;
            adapter.getFilter().filter(typeAsString);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before the base class's destroy, while the items are still available.
        setNotificationsAsRead();
        super.onDestroy();
    }

    private void setNotificationsAsRead() {
        if (items != null) {
            List<Wink> winks = new ArrayList<Wink>();
            List<Visitor> visitors = new ArrayList<Visitor>();
            List<AskForActivity> askForPhotoActivities = new ArrayList<AskForActivity>();
            // Types other than wink, the two ask-for-photo types and visitor are skipped.
            for (NotificationData data : items) {
                switch (data.getType()) {
                    case WINK:
                        winks.add((Wink) data.getData());
                        break;
                    case ASK_FOR_PHOTO:
                    case ASK_FOR_PHOTO_UPLOADED:
                        askForPhotoActivities.add((AskForActivity) data.getData());
                        break;
                    case VISITOR:
                        visitors.add((Visitor) data.getData());
                        break;
                }
            }
            // All three managers are called even when their list is empty.
            application.getWinkManager().markAllRead(winks);
            application.getVisitorsManager().markVisitorsRead(visitors);
            application.getAskForManager().markAllAsRead(askForPhotoActivities);
        }
    }


    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public ActivitiesListMode getState() {
        // These casts rely on createAdapter returning a NotificationAdapter.
        return ((NotificationAdapter) adapter).getDisplayMode();
    }

    /**
     * NORMAL uses single choice and MARK uses multiple choice; any other mode leaves the choice
     * mode unchanged. The list is refreshed in every case.
     */
    public void changeState(ActivitiesListMode state) {
        ((NotificationAdapter) adapter).setDisplayMode(state);
        if (state == ActivitiesListMode.NORMAL)
            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (state == ActivitiesListMode.MARK)
            getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        refresh();
    }

    /**
     * The shared index list is always cleared, but the list view is touched only when the view
     * exists.
     */
    public void deselectAll() {
        checkedItemsIndexes.clear();
        if (getView() != null && getListView() != null) {
            getListView().clearChoices();
            refresh();
        }
    }

    /**
     * The index refers to the adapter's notification list.
     */
    public NotificationData getNotificationByPosition(int index) {
        // The adapter holds the same list as items.
        return ((NotificationAdapter) adapter).getNotifications().get(index);
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public List<Integer> getCheckedNotificationsIndexes() {
        return checkedItemsIndexes;
    }

}

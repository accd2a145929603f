/*
 * Shows notification settings as an expandable list of groups and sends changes to the server when
 * stopped. Settings are read from a clone of the notification manager's subscriptions. onStop
 * sends that clone only when it no longer equals the manager's current data. The list is built
 * from the setting-type enum, filtered to the groups a subclass returns from getUsedGroups, and
 * shown with the adapter the subclass creates. From onStart to onStop it listens for
 * NotificationSubscriptionsAction responses: a success takes a fresh clone, and every response
 * rebuilds the list.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.NotificationSetting;
import com.galbeto.sdk.model.NotificationSettingsGroup;
import com.galbeto.sdk.ui.adapter.NotificationSettingsAdapter;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.NotificationSubscriptionsAction;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.notification.NotificationSubscriptionsData;

public abstract class NotificationSettingsFragmentBase extends Fragment {

    protected DatingApplication application;
    protected NotificationSettingsAdapter adapter;
    protected ExpandableListView activitySettingsList;
    /**
     * Rebuilt from scratch on each initUI that has subscriptions to show.
     */
    private List<NotificationSettingsGroup> groups;

    /**
     * Working copy of the subscriptions; it stays null until the manager has data, and while it is
     * null the empty view is shown.
     */
    private NotificationSubscriptionsData notificationSubscriptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_notification_settings_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        // The clone is taken before initUI, which needs it to choose between the list and the
        // empty view.
        initSubscriptionSettings();
        // When not logged in, initUI is skipped and the list and empty view keep their inflated
        // visibility.
        if (application.getNetworkManager().isLoggedIn()) {
            initUI();
        }
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new NotificationSettingsLayoutListener(this));
    }

    public void onServerAction(NotificationSubscriptionsAction action) {
        // On success the copy is replaced by a new clone, which discards any unsaved edits in the
        // old copy; on failure the old copy is kept but the list is still rebuilt.
        if (action.getResponse().getStatus() == ServerResponse.Status.SUCCESS) {
            initSubscriptionSettings();
        }
        initUI();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop.
        application.getNetworkManager().registerServerAction(this, NotificationSubscriptionsAction.class);
    }

    private void initSubscriptionSettings(){
        if (application.getNotificationManager().getSubscriptions() != null) {
            // A clone, so the equals check in saveChanges compares the working copy against the
            // manager's own instance; if the manager returns null, the field keeps its previous
            // value.
            notificationSubscriptions = application.getNotificationManager().getSubscriptions().clone();
        }
    }

    protected void initUI() {
        activitySettingsList = (ExpandableListView) getView().findViewById(ViewIds.settings_list);
        View emptyView = getView().findViewById(ViewIds.notifications_empty_view);
        // INVISIBLE rather than GONE, so the hidden view keeps its layout space.
        if (notificationSubscriptions == null) {
            activitySettingsList.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            activitySettingsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            fillGroups();
            adapter = createAdapter();
            activitySettingsList.setAdapter(adapter);
            // Every group is expanded once the adapter is set.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                activitySettingsList.expandGroup(i);
            }
            activitySettingsList.setOnGroupClickListener(new NotificationGroupClickBlocker(this));
            activitySettingsList.setOnChildClickListener(new NotificationChildClickListener(this));
        }
    }

    /**
     * v must be a CheckBox. Its state is flipped and then copied into the adapter's setting at the
     * same group and child position.
     */
    protected void onSettingClicked(View v, int groupPosition, int childPosition) {
        CheckBox cb = (CheckBox)v;
        cb.setChecked(!cb.isChecked());
        adapter.getSetting(groupPosition, childPosition).setChecked(((CheckBox)v).isChecked());
    }

    private void fillGroups() {
        // The enum is walked in declaration order, and each group is created when its first
        // setting appears. The list order therefore follows the enum, not getUsedGroups. For
        // example, if used groups are [B, A] but the enum's first type belongs to A, group A is
        // listed first.
        groups = new ArrayList<>();
        List<NotificationSettingsGroup.NotificationGroupType> groupTypes = getUsedGroups();
        for (NotificationSetting.NotificationSettingType type : NotificationSetting.NotificationSettingType.values()) {
            if (!groupTypes.contains(type.getSettingsGroup())) {
                continue;
            }
            NotificationSettingsGroup group = getSettingsGroup(type.getSettingsGroup());
            NotificationSetting setting = getNotificationSetting(type);
            group.addSetting(setting);
        }
    }

    private NotificationSettingsGroup getSettingsGroup(NotificationSettingsGroup.NotificationGroupType groupType) {
        // Linear search that creates the group when it is missing, so each group type appears at
        // most once.
        for (NotificationSettingsGroup group : groups) {
            if (group.getGroupType() == groupType) {
                return group;
            }
        }
        NotificationSettingsGroup group = new NotificationSettingsGroup(groupType);
        groups.add(group);
        return group;
    }

    private NotificationSetting getNotificationSetting(NotificationSetting.NotificationSettingType type) {
        // Needs notificationSubscriptions to be non-null, which holds because it is only reached
        // from initUI's non-null branch. Activity types read from the activity settings, and the
        // three email types read from the subscription settings. A type without a case throws, but
        // only if its group is in use.
        switch (type) {
        case WINK:
                return new NotificationSetting(NotificationSetting.NotificationSettingType.WINK, notificationSubscriptions.getActivitySettings().getNewWinkSettings());
            case ASK_FOR_A_PHOTO:
                return new NotificationSetting(NotificationSetting.NotificationSettingType.ASK_FOR_A_PHOTO,  notificationSubscriptions.getActivitySettings().getAskForPhotoSettings());
            case ASK_FOR_PHOTO_UPLOADED:
                return new NotificationSetting(NotificationSetting.NotificationSettingType.ASK_FOR_PHOTO_UPLOADED, notificationSubscriptions.getActivitySettings().getAskForPhotoUploaded());
            case MAIL:
                return new NotificationSetting(NotificationSetting.NotificationSettingType.MAIL, notificationSubscriptions.getActivitySettings().getNewMessageSettings());
            case VISITOR:
                return new NotificationSetting(NotificationSetting.NotificationSettingType.VISITOR, notificationSubscriptions.getActivitySettings().getNewBrowseSettings());
            case PERSONAL_ALERTS:
                return new NotificationSetting(NotificationSetting.NotificationSettingType.PERSONAL_ALERTS, notificationSubscriptions.getSubscriptionSettings().getStatePersonalAlertsEmail());
            case SITE_OFFERS:
                return new NotificationSetting(NotificationSetting.NotificationSettingType.SITE_OFFERS, notificationSubscriptions.getSubscriptionSettings().getStateSiteOffersEmail());
            case ADMIN_ALERTS:
                return new NotificationSetting(NotificationSetting.NotificationSettingType.ADMIN_ALERTS, notificationSubscriptions.getSubscriptionSettings().getStateAdminAlertsEmail());
            default:
                throw new IllegalArgumentException("Unknown notification setting type");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Changes are sent before this fragment stops listening for server responses.
        saveChanges();
        application.getNetworkManager().unregisterAllServerActions(this);
    }

    protected List<NotificationSettingsGroup> getGroups() {
        return groups;
    }

    private void saveChanges() {
        NotificationSubscriptionsData currentSettings = application.getNotificationManager().getSubscriptions();
        // Nothing is sent when no copy was ever taken or when the copy still equals the manager's
        // data.
        if (notificationSubscriptions != null && !notificationSubscriptions.equals(currentSettings)) {
            application.getNetworkManager().updateNotificationSubscriptions(notificationSubscriptions);
        }
    }

    /**
     * Hooks for subclasses: getUsedGroups chooses which setting types appear, and createAdapter is
     * called after groups are filled, so it can read getGroups.
     */
    protected abstract List<NotificationSettingsGroup.NotificationGroupType> getUsedGroups();
    protected abstract NotificationSettingsAdapter createAdapter();
}

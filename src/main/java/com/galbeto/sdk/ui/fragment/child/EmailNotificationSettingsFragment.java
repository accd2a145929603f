/*
 * Notification settings screen limited to the email group. getUsedGroups returns a new one-element
 * list holding EMAIL on each call, and createAdapter wraps the groups that getGroups returns from
 * the base class in a NotificationSettingsAdapter.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.NotificationSettingsGroup;
import com.galbeto.sdk.ui.adapter.NotificationSettingsAdapter;
import com.galbeto.sdk.ui.fragment.NotificationSettingsFragmentBase;

import java.util.ArrayList;
import java.util.List;

public class EmailNotificationSettingsFragment extends NotificationSettingsFragmentBase {

    public static final String TAG = "EmailNotificationSettingsFragment";

    @Override
    protected List<NotificationSettingsGroup.NotificationGroupType> getUsedGroups() {
        ArrayList<NotificationSettingsGroup.NotificationGroupType> result = new ArrayList<NotificationSettingsGroup.NotificationGroupType>();
        result.add(NotificationSettingsGroup.NotificationGroupType.EMAIL);

        return result;
    }

    @Override
    protected NotificationSettingsAdapter createAdapter() {
        return new NotificationSettingsAdapter(getActivity(), getGroups());
    }

}

/*
 * Notification settings screen limited to the ACTIVITY group; the base class supplies the groups
 * that the settings adapter shows.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.NotificationSettingsGroup.NotificationGroupType;
import com.galbeto.sdk.ui.adapter.NotificationSettingsAdapter;
import com.galbeto.sdk.ui.fragment.NotificationSettingsFragmentBase;

import java.util.ArrayList;
import java.util.List;

public class ActivityNotificationSettingsFragment extends NotificationSettingsFragmentBase {

	public static final String TAG = "ActivityNotificationSettingsFragment";

	@Override
	protected List<NotificationGroupType> getUsedGroups() {
		// A new single-element list is built on each call.
		List<NotificationGroupType> groups = new ArrayList<>();
		groups.add(NotificationGroupType.ACTIVITY);
		return groups;
	}

	@Override
	protected NotificationSettingsAdapter createAdapter() {
		return new NotificationSettingsAdapter(getActivity(), getGroups());
	}
}

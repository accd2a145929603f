package com.ralreren.ui.adapter;

import com.ralreren.R;

import tn.phoenix.api.models.data.profile.Profile;

/**
 * Picks the icon shown beside a profile in the app's lists: its online status (online before
 * recently online before offline), or none while the status is unknown.
 */
class ProfileIconHelper {

    private static final ProfileIconHelper instance = new ProfileIconHelper();

    static ProfileIconHelper getProfileIconManager() {
        return instance;
    }

    int getIconResId(Profile profile) {
        if (profile == null || profile.getStatus() == null) {
            return 0;
        }
        if (profile.getStatus().isOnline()) {
            return R.drawable.ic_status_online;
        } else if (profile.getStatus().isRecentlyOnline()) {
            return R.drawable.ic_status_recently_online;
        }
        return R.drawable.ic_status_offline;
    }
}

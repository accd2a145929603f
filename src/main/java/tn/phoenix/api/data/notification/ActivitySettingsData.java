/*
 * Single on-site notification toggle, stored as the site JSON flag, enabled by default and exposed
 * through the NotificationSettingState isEnabled/setEnabled pair.
 */
package tn.phoenix.api.data.notification;

import tn.phoenix.api.models.data.notification.NotificationSettingState;

import com.google.gson.annotations.Expose;

public class ActivitySettingsData implements Cloneable, NotificationSettingState {

    @Expose
    private boolean site = true;

    @Override
    public boolean isEnabled() {
        return site;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        site = isEnabled;
    }

    /**
     * Copies the flag into a fresh instance, so edits to the copy never reach the original.
     */
    @Override
    public ActivitySettingsData clone() {
        ActivitySettingsData clone = new ActivitySettingsData();
        clone.setEnabled(isEnabled());
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof ActivitySettingsData
                && site == ((ActivitySettingsData) obj).site;
    }
}

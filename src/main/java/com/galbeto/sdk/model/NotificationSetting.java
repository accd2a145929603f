package com.galbeto.sdk.model;

import tn.phoenix.api.models.data.notification.NotificationSettingState;

public class NotificationSetting {

    private NotificationSettingState settingState;
    private NotificationSettingType settingType;

    public NotificationSetting(NotificationSettingType type, NotificationSettingState state) {
        this.settingState = state;
        this.settingType = type;
    }

    /**
     * Writes through to the state object given at construction, so its other holders see the
     * change.
     */
    public void setChecked(boolean isChecked) {
        settingState.setEnabled(isChecked);
    }

    public boolean isChecked() {
        return settingState.isEnabled();
    }

    public int getSettingTitle() {
        return settingType.getTitleResId();
    }
}

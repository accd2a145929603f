/*
 * Pairs a notification setting kind, which supplies a title id and the group it is listed in, with
 * a NotificationSettingState that holds whether the setting is on. Checking or reading the setting
 * goes straight through to that state object. Because the object is changed in place, the change
 * is seen by any other code holding the same instance.
 */
package com.galbeto.sdk.model;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.model.NotificationSettingsGroup.NotificationGroupType;

import tn.phoenix.api.models.data.notification.NotificationSettingState;

public class NotificationSetting {

    private NotificationSettingState settingState;
    private NotificationSettingType settingType;

    /**
     * Keeps the given state object itself rather than a copy. Both arguments must be non-null,
     * because setChecked, isChecked and getSettingTitle call into them without checks.
     */
    public NotificationSetting(NotificationSettingType type, NotificationSettingState state) {
        this.settingState = state;
        this.settingType = type;
    }

    public void setChecked(boolean isChecked) {
        settingState.setEnabled(isChecked);
    }

    public boolean isChecked() {
        return settingState.isEnabled();
    }

    public int getSettingTitle() {
        return settingType.getTitleResId();
    }

    /**
     * The notification settings the user can switch, each with its title and the group it is
     * listed in.
     */
    public enum NotificationSettingType {
        WINK(StringResourceIds.notification_settings_wink, NotificationGroupType.ACTIVITY),
        ASK_FOR_A_PHOTO(StringResourceIds.notification_settings_asks_for_photo, NotificationGroupType.ACTIVITY),
        ASK_FOR_PHOTO_UPLOADED(StringResourceIds.notification_settings_asks_for_photo_uploaded, NotificationGroupType.ACTIVITY),
        MAIL(StringResourceIds.notification_settings_mail, NotificationGroupType.ACTIVITY),
        VISITOR(StringResourceIds.notification_settings_visitor, NotificationGroupType.ACTIVITY),
        PERSONAL_ALERTS(StringResourceIds.notification_settings_email_personal_alerts, NotificationGroupType.EMAIL),
        SITE_OFFERS(StringResourceIds.notification_settings_email_site_offers, NotificationGroupType.EMAIL),
        ADMIN_ALERTS(StringResourceIds.notification_settings_email_admin_alerts, NotificationGroupType.EMAIL);

        private final int titleResId;
        /**
         * The first five constants are in ACTIVITY and the last three are in EMAIL.
         */
        private final NotificationGroupType settingsGroup;

        NotificationSettingType(int titleResId, NotificationGroupType settingsGroup) {
            this.titleResId = titleResId;
            this.settingsGroup = settingsGroup;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public NotificationGroupType getSettingsGroup() {
            return settingsGroup;
        }
    }
}

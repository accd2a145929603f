/*
 * Enumerates the settings entries, each carrying the string resource id of its title. Declaration
 * order is what values() and ordinal() return, so reordering the constants changes any code that
 * depends on either.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.StringResourceIds;

public enum SettingsItem {

    CHANGE_SCREEN_NAME(StringResourceIds.settings_change_screen_name), FEEDBACK(
            StringResourceIds.side_navigation_feedback), CHANGE_PASSWORD(
            StringResourceIds.settings_change_password), BLACK_LIST(
            StringResourceIds.settings_blacklist), TERMS_AND_CONDITIONS(StringResourceIds.settings_terms_and_conditions), ACTIVITY_NOTIFICATIONS(
            StringResourceIds.settings_notifications), EMAIL_NOTIFICATIONS(
            StringResourceIds.settings_email_notifications), BILLING_HISTORY(
            StringResourceIds.settings_billing_history), SAFE_MODE(
            StringResourceIds.safe_mode_title), LOG_OUT(
            StringResourceIds.settings_log_out);

    private int titleResId;

    SettingsItem(int titleResId) {
        this.titleResId = titleResId;
    }

    /**
     * Returns a string resource id, to be resolved through resources, not display text.
     */
    public int getTitleResId() {
        return titleResId;
    }
}

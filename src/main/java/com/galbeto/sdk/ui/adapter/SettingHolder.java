/*
 * Caches a notification setting row's checkbox together with the adapter that created it.
 */
package com.galbeto.sdk.ui.adapter;

import com.rey.material.widget.CheckBox;

public class SettingHolder {

    final NotificationSettingsAdapter adapter;
    CheckBox checkBox;

    protected SettingHolder(NotificationSettingsAdapter adapter) {
        this.adapter = adapter;
    }

}

/*
 * Collects notification settings under one of two group types, and a position given to
 * getSettingByPosition counts from the first setting added. getSettingItems hands out the internal
 * list itself, so changes made through it show up in the count and in position lookups.
 */
package com.galbeto.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification settings listed together under one group, in the order they were added.
 */
public class NotificationSettingsGroup {

    /**
     * In-app activity notifications, and e-mails.
     */
    public enum NotificationGroupType {
        ACTIVITY,
        EMAIL
    }

    private final NotificationGroupType groupType;
    private final List<NotificationSetting> settings = new ArrayList<NotificationSetting>();

    public NotificationSettingsGroup(NotificationGroupType groupType) {
        this.groupType = groupType;
    }

    public NotificationGroupType getGroupType() {
        return groupType;
    }

    public void addSetting(NotificationSetting setting) {
        settings.add(setting);
    }

    public List<NotificationSetting> getSettingItems() {
        return settings;
    }

    public int getSettingsCount() {
        return settings.size();
    }

    public NotificationSetting getSettingByPosition(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to count minus 1.
        return settings.get(position);
    }
}

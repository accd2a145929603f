/*
 * Backs an expandable list of notification settings in which groups draw as empty placeholder
 * views and each child is a checkbox row for one setting. Rows reuse a SettingHolder kept in the
 * view's tag. createSettingHolder finds the checkbox and bindSettingHolder fills in the title and
 * checked state, and subclasses can override either step. Ids are plain positions, which is why
 * hasStableIds returns false.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.NotificationSetting;
import com.galbeto.sdk.model.NotificationSettingsGroup;
import com.rey.material.widget.CheckBox;

import java.util.List;

public class NotificationSettingsAdapter extends BaseExpandableListAdapter {

    protected List<NotificationSettingsGroup> groups;
    protected Context context;
    protected LayoutInflater inflater;

    public NotificationSettingsAdapter(Context context, List<NotificationSettingsGroup> groups) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // Group headers have no content: a blank View is made once and reused.
        return view == null ? new View(context) : view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes from getSettingsCount, getChild reads getSettingItems, and row binding
        // uses getSettingByPosition, so these three need to agree on the same group contents.
        return groups.get(groupPosition).getSettingsCount();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSettingItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final NotificationSetting setting = getSetting(groupPosition, childPosition);
        SettingHolder holder;
        // The holder is created only together with a new view, so a recycled view's tag is always
        // a SettingHolder built by createSettingHolder.
        if (view == null) {
            view = inflater.inflate(LayoutIds.list_item_setting_notification, viewGroup, false);
            holder = createSettingHolder(view);
            view.setTag(holder);
        } else {
            holder = (SettingHolder)view.getTag();
        }
        bindSettingHolder(setting, holder);

        return view;
    }

    protected void bindSettingHolder(final NotificationSetting setting, SettingHolder holder) {
        holder.checkBox.setText(setting.getSettingTitle());
        // Runs on every bind so a recycled row shows the state of the setting it now holds and not
        // the previous one.
        holder.checkBox.setCheckedImmediately(setting.isChecked());
    }

    public NotificationSetting getSetting(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSettingByPosition(childPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * An override must set checkBox, because bindSettingHolder uses it without a null check.
     */
    protected SettingHolder createSettingHolder(View view) {
        SettingHolder holder = new SettingHolder(this);
        holder.checkBox = (CheckBox) view.findViewById(ViewIds.checked_item);

        return holder;
    }
}

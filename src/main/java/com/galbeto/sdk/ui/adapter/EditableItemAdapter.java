/*
 * Shows editable profile fields as EditableProfileItem rows with a title, value, default value,
 * optional icon and click listener. The constructor maps localized field titles to icon drawables.
 * getView looks up each item's title in that map, so an icon appears only when the item's title
 * equals the application's string for that field exactly. setItems swaps the whole list and
 * refreshes the view. Subclasses can change how rows are built by overriding createItemView.
 */
package com.galbeto.sdk.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.EditableItem;
import com.galbeto.sdk.ui.widget.EditableProfileItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.models.data.profile.Gender;

public class EditableItemAdapter extends BaseAdapter {

    protected List<EditableItem> items;
    /**
     * Keys are the localized resource strings, not resource ids, so matching depends on the
     * current locale's text equalling item.title.
     */
    protected Map<String, Integer> iconIdsByTitle = new HashMap<String, Integer>();
    protected DatingApplication application;

    @Override
    public Object getItem(int position) {
        return getEditableItem(position);
    }

    public EditableItemAdapter(Activity activity, List<EditableItem> items) {
        this.items = items;
        // The activity's application context must be a DatingApplication, or this cast throws.
        application = (DatingApplication) activity.getApplicationContext();

        iconIdsByTitle.put(getString(StringResourceIds.description), AppDrawables.ic_profile_description);
        iconIdsByTitle.put(getString(StringResourceIds.birth_date), AppDrawables.ic_profile_birth_date);
        iconIdsByTitle.put(getString(StringResourceIds.height), AppDrawables.ic_profile_hight);
        // The current user must exist when the adapter is built; the body icon is chosen once here
        // and not updated if the gender changes later.
        Gender gender = application.getUserManager().getCurrentUser().getGender();
        // Only MALE picks the male body icon; any other value, null included, falls to the female
        // one.
        if (gender == Gender.MALE) {
            iconIdsByTitle.put(getString(StringResourceIds.body), AppDrawables.ic_profile_body_male);
        } else {
            iconIdsByTitle.put(getString(StringResourceIds.body), AppDrawables.ic_profile_body_female);
        }
        iconIdsByTitle.put(getString(StringResourceIds.orientation), AppDrawables.ic_profile_orientation);
        iconIdsByTitle.put(getString(StringResourceIds.marital_status), AppDrawables.ic_profile_marital_status);
        iconIdsByTitle.put(getString(StringResourceIds.smoke), AppDrawables.ic_profile_smoke);
        iconIdsByTitle.put(getString(StringResourceIds.drink), AppDrawables.ic_profile_drink);
        iconIdsByTitle.put(getString(StringResourceIds.children), AppDrawables.ic_profile_children);
        iconIdsByTitle.put(getString(StringResourceIds.looking_for), AppDrawables.ic_profile_looking_for);
        iconIdsByTitle.put(getString(StringResourceIds.location), AppDrawables.ic_user_location);
    }

    protected String getString(int stringId) {
        return application.getString(stringId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditableItem item = getEditableItem(position);
        // A row without an icon gets a fresh view, so no icon from a previous bind is kept.
        View view = convertView == null || !iconIdsByTitle.containsKey(item.title)
                ? createItemView() : convertView;
        // Going by the condition above, a row whose title has an icon always gets a new view, and
        // a row without one reuses convertView when it is present. A reused view must be an
        // EditableProfileItem or this cast fails.
        EditableProfileItem profileItem = (EditableProfileItem) view;
        profileItem.setTitle(item.title);
        profileItem.setValue(item.value);
        profileItem.setDefaultValue(item.getDefaultValue());
        // Rows with no mapped icon leave the icon untouched.
        if (iconIdsByTitle.containsKey(item.title)) {
            profileItem.setIconResource(iconIdsByTitle.get(item.title));
        }
        profileItem.setOnClickListener(item.externalEditClickListener);
        View divider = profileItem.findViewById(ViewIds.profile_item_divider);
        if (divider != null) {
            // The divider is hidden only under the last row, for example position 4 when there are
            // 5 items, and shown under every other row.
            divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        }
        return profileItem;
    }

    /**
     * Hook for subclasses to supply a different row widget; it must still be an
     * EditableProfileItem.
     */
    protected EditableProfileItem createItemView() {
        return new EditableProfileItem(application);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public EditableItem getEditableItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference instead of copying it, then asks the view to redraw.
     */
    public void setItems(List<EditableItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}

/*
 * A single-choice list dialog for one profile property type. The type is passed as its enum
 * ordinal, its options come from PropertyHelper.valuesMap, and the checked row survives
 * recreation. Options are loaded in onCreate. In onActivityCreated the adapter is bound, then the
 * saved type and position are applied, and only then are the title, buttons and checked row set. A
 * type with no entry in the map makes onCreate dismiss the dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.model.ProfileProperty.PropertyType;
import com.galbeto.sdk.ui.adapter.ChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.Property;

public class ProfilePropertiesDialog extends DialogFragment {
    public static final String TAG = "ProfilePropertiesDialog";
    public static final String ACTION_PROPERTY_CALLBACK = "com.galbeto.sdk.ui.dialog.ProfilePropertiesDialog.ACTION_PROPERTY_CALLBACK";
    public static final String KEY_SELECTED_ITEM_POSITION = "position";
    /**
     * The row to check; set through newInstance and replaced from the saved state on recreation.
     */
    int checkedItem;

    protected ListView listView;
    protected BaseAdapter listAdapter;
    protected PropertyType profilePropertyType;
    protected List<Property> items = new ArrayList<Property>();
    private Button positiveButton;
    private Button negativeButton;

    /**
     * Only the type goes into the arguments; the checked item is set directly on the instance, so
     * after recreation it comes from onSaveInstanceState instead.
     */
    public static ProfilePropertiesDialog newInstance(PropertyType propertyType, int checkedItem) {
        Bundle args = new Bundle();
        args.putInt(PropertyType.class.getName(), propertyType.ordinal());
        ProfilePropertiesDialog profilePropertiesDialog = new ProfilePropertiesDialog();
        profilePropertiesDialog.setArguments(args);
        profilePropertiesDialog.setCheckedItem(checkedItem);
        return profilePropertiesDialog;
    }

    public void setCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
    }

    public ProfilePropertiesDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.Dialog);

        // Example: a type with ordinal 2 is stored as 2 and resolved back through values()[2].
        // getArguments must not be null here, so the dialog has to be created through newInstance.
        int index = getArguments().getInt(PropertyType.class.getName());
        profilePropertyType = PropertyType.values()[index];
        List<Property> propertyList = PropertyHelper.valuesMap.get(profilePropertyType);
        if (!(propertyList == null)) {
            // Items are copied into this fragment's own list, which the adapter later wraps.
            items.addAll(propertyList);
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < items.size(); i++) {
                list.add(items.get(i).getTitle());
            }
            // Switches to no title while keeping the theme set just above; subclasses may override
            // this.
            setDialogStyle();
        } else {
            dismiss();
        }
    }

    protected void setDialogStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(PropertyType.class.getName(), profilePropertyType.ordinal());
        // Saves the position currently checked in the list, which may differ from the original
        // checkedItem.
        outState.putInt(KEY_SELECTED_ITEM_POSITION, listView.getCheckedItemPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) getView().findViewById(android.R.id.list);
        initAdapter();
        // Restored after initAdapter but before initData, so the restored position is the one that
        // gets checked.
        if (savedInstanceState != null) {
            int index = savedInstanceState.getInt(PropertyType.class.getName());
            profilePropertyType = PropertyType.values()[index];
            checkedItem = savedInstanceState.getInt(KEY_SELECTED_ITEM_POSITION);
        }
        initUI();
        initData();
    }

    private void initUI() {
        // The title view is looked up through the dialog rather than through getView.
        final TextView title = (TextView) getDialog().findViewById(ViewIds.dialog_title);
        title.setText(getString(PropertyHelper.getPropertyTitleResId(profilePropertyType)));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setVisibility(View.VISIBLE);
        positiveButton = (Button) getView().findViewById(ViewIds.dialog_positive_button);
        // The apply listener broadcasts the checked position; the negative button only dismisses.
        positiveButton.setOnClickListener(new ProfilePropertiesApplyListener(this));
        negativeButton = (Button) getView().findViewById(ViewIds.dialog_negative_button);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        // Depends on CHOICE_MODE_SINGLE, which initUI sets just before this runs.
        listView.setItemChecked(checkedItem, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_profile_properties, container, false);
    }

    private void initAdapter() {
        // The adapter wraps the items list filled in onCreate; that list is empty if onCreate
        // dismissed.
        listAdapter = new ChoiceAdapter(getActivity(), LayoutIds.list_item_multiple_choice, items);
        listView.setAdapter(listAdapter);
    }
}

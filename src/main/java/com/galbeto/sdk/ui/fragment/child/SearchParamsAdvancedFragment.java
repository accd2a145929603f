/*
 * Builds a flat checklist of race, hair colour and tattoo values, each group preceded by a title
 * row, and turns the checked values back into the advanced-params map of the shared search data.
 * The rows are AdvancedSearchItem objects held in items, which setAllItemsChecked, checkCheckboxes
 * and updateSearchData read or change. Selections reach searchData only when updateSearchData
 * runs; onEditFinish calls it before handing off to the base class.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.model.ProfileProperty.PropertyType;
import com.rey.material.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import tn.phoenix.api.models.data.Property;

public class SearchParamsAdvancedFragment extends BaseAdvancedSearchParamFragment {

    private AdvancedSearchAdapter adapter;
    CheckBox checkAllCheckbox;

    ArrayList<AdvancedSearchItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_params_advanced, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        items = new ArrayList<AdvancedSearchItem>();

        // Group order follows the key iteration of PropertyHelper.valuesMap; types other than the
        // three allowed ones are skipped.
        for (PropertyType rootProperty : PropertyHelper.valuesMap.keySet()) {
            if (!isPropertyTypeAllowed(rootProperty)) {
                continue;
            }

            int propertyNameId = PropertyHelper.getPropertyTitleResId(rootProperty);
            String title = getString(propertyNameId);

            // Title rows carry an empty id and a null property type; every loop over items filters
            // them out by type before touching propertyType.
            items.add(new AdvancedSearchItem(this, ItemType.TITLE, title, "", null, false));

            List<Property> properties = PropertyHelper.valuesMap.get(rootProperty);

            for (Property item : properties) {
                boolean isSelected = isSelected(rootProperty, item.getId());
                items.add(new AdvancedSearchItem(this, ItemType.ITEM, item.getTitle(), item.getId(), rootProperty, isSelected));
            }
        }

        ListView listView = (ListView) view.findViewById(ViewIds.search_params_advances_list);
        // The header must be added before setAdapter; it also creates checkAllCheckbox, which
        // checkCheckboxes below depends on.
        listView.addHeaderView(getHeader());
        adapter = createPropertiesAdapter();
        listView.setAdapter(adapter);

        View okButton = view.findViewById(ViewIds.ok_button);
        okButton.setOnClickListener(new OkClickListener(this));

        // With no saved advanced params, every row is unchecked and the result is written back, so
        // searchData ends up holding an empty map rather than null.
        if ((searchData != null)
                && ((searchData.getAdvancedParams() == null) || (searchData.getAdvancedParams().size() == 0))) {
            setAllItemsChecked(false);
            updateSearchData();
        }

        checkCheckboxes();
    }

    protected AdvancedSearchAdapter createPropertiesAdapter() {
        return new AdvancedSearchAdapter(this);
    }

    /**
     * True when any advanced-param entry whose key contains the type's key holds valueId among its
     * values. The key test is a substring match, so any key that contains the type key counts.
     */
    private boolean isSelected(PropertyType propertyType, String valueId) {
        boolean result = false;
        if (searchData != null && searchData.getAdvancedParams() != null && searchData.getAdvancedParams().size() > 0) {
            for (Entry<String, Map<String, String>> entry : searchData.getAdvancedParams().entrySet()) {
                if (!entry.getKey().contains(propertyType.getKey())) {
                    continue;
                }

                for (Entry<String, String> e : entry.getValue().entrySet()) {
                    if (valueId.equals(e.getValue())) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Rebuilds the map from scratch: one inner map per property-type key, keyed by consecutive
     * indices from "0" within that type. For example, two checked races and one checked tattoo
     * give the race key {"0": first id, "1": second id} and the tattoo key {"0": its id}; each
     * type keeps its own counter.
     */
    final void updateSearchData() {
        Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();

        int i = 0;
        int j = 0;
        int k = 0;

        for (AdvancedSearchItem item : items) {
            if (item.type == ItemType.TITLE || !item.selected) {
                continue;
            }

            if (!result.containsKey(item.propertyType.getKey())) {
                result.put(item.propertyType.getKey(), new HashMap<String, String>());
            }

            Map<String, String> map = result.get(item.propertyType.getKey());

            // Only the three types accepted by isPropertyTypeAllowed are handled here.
            switch (item.propertyType) {

                case ABOUT_RACE: {
                    map.put(String.valueOf(k), item.id);
                    k++;
                }
                break;

                case ABOUT_HAIR_COLOR: {
                    map.put(String.valueOf(j), item.id);
                    j++;
                }
                break;

                case ABOUT_TATTOO: {
                    map.put(String.valueOf(i), item.id);
                    i++;
                }
                break;
            }

        }

        searchData.setAdvancedParams(result);
    }

    private boolean isPropertyTypeAllowed(PropertyType type) {
        return PropertyType.ABOUT_RACE.equals(type)
                || PropertyType.ABOUT_HAIR_COLOR.equals(type)
                || PropertyType.ABOUT_TATTOO.equals(type);
    }

    private View getHeader() {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.list_item_advanced_search_item, null);

        checkAllCheckbox = (CheckBox) view.findViewById(ViewIds.advanced_criterias_item_checkbox);
        checkAllCheckbox.setOnClickListener(new CheckAllClickListener(this));
        TextView title = (TextView) view.findViewById(ViewIds.advanced_criterias_item_text);
        title.setTypeface(null, Typeface.BOLD);
        title.setText(getString(StringResourceIds.check_all));
        return view;
    }

    /**
     * Counts only ITEM rows: the check-all box is checked when none is unchecked, which includes
     * the case of no item rows at all.
     */
    final void checkCheckboxes() {
        int unchecked = 0;
        for (AdvancedSearchItem item : items) {
            if (item.type == ItemType.ITEM && !item.selected) {
                unchecked++;
            }
        }

        if (unchecked == 0) {
            checkAllCheckbox.setCheckedImmediately(true);
        } else {
            checkAllCheckbox.setCheckedImmediately(false);
        }
    }

    /**
     * Also flips title rows, whose flag no reader counts. notifyDataSetChanged redraws the list,
     * but searchData is not rebuilt; onViewCreated follows this call with updateSearchData.
     */
    final void setAllItemsChecked(boolean state) {
        for (AdvancedSearchItem item : items) {
            item.selected = state;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEditFinish() {
        // Writes the selections into searchData before the base class runs its own finish
        // handling.
        updateSearchData();
        super.onEditFinish();
    }
}

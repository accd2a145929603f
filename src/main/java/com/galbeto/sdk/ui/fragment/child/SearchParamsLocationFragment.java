/*
 * Lets the user pick a search distance of 25, 50 or 100 from a radio group and binds the location
 * section to the shared search data. setSearchData can arrive before or after the view exists, so
 * updateSearchUI runs from both setSearchData and onActivityCreated and does nothing while the
 * radio group is missing. fillSearchData writes the checked option back as a number.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.ui.widget.MaterialRadioGroup;
import com.galbeto.sdk.ui.widget.SearchParamsLocationSection;

public class SearchParamsLocationFragment extends BaseAdvancedSearchParamFragment {

    /**
     * Final int fields with constant initialisers are constant variables, which is why they can
     * serve as case labels in selectDistance.
     */
    protected final int DISTANCE_25 = 25;
    protected final int DISTANCE_50 = 50;
    protected final int DISTANCE_100 = 100;

    private MaterialRadioGroup distanceRadioGroup;
    private View okButton;

    private SearchParamsLocationSection searchParamsLocationSection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_params_location, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onViewCreated has already found the radio group, so a distance already in searchData
        // gets selected here.
        updateSearchUI();

        searchParamsLocationSection =
                (SearchParamsLocationSection) getView().findViewById(ViewIds.search_location_section);
        searchParamsLocationSection.bindSearchData(searchData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initDistanceSelector and the next line look up the same group, so the field is set even
        // if a subclass overrides initDistanceSelector.
        initDistanceSelector();

        distanceRadioGroup = (MaterialRadioGroup) view.findViewById(ViewIds.distance_group);
        okButton = view.findViewById(ViewIds.ok_button);
        okButton.setOnClickListener(new LocationOkClickListener(this));
    }

    protected void initDistanceSelector() {
        distanceRadioGroup = (MaterialRadioGroup) getView().findViewById(ViewIds.distance_group);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void updateSearchUI() {
        // A distance of zero or less leaves the group as laid out.
        if (searchData != null && searchData.getDistance() > 0 && distanceRadioGroup != null) {
            selectDistance(searchData.getDistance());
        }
    }

    @Override
    public void setSearchData(SearchData data) {
        super.setSearchData(data);
        updateSearchUI();
    }

    protected void selectDistance(int distance) {
        switch (distance) {
            case DISTANCE_25:
                distanceRadioGroup.check(ViewIds.search_distance_25);
                break;

            case DISTANCE_50:
                distanceRadioGroup.check(ViewIds.search_distance_50);
                break;

            case DISTANCE_100:
                distanceRadioGroup.check(ViewIds.search_distance_100);
                break;

            // Any other positive distance, such as 75, selects the 50 option.
            default:
                distanceRadioGroup.check(ViewIds.search_distance_50);
                break;
        }
    }

    final void fillSearchData() {
        if (searchData != null) {
            searchData.setDistance(getSelectedDistance());
        }
    }

    /**
     * Returns 0 when none of the three options is checked; fillSearchData then stores 0, which
     * updateSearchUI treats as no selection.
     */
    protected int getSelectedDistance() {
        int distance = 0;
        if (distanceRadioGroup.getCheckedId() == ViewIds.search_distance_25) {
            distance = DISTANCE_25;
        } else if (distanceRadioGroup.getCheckedId() == ViewIds.search_distance_50) {
            distance = DISTANCE_50;
        } else if (distanceRadioGroup.getCheckedId() == ViewIds.search_distance_100) {
            distance = DISTANCE_100;
        }

        return distance;
    }
}

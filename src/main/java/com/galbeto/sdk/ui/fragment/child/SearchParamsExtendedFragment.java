/*
 * Extends the search-criteria screen with two tappable rows, location and advanced, each opening a
 * child panel that slides in from the right over a child frame. The panels are child fragments
 * found by tag or created on demand; all of them share the same searchData object and report
 * through one edit-finish listener. getSearchData copies the current widget state into searchData.
 * A back press slides an open panel away, tells it editing has finished and refreshes the location
 * label. Geo-suggest replies are ignored here.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import tn.phoenix.api.models.data.profile.Gender;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.ui.widget.util.TranslationDirection;
import com.galbeto.sdk.ui.widget.util.ViewTranslationHelper;
import com.galbeto.sdk.ui.widget.util.ViewTranslator;

import tn.phoenix.api.actions.GeoSuggestAction;

public class SearchParamsExtendedFragment extends SearchParamsFragment {

    /**
     * These tags are both lookup keys in the child fragment manager and the cases createFragment
     * chooses between.
     */
    private final String SEARCH_LOCATION_CRITERIA_FRAGMENT_TAG = "search_location_criteria_fragment_tag";
    private final String SEARCH_ADVANCED_CRITERIA_FRAGMENT_TAG = "search_advanced_criteria_fragment_tag";

    ViewTranslator translator;
    private TextView locationTextView;
    /**
     * One listener instance is handed to every panel, new or restored.
     */
    private ActionCallback editFinishListener = new SearchParamsEditFinishListener(this);
    private FragmentManager fragmentManager;
    private BaseAdvancedSearchParamFragment currentAdvancedFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager nests the panels under this fragment, so they are saved and
        // restored along with it.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_criterias_extended, container, false);
    }

    @Override
    protected void initUI() {
        super.initUI();

        View locationParamsContainer = getView().findViewById(ViewIds.search_params_location);
        View advancedParamsContainer = getView().findViewById(ViewIds.search_params_advanced);

        locationParamsContainer.setOnClickListener(new SearchParamsTabClickListener(this, SEARCH_LOCATION_CRITERIA_FRAGMENT_TAG));
        advancedParamsContainer.setOnClickListener(new SearchParamsTabClickListener(this, SEARCH_ADVANCED_CRITERIA_FRAGMENT_TAG));

        initViewTranslationHelper();
    }

    private void initViewTranslationHelper() {
        // Slides the child frame from the right; show and hideIfShown on this translator open and
        // close the panels.
        translator = ViewTranslationHelper.createTranslator(TranslationDirection.RIGHT,
                getView().findViewById(ViewIds.search_params_child_frame), true);
    }

    @Override
    protected SearchData getSearchData() {
        Gender gender = genderSelector.getSelectedGender();
        searchData.setGender(gender);

        // Refreshes startAge and endAge from the range widget; it must come before they are copied
        // or older values would be stored.
        updateCurrentRange();

        searchData.setStartAge(startAge);
        searchData.setEndAge(endAge);

        searchData.setOnline(isOnlineChecked());
        searchData.setOnlyNew(isOnlyNewChecked());
        searchData.setSearchAll(isSearchAllChecked());

        return searchData;
    }

    protected boolean isOnlineChecked() {
        return isOnlineCheckBox.isChecked();
    }

    protected boolean isOnlyNewChecked() {
        return isOnlyNew.isChecked();
    }

    protected boolean isSearchAllChecked() {
        return checkboxAll.isChecked();
    }

    final void showAdvancedFragment(BaseAdvancedSearchParamFragment fragmentToShow, String fragmentToShowTag) {
        // A new transaction only when the panel differs from the one last shown; tapping the same
        // row again just slides it back in.
        if (!fragmentToShow.equals(currentAdvancedFragment)) {
            fragmentManager.beginTransaction()
                    .replace(ViewIds.search_params_child_frame, fragmentToShow, fragmentToShowTag)
                    .commit();

            // onBackPressed notifies this panel when it is closed.
            currentAdvancedFragment = fragmentToShow;
        }

        showAdvancedParamsContainer();
    }

    final BaseAdvancedSearchParamFragment findFragment(String fragmentToShowTag) {
        BaseAdvancedSearchParamFragment foundFragment = (BaseAdvancedSearchParamFragment) fragmentManager.findFragmentByTag(fragmentToShowTag);

        // A panel missing from the child manager is built fresh, and createFragment already
        // attaches the data and listener.
        if (foundFragment == null) {
            foundFragment = createFragment(fragmentToShowTag);
        } else {
            // A panel restored by the child manager has lost its search data and listener.
            foundFragment.setSearchData(searchData);
            foundFragment.setOnEditFinish(editFinishListener);
        }

        return foundFragment;
    }

    private BaseAdvancedSearchParamFragment createFragment(String fragmentToShowTag) {
        BaseAdvancedSearchParamFragment fragment;

        // Only the two tag constants are accepted; any other tag throws a RuntimeException.
        if (SEARCH_ADVANCED_CRITERIA_FRAGMENT_TAG.equals(fragmentToShowTag)) {
            fragment = createAdvancedSearchParamsFragment();
        } else if (SEARCH_LOCATION_CRITERIA_FRAGMENT_TAG.equals(fragmentToShowTag)) {
            fragment = new SearchParamsLocationFragment();
        } else {
            throw new RuntimeException("Cant create fragment. Unknown tag: " + fragmentToShowTag);
        }

        fragment.setSearchData(searchData);
        fragment.setOnEditFinish(editFinishListener);

        return fragment;
    }

    /**
     * Subclasses can override this to supply a different advanced panel.
     */
    protected SearchParamsAdvancedFragment createAdvancedSearchParamsFragment() {
        return new SearchParamsAdvancedFragment();
    }

    @Override
    protected void initOtherLocationView() {
        // The label changes only when a non-empty location exists; otherwise it keeps its previous
        // text. The view is looked up each time, since the fragment's view may have been recreated.
        if (searchData != null && !TextUtils.isEmpty(searchData.getLocation())) {
            locationTextView = (TextView) getView().findViewById(ViewIds.location);

            locationTextView.setText(searchData.getLocation());
        }
    }

    /**
     * Ignored in this fragment.
     *
     * @param geoSuggestAction
     */
    @Override
    public void onServerAction(GeoSuggestAction geoSuggestAction) {
        // SKIP
    }

    public void showAdvancedParamsContainer() {
        // Builds the translator on demand if a panel is shown before initUI ran; this needs the
        // fragment's view to exist.
        if (translator == null) {
            initViewTranslationHelper();
        }

        translator.show();
    }

    /**
     * @return true if the back press closed this fragment's child panel, false otherwise
     */
    public boolean onBackPressed() {
        boolean pressHandled = false;

        // Only when hideIfShown reports a panel was open does the press count as handled: the open
        // panel is told editing finished, then the location label is refreshed from searchData,
        // which the panel may have changed.
        if (translator != null && translator.hideIfShown()) {
            currentAdvancedFragment.onEditFinish();
            initOtherLocationView();
            pressHandled = true;
        }

        return pressHandled;
    }
}

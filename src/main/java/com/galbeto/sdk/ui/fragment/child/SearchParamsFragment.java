/*
 * Hosts the main search form (gender, age range, online, new and all flags, location) and two
 * slide-in child panels for location and advanced criteria, all working on one SearchData object.
 * The data comes from saved state or preferences, and a missing gender is filled from the current
 * user's looking-for gender. The widgets are then bound from it, and getSearchData copies widget
 * state back. Child panels are found by tag in the child fragment manager or created, and are
 * given the same searchData and an edit-finish callback. The SlideController then opens the child
 * frame. While the fragment is started, a SearchParamsChangedEvent re-runs the whole
 * initialisation.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.SearchParamsChangedEvent;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.manager.SearchManager;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.ui.fragment.SearchActionsListener;
import com.galbeto.sdk.ui.widget.AgeRangeSeekBar;
import com.galbeto.sdk.ui.widget.GenderSelector;
import com.galbeto.sdk.ui.widget.SearchParamsLocationSection;
import com.galbeto.sdk.ui.widget.util.SlideController;
import com.galbeto.sdk.ui.widget.util.SlideControllerFactory;
import com.galbeto.sdk.ui.widget.util.SlideDirection;
import com.galbeto.sdk.util.Logger;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class SearchParamsFragment extends Fragment implements SearchActionsListener {

    public static final String SEARCH_CRITERIAS_FRAGMENT_TAG = "search_criterias_fragment";
    private static final String EXTRA_SEARCH_PARAMS = "extra_search_params";

    protected final String TAG = "SearchFragment";

    private final String SEARCH_LOCATION_CRITERIA_FRAGMENT_TAG = "search_location_criteria_fragment_tag";
    private final String SEARCH_ADVANCED_CRITERIA_FRAGMENT_TAG = "search_advanced_criteria_fragment_tag";

    protected DatingApplication application;
    protected AppPreferences preferenceManager;
    protected SearchManager searchManager;
    private UserManager userManager;

    /**
     * Both listeners hold this fragment; the edit-finish callback is shared by the location
     * section and by every child panel.
     */
    protected View.OnClickListener searchButtonClickListener = new SearchButtonClickListener(this);
    private ActionCallback editFinishListener = new EditFinishListener(this);

    protected Button searchButton;

    protected GenderSelector genderSelector;
    protected AgeRangeSeekBar<Integer> ageSeekBar;
    protected TextView ageRangeView;
    private TextView ageRangeMin;
    private TextView ageRangeMax;
    /**
     * calcCurrentAgeRange and updateCurrentRange leave startAge <= endAge; initAgeValues copies
     * values without reordering them.
     */
    protected int startAge;
    protected int endAge;
    protected CompoundButton isOnlineCheckBox;
    protected CompoundButton isOnlyNew;
    protected CompoundButton checkboxAll;

    private FragmentManager fragmentManager;
    private BaseAdvancedSearchParamFragment currentAdvancedFragment;

	private final String FORMAT_AGE_RANGE = "%d - %d";

    protected SearchData searchData;
    protected SearchActionsListener searchActionsListener;

    private TextView locationTextView;

    /**
     * Created by initUI, and again by showAdvancedParamsContainer if it is still null.
     */
    SlideController translator;

    TrackingManager trackingManager;

    SearchActionsListener fragmentActions;

    public static SearchParamsFragment newInstance() {
        SearchParamsFragment fragment = new SearchParamsFragment();
        return fragment;
    }

    public SearchParamsFragment() {
    }

    /**
     * The managers are fetched here, before onActivityCreated reads them through initSearchParams.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentActions = getSearchFragmentActions();
        application = (DatingApplication) getActivity().getApplication();
        preferenceManager = application.getPreferencesManager();
        searchManager = application.getSearchManager();
        userManager = application.getUserManager();

        trackingManager = application.getTrackingManager();
    }

    protected SearchActionsListener getSearchFragmentActions() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_criterias, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initSearchParams uses getView(), which is set by now because onCreateView has returned.
        initSearchParams(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    protected void initSearchParams() {
        initSearchParams(null);
    }

    protected void initSearchParams(Bundle instanceSate) {
        Logger.debug(TAG, "Reading search params");

        // Saved state wins. With no bundle, as on an event-driven re-init, an existing searchData
        // is kept, and preferences are read only while it is still null.
        readSearchData(instanceSate);

        Profile creator = userManager.getCurrentUser();
        // The gender is filled only when searchData has none, and getLookingFor is dereferenced
        // without a check.
        if ((creator != null) && (searchData.getGender() == null)) {
            searchData.setGender(creator.getLookingFor().getGender());
        }

        initUI();
    }

    protected void readSearchData(Bundle instanceState) {
        if (instanceState != null) {
            searchData = instanceState.getParcelable(EXTRA_SEARCH_PARAMS);
        }

        if (searchData == null) {
            searchData = preferenceManager.getSearchData();
        }
    }

    /**
     * Event-bus callback, registered in onStart and unregistered in onStop; it rebinds every
     * widget from the current searchData.
     */
    public void onEvent(SearchParamsChangedEvent event) {
        initSearchParams();
    }

    @Override
    public void onStart() {
        super.onStart();
        application.getEventBus().register(this, SearchParamsChangedEvent.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getEventBus().unregister(this);
    }

    /**
     * Orders the two thumbs so that startAge <= endAge, e.g. a minimum of 40 and a maximum of 30
     * give 30 to 40.
     */
    protected void calcCurrentAgeRange() {
        int left = ageSeekBar.getSelectedMinValue();
        int right = ageSeekBar.getSelectedMaxValue();
        if (left < right) {
            startAge = left;
            endAge = right;
        } else {
            startAge = right;
            endAge = left;
        }
    }

    protected void initAgeRangeSelector() {
        ageSeekBar = (AgeRangeSeekBar<Integer>) getView().findViewById(ViewIds.search_menu_age);
        // Selectable ages span 18 to 79, with labelled ticks every ten years from 18 to 78.
        ageSeekBar.setRangeValues(18, 79);
        ageSeekBar.setTickValues(new Integer[]{18, 28, 38, 48, 58, 68, 78});

        ageSeekBar.setOnRangeChangeListener(new AgeRangeChangeListener(this));

        initAgeValues();

        ageSeekBar.setSelectedMinValue(startAge);
        ageSeekBar.setSelectedMaxValue(endAge);
    }

    protected void initAgeValues() {
        // Both ages zero means unset, and falls back to the SearchManager bounds; a single zero is
        // kept as it is.
        if ((searchData.getStartAge() == 0) && (searchData.getEndAge() == 0)) {
            startAge = searchManager.getMinAge();
            endAge = searchManager.getMaxAge();
        } else {
            startAge = searchData.getStartAge();
            endAge = searchData.getEndAge();
        }
    }

    /**
     * Every lookup uses getView(), so this must run after onCreateView. The location button may be
     * missing from the layout and is checked; the advanced button is not checked.
     */
    protected void initUI() {

        genderSelector = (GenderSelector) getView().findViewById(ViewIds.search_gender);
        if (searchData.getGender() != null) {
            genderSelector.setGender(searchData.getGender());
        }

        ageRangeView = (TextView) getView().findViewById(ViewIds.search_criterias_age_range);
        ageRangeMin = (TextView) getView().findViewById(ViewIds.age_range_min);
        ageRangeMax = (TextView) getView().findViewById(ViewIds.age_range_max);

        initAgeRangeSelector();
        refreshAgeRangeText();
        initOtherLocationView();
        initOnlineStatusSelector();

        searchButton = (Button) getView().findViewById(ViewIds.search_user_button);
        searchButton.setOnClickListener(searchButtonClickListener);

        View locationButton = getView().findViewById(ViewIds.search_params_location);
        View advancedButton = getView().findViewById(ViewIds.search_params_advanced);

        if (locationButton != null) {
            locationButton.setOnClickListener(new ShowChildClickListener(this, SEARCH_LOCATION_CRITERIA_FRAGMENT_TAG));
        }
        advancedButton.setOnClickListener(new ShowChildClickListener(this, SEARCH_ADVANCED_CRITERIA_FRAGMENT_TAG));

        initViewTranslationHelper();
        initLocationSection();
    }

    private void initViewTranslationHelper() {
        translator = SlideControllerFactory
                .create(SlideDirection.RIGHT, getView().findViewById(ViewIds.search_params_child_frame), true);
    }

    private void initLocationSection() {
        SearchParamsLocationSection section = (SearchParamsLocationSection) getView().findViewById(ViewIds.search_location_section);
        if (section != null) {
            section.setChangeListener(editFinishListener);
            section.bindSearchData(searchData);
        }
    }

    protected void initOnlineStatusSelector() {
        isOnlineCheckBox = (CompoundButton) getView().findViewById(ViewIds.search_user_is_online);
        isOnlineCheckBox.setChecked(searchData.isOnline());

        isOnlyNew = (CompoundButton) getView().findViewById(ViewIds.search_user_is_new);
        isOnlyNew.setChecked(searchData.isOnlyNew());

        // With neither filter on, search-all is switched on in searchData before the checkbox is
        // bound, so the box shows checked.
        if (!searchData.isOnline() && !searchData.isOnlyNew()) {
            searchData.setSearchAll(true);
        }
        checkboxAll = (CompoundButton) getView().findViewById(ViewIds.search_all);
        checkboxAll.setChecked(searchData.isSearchAll());
    }

    protected void refreshAgeRangeText() {
        // A layout has either one range label or separate min and max labels, chosen by whether
        // the range view exists; ages 25 and 40 show "25 - 40" or "25" and "40".
        if (ageRangeView != null) {
            ageRangeView.setText(String.format(FORMAT_AGE_RANGE, startAge, endAge));
        } else {
            ageRangeMin.setText(String.valueOf(startAge));
            ageRangeMax.setText(String.valueOf(endAge));
        }
    }

    protected void updateCurrentRange() {
        int left = ageSeekBar.getSelectedMinValue();
        int right = ageSeekBar.getSelectedMaxValue();
        if (left < right) {
            startAge = left;
            endAge = right;
        } else {
            startAge = right;
            endAge = left;
        }
    }

    protected void saveSearchPreferences() {
        preferenceManager.saveSearchData(searchData);
    }

    @Override
    public void onSearchClick(SearchData data) {
        if (searchActionsListener != null) {
            searchActionsListener.onSearchClick(data);
        }
    }

    /**
     * Copies widget state into searchData and returns that same object. Advanced params and
     * distance are not set here; the child panels write them into the searchData they were handed.
     */
    protected SearchData getSearchData() {
        Gender gender = genderSelector.getGender();
        searchData.setGender(gender);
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Skipped when there is no view, because getSearchData reads the widgets.
        if (getView() != null) {
            outState.putParcelable(EXTRA_SEARCH_PARAMS, getSearchData());
        }
        super.onSaveInstanceState(outState);
    }

    public void setSearchActionsListener(SearchActionsListener searchActionsListener) {
        this.searchActionsListener = searchActionsListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Child panels are managed by this fragment's own child manager, which also finds restored
        // panels by tag.
        fragmentManager = getChildFragmentManager();
    }

    /**
     * The frame is replaced only when a different panel is asked for; the same instance is simply
     * shown again, since Fragment equality is identity.
     */
    final void showAdvancedFragment(BaseAdvancedSearchParamFragment fragment, String tag) {
        if (!fragment.equals(currentAdvancedFragment)) {
            fragmentManager.beginTransaction().replace(ViewIds.search_params_child_frame, fragment, tag).commit();

            currentAdvancedFragment = fragment;
        }

        showAdvancedParamsContainer();
    }

    /**
     * Reuses a panel the child manager already holds under this tag, otherwise creates a new one.
     */
    final BaseAdvancedSearchParamFragment findAdditionalSearchFragment(String fragmentToShowTag) {
        BaseAdvancedSearchParamFragment f =
                (BaseAdvancedSearchParamFragment) fragmentManager.findFragmentByTag(fragmentToShowTag);

        if (f == null) {
            f = createFragment(fragmentToShowTag);
        } else {
            // A panel restored by the child manager has lost its search data and listener.
            f.setSearchData(searchData);
            f.setOnEditFinishListener(editFinishListener);
        }
        return f;
    }

    /**
     * Only the two tags used by initUI are known; any other tag throws.
     */
    private BaseAdvancedSearchParamFragment createFragment(String fragmentToShowTag) {
        BaseAdvancedSearchParamFragment f;
        if (SEARCH_ADVANCED_CRITERIA_FRAGMENT_TAG.equals(fragmentToShowTag)) {
            f = createAdvancedSearchParamsFragment();
        } else if (SEARCH_LOCATION_CRITERIA_FRAGMENT_TAG.equals(fragmentToShowTag)) {
            f = createSearchParamsLocationFragment();
        } else {
            throw new RuntimeException("Cant create fragment. Unknown tag: " + fragmentToShowTag);
        }
        //this call passes the current search data to the new fragment
        f.setSearchData(searchData);

        f.setOnEditFinishListener(editFinishListener);

        return f;
    }

    /**
     * Subclasses can override these two factories to supply other panel classes.
     */
    protected SearchParamsLocationFragment createSearchParamsLocationFragment() {
        return new SearchParamsLocationFragment();
    }

    protected SearchParamsAdvancedFragment createAdvancedSearchParamsFragment() {
        return new SearchParamsAdvancedFragment();
    }

    /**
     * The label is touched only when a non-empty location is set; otherwise its previous text
     * stays.
     */
    final void initOtherLocationView() {
        if (searchData != null && !TextUtils.isEmpty(searchData.getLocation())) {
            locationTextView = (TextView) getView().findViewById(ViewIds.location);

            if (locationTextView != null) {
                locationTextView.setText(searchData.getLocation());
            }
        }
    }

    /**
     * translator is still null if initUI has not run; open() slides the child frame in.
     */
    public void showAdvancedParamsContainer() {
        if (translator == null) {
            initViewTranslationHelper();
        }

        translator.open();
    }

    /**
     * While a panel is open, back is consumed: the panel runs its finish handling, the location
     * label is refreshed, and true is returned.
     */
    public boolean onBackPressed() {
        if (translator != null && translator.isOpen()) {
            currentAdvancedFragment.onEditFinish();
            initOtherLocationView();
            return true;
        }
        return false;
    }
}

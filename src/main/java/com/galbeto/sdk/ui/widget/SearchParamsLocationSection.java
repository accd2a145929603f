/*
 * Lets the user pick a country from a spinner and type a location into an autocomplete field. init
 * inflates the layout, reads the country names from the search manager, wires both inputs and
 * registers for geo-suggest server responses. That registration is renewed on attach and dropped
 * on detach. Choosing a country stores its key in the bound SearchData. suggestLocations sends
 * that key with a query, and the reply arrives in onServerAction, where it is sorted and replaces
 * the autocomplete list. bindSearchData must supply the data before a suggestion request, because
 * suggestLocations reads the bound country.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.manager.SearchManager;
import com.galbeto.sdk.model.LocationEntry;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.ui.fragment.child.ActionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tn.phoenix.api.actions.GeoSuggestAction;

public class SearchParamsLocationSection extends LinearLayout {

    /**
     * The bound search parameters. This is null until bindSearchData runs, and while it is null
     * country selections are not stored.
     */
    SearchData searchData;
    private Spinner countrySpinner;

    protected ArrayAdapter<String> countryAdapter;

    protected AutoCompleteTextView locationInput;

    ArrayAdapter<String> locationAdapter;
    /**
     * Country display names in spinner order. bindSearchData relies on this order to turn a stored
     * key back into a spinner position.
     */
    protected List<String> countries = new ArrayList<>();
    /**
     * The minimum number of typed characters before the drop-down appears. shouldFilter checks
     * against the same limit.
     */
    private final int threshold = 3;
    private NetworkManager eventBus;
    private SearchManager searchManager;
    ActionCallback changeListener;

    public SearchParamsLocationSection(Context context) {
        super(context);
        init(context);
    }

    public SearchParamsLocationSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchParamsLocationSection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflation comes first because both setup methods look up child views by id.
        inflate(context, getLayoutResId(), this);
        DatingApplication application = (DatingApplication) context.getApplicationContext();

        eventBus = application.getNetworkManager();
        searchManager = application.getSearchManager();
        // The list must be read before setupCountrySpinner, since the spinner's adapter is built
        // over it.
        countries = searchManager.getCountryNames();
        setupLocationInput();
        setupCountrySpinner();

        eventBus.registerServerAction(this, GeoSuggestAction.class);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unregistering first means a view registered in init and then attached ends up with a
        // single registration.
        eventBus.unregisterAllServerActions(this);
        eventBus.registerServerAction(this, GeoSuggestAction.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached, geo-suggest responses are no longer delivered to this view.
        eventBus.unregisterAllServerActions(this);
    }

    /**
     * A subclass may return another layout, but it must keep the same view ids.
     */
    protected int getLayoutResId() {
        return LayoutIds.section_search_params_location;
    }

    protected void setupCountrySpinner() {
        // The adapter wraps the countries list, so a spinner position equals an index into
        // countries.
        countryAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, countries);
        countryAdapter.setDropDownViewResource(LayoutIds.item_spinner_drop_down);

        countrySpinner = (Spinner) findViewById(ViewIds.search_country_input);
        countrySpinner.setClickable(true);
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setOnItemSelectedListener(countrySelectedListener);
        countrySpinner.setDropDownVerticalOffset((int)getResources().getDimension(DimensionIds.Search_Country_DropDown_Offset));
    }

    protected void setupLocationInput() {
        locationInput = (AutoCompleteTextView) findViewById(ViewIds.search_location_input);
        // The adapter starts empty; updateLocations replaces its contents with each set of
        // suggestions.
        locationAdapter = new ArrayAdapter<>(getContext(), LayoutIds.item_spinner_drop_down, new ArrayList<String>());
        locationInput.setAdapter(locationAdapter);
        locationInput.setOnItemClickListener(itemClickListener);
        locationInput.addTextChangedListener(textWatcher);
        // With a threshold of 3, the drop-down opens from the third typed character.
        locationInput.setThreshold(threshold);
        locationInput.setOnEditorActionListener(editorActionListener);
    }

    protected AdapterView.OnItemSelectedListener countrySelectedListener = new LocationItemSelectedListener(this);

    /**
     * Writes the country's key and notifies the listener only when search data is bound, but always
     * moves focus to the location field 200 ms later.
     */
    protected void onCountrySelected(final int position) {
        if (searchData != null) {
            searchData.setCountry(searchManager.getKeyByLocation(countryAdapter.getItem(position)));
            if (changeListener != null) {
                changeListener.onCompleted();
            }
        }
        locationInput.postDelayed(new LocationFocusRunnable(this), 200);
    }

    protected TextView.OnEditorActionListener editorActionListener = new LocationEditorActionListener(this);

    protected void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(locationInput.getWindowToken(), 0);
    }

    final void showKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(locationInput, 0);
    }

    /**
     * Returns true only when keyCode differs from before and the text has at least threshold
     * characters. For example, "Par" passes if the two numbers differ, while "Pa" never passes.
     */
    protected boolean shouldFilter(CharSequence text, int keyCode, int before) {
        return keyCode != before && (text.length() >= threshold);
    }

    private final TextWatcher textWatcher = new LocationTextWatcher(this);

    private AdapterView.OnItemClickListener itemClickListener = new LocationItemClickListener(this);

    /**
     * A result with an exception or a null list is ignored. Otherwise the suggestions are sorted
     * alphabetically, swapped into the adapter and filtered against the current text.
     */
    private void updateLocations(final List<String> locations, final Throwable exception) {
        if (exception == null && locations != null) {
            // The sort happens in place, so the list held by the response is reordered as well.
            Collections.sort(locations);
            final FragmentActivity context = (FragmentActivity) getContext();
            if (context != null) {
                if (locationAdapter == null) {
                    locationAdapter = new ArrayAdapter<>(context.getApplicationContext(), LayoutIds.list_item_text, locations);
                    locationInput.setAdapter(locationAdapter);
                } else {
                    // The same adapter instance is cleared and refilled. It is then set on the
                    // field again and notified so the field picks up the new items.
                    locationAdapter.clear();
                    locationAdapter.addAll(locations);
                    locationInput.setAdapter(locationAdapter);
                    locationAdapter.notifyDataSetChanged();
                }
                // Filtering against the text already typed matches the new suggestions without
                // waiting for another keystroke.
                locationAdapter.getFilter().filter(locationInput.getText());
            }
        }
    }

    /**
     * Requires non-null search data from bindSearchData. A search without a country is sent with
     * an empty key.
     */
    protected void suggestLocations(String query) {
        String key = searchData.getCountry();
        eventBus.suggestLocations(key == null? "" : key, query);
    }

    protected void selectCountry(int position) {
        // Guards against a call made before setupCountrySpinner has found the spinner.
        if (countrySpinner != null) {
            countrySpinner.setSelection(position, true);
        }
    }

    public String getLocationText() {
        return locationInput.getText().toString();
    }

    public void onServerAction(GeoSuggestAction action) {
        // Only successful actions are passed on; updateLocations still checks the exception and
        // the list.
        if (action.isSuccess()) {
            updateLocations(action.getResponse().getData().getLocations(), action.getException());
        }
    }

    public void bindSearchData(SearchData data) {
        this.searchData = data;
        if (data != null) {
            // The stored key is mapped to its display name and then to that name's position in
            // countries. An unknown key selects position 0.
            if (!TextUtils.isEmpty(data.getCountry())) {
                LocationEntry loc = searchManager.getLocationEntryByKey(data.getCountry());
                int index = loc != null ? countries.indexOf(loc.location) : 0;
                selectCountry(index);
            }
            if (!TextUtils.isEmpty(data.getLocation()) && locationInput != null) {
                locationInput.setText(data.getLocation());
                // Selects the whole restored text, so typing replaces it; for "Berlin" the range
                // is 0 to 6.
                locationInput.setSelection(0, data.getLocation().length());
            }
        }
    }

    /**
     * The listener is called from onCountrySelected, after the new country key has been stored.
     */
    public void setChangeListener(ActionCallback changeListener) {
        this.changeListener = changeListener;
    }
}

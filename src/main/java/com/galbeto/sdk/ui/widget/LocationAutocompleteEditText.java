/*
 * Text field that suggests locations as the user types. Text changes go to LocationTextWatcher2
 * and picked items to LocationItemClickListener2. searchLocation asks the network manager for
 * suggestions, and onServerAction receives them while the view is attached. Each response refills
 * the adapter and refilters it against the current text.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.manager.SearchManager;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.ui.fragment.child.ActionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tn.phoenix.api.actions.GeoSuggestAction;

public class LocationAutocompleteEditText extends AutoCompleteTextView {

    ActionCallback locationPicker;
    SearchData searchData;

    ArrayAdapter<String> adapter;

    private SearchManager searchManager;

    /**
     * The network manager both registers server actions and sends
     * the suggestion requests.
     */
    private NetworkManager networkManager;
    private AdapterView.OnItemClickListener itemClickListener = new LocationItemClickListener2(this);
    private final TextWatcher textWatcher = new LocationTextWatcher2(this);

    public LocationAutocompleteEditText(Context context) {
        super(context);
        init();
    }

    public LocationAutocompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationAutocompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        DatingApplication application = ((DatingApplication) getContext().getApplicationContext());
        networkManager = application.getNetworkManager();
        searchManager = application.getSearchManager();

        // Starts with an empty list so the dropdown has an adapter before any response arrives.
        adapter = new ArrayAdapter<String>(getContext(),
                LayoutIds.list_item_text, new ArrayList<String>());
        setAdapter(adapter);

        setOnItemClickListener(itemClickListener);
        addTextChangedListener(textWatcher);

        // Before Lollipop the background is tinted by wrapping it with DrawableCompat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            applyTint();
        }
    }

    private void applyTint() {
        Drawable wrapDrawable = DrawableCompat.wrap(getBackground());
        DrawableCompat.setTintList(wrapDrawable, getResources().getColorStateList(
                ResourceIds.color_element_old_api));
        setBackgroundDrawable(wrapDrawable);
    }

    public void onServerAction(GeoSuggestAction action) {
        // Failed actions are ignored, so earlier suggestions stay in the adapter.
        if (action.isSuccess()) {
            updateSuggestions(action.getResponse().getData().getLocations(), action.getException());
        }
    }

    private void updateSuggestions(List<String> suggests, Throwable throwable) {
        // A non-null error or a null list leaves the adapter untouched.
        if (throwable == null && suggests != null) {

            // Sorts the response list in place into natural String order.
            Collections.sort(suggests);

            if (adapter == null) {
                adapter = new ArrayAdapter<String>(getContext().getApplicationContext(), LayoutIds.list_item_text, suggests);
            } else {
                adapter.clear();
                adapter.addAll(suggests);
                adapter.notifyDataSetChanged();
            }
            setAdapter(adapter);
            // Refilters the new entries against the current text so the dropdown lists matches for
            // what is typed.
            adapter.getFilter().filter(getText());
        }
    }

    /**
     * True only for text of at least three characters where start differs from count; e.g. "Pari"
     * with start 3 and count 1 gives true, with start 1 and count 1 gives false, and "Pa" always
     * gives false.
     */
    final boolean shouldSearch(CharSequence s, int start, int count) {
        return start != count && s.length() >= 3;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Unregistering first keeps a repeated attach from registering this view twice.
        networkManager.unregisterAllServerActions(this);
        networkManager.registerServerAction(this, GeoSuggestAction.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        networkManager.unregisterAllServerActions(this);
    }

    protected void searchLocation(String query) {
        // The country key comes from searchData when it is set; a null or empty key is sent as an
        // empty string.
        String assumedCountry = null;
        if (searchData != null) {
            assumedCountry = searchManager.getKeyByLocation(searchData.getCountry());
        }

        networkManager.suggestLocations(TextUtils.isEmpty(assumedCountry) ? "" : assumedCountry, query);
    }
}

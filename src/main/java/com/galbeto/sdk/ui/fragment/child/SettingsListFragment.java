/*
 * Builds the settings menu from every SettingsItem value in declaration order and shows the
 * remaining titles in a ListView. FEEDBACK is dropped unless the current user is paid or female,
 * and SAFE_MODE is dropped unless the user's safe mode settings report it available. Setup runs in
 * onActivityCreated: the managers are fetched, initUI builds the item list and adapter, and then a
 * saved selection is restored. A click stores its row and passes it to the listener, and rows map
 * one to one onto settingsActions, so the listener can resolve them through getSettingsActions.
 * The listener is used without a null check in onResume and onItemClick, so setSettingListAction
 * has to run before the fragment resumes.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.ui.fragment.BaseContentFragment;
import com.galbeto.sdk.ui.fragment.SettingsItem;
import com.galbeto.sdk.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.SafeModeSettings;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Fragment for settings menu
 */
public class SettingsListFragment extends BaseContentFragment implements AdapterView.OnItemClickListener {

    public static final String FRAGMENT_TAG = "SETTINGS_FRAGMENT_TAG";

    private static final String SELECTED_LIST_POSITION = "selected_position";

    protected ListView listView;

    protected ArrayAdapter<String> adapter;

    private SettingsListActionListener settingListAction;

    protected TrackingManager trackingManager;

    /**
     * Holds the shown items in row order, so adapter row i displays the title of element i.
     */
    protected List<SettingsItem> settingsActions = new ArrayList<SettingsItem>();

    /**
     * Stays -1 until an item is clicked or a saved position is restored, and it is saved as-is.
     */
    private int selectedPosition = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);

        injectViewById(LayoutIds.fragment_settings_list);

        preferenceManager = getApplication().getPreferencesManager();
        trackingManager = getApplication().getTrackingManager();

        // initUI must run first, because restoring a selection checks a row on listView, which
        // initUI assigns.
        initUI();
        tryRestoreState(savedInstanceState);
    }

    protected void initUI() {
        listView = (ListView) getView().findViewById(android.R.id.list);

        // The item list is filled before getSettingsArray sizes its array from it.
        createSettingsList();
        String[] settingsArray = getSettingsArray();

        adapter = new ArrayAdapter<String>(getActivity(), LayoutIds.list_item_settings, settingsArray);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    protected String[] getSettingsArray() {
        String[] settingsArray = new String[settingsActions.size()];

        for (int i = 0; i < settingsActions.size(); i++) {
            settingsArray[i] = getString(settingsActions.get(i).getTitleResId());
        }
        return settingsArray;
    }

    @Override
    public void onResume() {
        super.onResume();

        settingListAction.onSettingsListResumed();
        // In portrait any checked row is cleared on each resume, but selectedPosition is kept and
        // is still saved.
        if (DisplayUtils.isPortrait(getApplication()))
            listView.clearChoices();
    }

    private void tryRestoreState(Bundle savedInstanceState) {
        // The key check leaves selectedPosition at -1 when the bundle has no saved position.
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_LIST_POSITION)) {
            selectedPosition = savedInstanceState.getInt(SELECTED_LIST_POSITION);
            // Only landscape marks the restored row as checked, while portrait just remembers it.
            if (DisplayUtils.isLandscape(getApplication()))
                selectListItem(selectedPosition);
        }
    }

    protected void createSettingsList() {
        // Clearing first keeps repeated calls from adding every item twice.
        settingsActions.clear();
        for (SettingsItem actions : SettingsItem.values()) {
            settingsActions.add(actions);
        }

        initFeedBackItem();

        // List.remove(Object) drops the first match and does nothing if the item is already gone.
        if (!isSafeModeAvailable())
        	settingsActions.remove(SettingsItem.SAFE_MODE);

    }
    
    protected void initFeedBackItem() {
        if(!isFeedbackAvailable())
        	settingsActions.remove(SettingsItem.FEEDBACK);
    }
    
    protected boolean isFeedbackAvailable(){
    	Profile profile = getApplication().getUserManager().getCurrentUser();
        // With no current user the item is hidden. An unpaid male user also gets false, while an
        // unpaid female user or any paid user gets true.
        return profile!=null && (profile.isPaid() || profile.getGender() == Gender.FEMALE);
    }


	private boolean isSafeModeAvailable() {
		Profile u = getApplication().getUserManager().getCurrentUser();
        boolean available = false;
        // Without a user or without safe mode settings, available stays false and SAFE_MODE is
        // removed.
        if (u != null) {
            SafeModeSettings safeModeSettings = u.getSafeModeSettings();
            if (safeModeSettings != null && safeModeSettings.isAvailable()) {
                available = true;
            }
        }
        return available;
	}
	
	 @Override
	    public void onStart() {
	        super.onStart();
	        // Tracked in onStart, so the screen is reported each time the fragment starts, not
	        // just once.
	        trackingManager.trackScreen(Pages.SETTINGS_LIST);
	    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved even while it is still -1, in which case restoring reads -1 back.
        outState.putInt(SELECTED_LIST_POSITION, selectedPosition);
        super.onSaveInstanceState(outState);
    }

    protected int getBottomMenuHeight() {
        return ((DatingApplication) getActivity().getApplication()).getFragmentMediator().getBottomMenuHeight();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        // The row index is passed on unchanged and serves as the settingsActions index.
        settingListAction.onSettingItemSelected(position);
    }

    /**
     * Method for landscape implementation.
     */
    private void selectListItem(int position) {
        listView.setItemChecked(position, true);
    }

    @Override
    public String getTagForFragment() {
        return FRAGMENT_TAG;
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_without_menu;
    }

    @Override
    protected boolean needSetFragmentAsCurrentContent() {
        return false;
    }

    @Override
    public String getLeftMenuItemId() {
        return "SETTINGS";
    }

    public void setSettingListAction(SettingsListActionListener settingListAction) {
        this.settingListAction = settingListAction;
    }

    public List<SettingsItem> getSettingsActions() {
        // Returns the field itself. The adapter shows a String array built from it, so later
        // changes to this list don't alter the displayed titles.
        return settingsActions;
    }

}

/*
 * Lists the signed-in user's editable profile properties and applies edits to a cloned copy of the
 * profile. The copy is cloned on the first list init while logged in, and it is kept across
 * recreation through the saved-state bundle together with a changed flag. Callers read the copy
 * back through getUserVCardCopy and the flag through isPropertiesChanged. A broadcast receiver
 * listens for the property dialog callback, TextHolder events carry description text, and
 * OwnProfileUpdatedEvent re-runs list init. The receiver and the event bus subscriptions live
 * between onStart and onStop.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.OwnProfileUpdatedEvent;
import com.galbeto.sdk.event.TextHolder;
import com.galbeto.sdk.listener.PropertyClickListener;
import com.galbeto.sdk.model.EditableItem;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.model.ProfileProperty.PropertyType;
import com.galbeto.sdk.ui.adapter.EditableItemAdapter;
import com.galbeto.sdk.ui.fragment.AbstractListFragment;
import com.galbeto.sdk.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Profile;

public class OwnPropertiesFragment extends AbstractListFragment<EditableItem> {

	public static String TAG = OwnPropertiesFragment.class.getSimpleName();

	/**
	 * Bundle keys under which the profile copy and the changed flag are saved and restored.
	 */
	private final String STATE_KEY_VCARD_COPY = "STATE_KEY_VCARD";
	private final String STATE_KEY_IS_CHANGED = "STATE_KEY_IS_CHANGED";

	private TextView headerText;
	/**
	 * Zero means no custom layout, and getLayoutId then falls back to the default.
	 */
	private int customLayoutId;

	protected View headerView;
	/**
	 * Working copy that receives every edit made on this screen, instead of the user manager's
	 * current user.
	 */
	protected Profile userVCardCopy;
	/**
	 * Set by onDescriptionChanged and saved with the copy.
	 */
	protected boolean isChanged;
	protected Resources resources;

    protected AdapterView.OnItemClickListener itemClickListener = new OwnPropertiesItemClickListener(this);

    private BroadcastReceiver propertyReceiver = new OwnPropertiesChangeReceiver(this);

    private View.OnClickListener editDescriptionClickListener = new OwnPropertiesEditClickListener(this);

    private View.OnClickListener editLocationClickListener = new OwnPropertiesSecondEditClickListener(this);

    private View.OnClickListener birthdayClickListener = new OwnPropertiesBirthDateClickListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Cached when the fragment attaches; every item builder reads strings from it.
		resources = getResources();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restored only when the key exists; on a first creation the bundle is null and
		// initListView clones the copy instead.
		if (savedInstanceState != null && savedInstanceState.containsKey(STATE_KEY_VCARD_COPY)) {
			userVCardCopy = (Profile)savedInstanceState.getParcelable(STATE_KEY_VCARD_COPY);
			isChanged = savedInstanceState.getBoolean(STATE_KEY_IS_CHANGED, false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}

	protected int getLayoutId(){
		// For example, a customLayoutId of 0 gives fragment_own_properties.
		return customLayoutId != 0 ? customLayoutId : LayoutIds.fragment_own_properties;
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new EditableItemAdapter(activity, createItems());
	}

	@Override
	protected void setListViewAdapter() {
		// The header count check stops a second header when the list is initialised again, and the
		// header goes in before the adapter, which ListView requires on older platform versions.
		if(getListView().getHeaderViewsCount() == 0 && headerView != null){
			getListView().addHeaderView(headerView);
		}
		super.setListViewAdapter();
	}

	@Override
	protected void initListView() {
		// When the user is not logged in nothing happens: no copy is made and the list stays
		// uninitialised.
		if (application.getNetworkManager().isLoggedIn()) {
			// An existing copy, restored or from an earlier init, is kept so that unsaved edits
			// survive re-initialisation.
			if (userVCardCopy == null) {
				userVCardCopy = userManager.getCurrentUser().clone();
			}
			processInitListView();
		}
	}

	protected void processInitListView(){
		super.initListView();

		headerText = (TextView) getView().findViewById(ViewIds.user_info_header);
		if(headerText != null && userVCardCopy != null){
			// For example, login "sam" and age 30 give the header "sam, 30".
			headerText.setText(userVCardCopy.getLogin() + ", " + userVCardCopy.getAge());
		}
	}

	@Override
	protected AdapterView.OnItemClickListener getOnListItemClickListener() {
		return itemClickListener;
	}

	protected void refreshChangedProperty(Intent intent) {
		// The intent carries the PropertyType ordinal under the class name key, and values() maps
		// it back; an ordinal out of range throws.
		int propIdx = intent.getExtras().getInt(PropertyType.class.getName());
		PropertyType propertyType = PropertyType.values()[propIdx];
		int valueId = intent.getExtras().getInt("position");

		// "position" indexes the value list for that type, and its id and title are copied in
		// place onto the copy's property; the list itself is not rebuilt here.
		Property property = PropertyHelper.valuesMap.get(propertyType).get(valueId);
		Property mineProperty = PropertyHelper.getPropertyByType(propertyType, userVCardCopy);
		mineProperty.setId(property.getId());
		mineProperty.setTitle(property.getTitle());
	}

	@Override
	public void onStart() {
		// From Android 13 the not-exported flag is passed, so only broadcasts from this app reach
		// the receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			getActivity().registerReceiver(propertyReceiver, new IntentFilter("com.galbeto.sdk.ui.dialog.ProfilePropertiesDialog.ACTION_PROPERTY_CALLBACK"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			getActivity().registerReceiver(propertyReceiver, new IntentFilter("com.galbeto.sdk.ui.dialog.ProfilePropertiesDialog.ACTION_PROPERTY_CALLBACK"));
		}
		super.onStart();

		// Subscribes to both event types, which arrive at the matching onEvent methods below.
		application.getEventBus().register(this, OwnProfileUpdatedEvent.class, TextHolder.class);
	}

	@Override
	public void onStop() {
		// Mirrors the registration in onStart; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		getActivity().unregisterReceiver(propertyReceiver);
		super.onStop();

		application.getEventBus().unregister(this);
	}

	protected String checkForEmpty(String locationStr) {
		return PropertyHelper.checkForEmpty(locationStr, getDefaultPropertyString());
	}

	protected String getDefaultPropertyString(){
		return resources.getString(StringResourceIds.self_profile_property_not_given);
	}

	private PropertyClickListener getPropertyClickListener(final PropertyType propType, final Property property,
			final Profile userProfile) {
		// The listener is built from the activity, the property type and the property taken from
		// the copy.
		return new PropertyClickListener(getActivity(), propType, property);
	}

	protected String getPropertyValue(PropertyType propertyType, Profile userProfile) {
		return PropertyHelper.getOwnPropertyValue(propertyType, userProfile, resources.getString(StringResourceIds.self_profile_property_not_given));
	}

	protected EditableItem createBirthdayItem() {
		final String label = resources.getString(StringResourceIds.birth_date);
		String valueStr = null;
		// A missing birthday is passed to checkForEmpty as an empty string instead of being
		// formatted.
		if (userVCardCopy.getBirthday() == null) {
			valueStr = checkForEmpty("");
		} else {
			// The date is formatted by AppUtils.formatMediumDate from its epoch milliseconds.
			valueStr = AppUtils.formatMediumDate(userVCardCopy.getBirthday().getTime(), getActivity());
		}

		EditableItem item = new EditableItem(label, valueStr, birthdayClickListener);
		return item;
	}

	protected EditableItem createDescriptionItem() {
		final String label = resources.getString(getDescriptionLabelResId());
		final String valueStr = checkForEmpty(userVCardCopy.getDescription());
		final EditableItem item = new EditableItem(label, valueStr, editDescriptionClickListener);
		// The not-given text is also stored on the item as its default value.
		item.setDefaultValue(getDefaultPropertyString());

		return item;
	}

	protected int getDescriptionLabelResId(){
		return StringResourceIds.description;
	}

	public void onEvent(TextHolder event) {
		onDescriptionChanged(event.getText());
	}

	protected EditableItem createDialogItem(int labelResId, PropertyType propType) {
		final String label = resources.getString(labelResId);
		final String valueStr = getPropertyValue(propType, userVCardCopy);
		final Property property = PropertyHelper.getPropertyByType(propType, userVCardCopy);
		EditableItem item = null;
		// A property the copy lacks yields null, and addEditableItem then drops that row.
		if (property != null) {
			PropertyClickListener listener = getPropertyClickListener(propType, property, userVCardCopy);
			item = new EditableItem(label, valueStr, listener);
		}

		return item;
	}

	protected EditableItem createHeightItem() {
		return createDialogItem(StringResourceIds.height, PropertyType.ABOUT_HEIGHT);
	}

	protected EditableItem createBodyItem() {
		return createDialogItem(StringResourceIds.body, PropertyType.ABOUT_BUILD);
	}

	protected EditableItem createSexualOrientationItem() {
		return createDialogItem(StringResourceIds.orientation, PropertyType.ABOUT_ORIENTATION);
	}

	protected EditableItem createMaritalStatus() {
		return createDialogItem(StringResourceIds.marital_status, PropertyType.ABOUT_FAMILY_STATUS);
	}

	protected EditableItem createSmokeItem() {
		return createDialogItem(StringResourceIds.smoke, PropertyType.ABOUT_SMOKER);
	}

	protected EditableItem createDrinkItem() {
		return createDialogItem(StringResourceIds.drink, PropertyType.ABOUT_DRINK);
	}

	protected EditableItem createLocationItem() {
		final String label = resources.getString(StringResourceIds.location);
		// The location comes from the current user's geo data, not from the edited copy.
		String locationStr = application.getUserManager().getCurrentUser().getGeo().getCity();

		// The city is not passed through checkForEmpty, so it is shown exactly as the geo data
		// holds it.
		EditableItem item = new EditableItem(label, locationStr, editLocationClickListener);
		return item;
	}

	protected EditableItem createChildrenItem() {
		return createDialogItem(StringResourceIds.children, PropertyType.ABOUT_CHILDREN);
	}

	@Override
	protected List<EditableItem> createItems() {
		// The order of these calls is the row order of the list.
		List<EditableItem> items = new ArrayList<EditableItem>();
		addEditableItem(items, createDescriptionItem());
		addEditableItem(items, createBirthdayItem());
		addEditableItem(items, createLocationItem());
		addEditableItem(items, createHeightItem());
		addEditableItem(items, createBodyItem());
		addEditableItem(items, createSexualOrientationItem());
		addEditableItem(items, createMaritalStatus());
		addEditableItem(items, createSmokeItem());
		addEditableItem(items, createDrinkItem());
		addEditableItem(items, createChildrenItem());

		return items;
	}

	protected void addEditableItem(List<EditableItem> items, EditableItem item){
		// Null items from createDialogItem are skipped, so the list can hold fewer than ten rows.
		if(item != null){
			items.add(item);
		}
	}


    protected void trackClickAction(GATracking.Label label){
        application.getTrackingManager().trackEvent(GATracking.Category.SELF_PROFILE, GATracking.Action.CLICK, label);
    }

	final void showMessage(int textRes) {
		Toast toast = Toast.makeText(getActivity(), textRes, Toast.LENGTH_SHORT);
		toast.show();
	}

	protected void updateData() {
		((EditableItemAdapter) adapter).setItems(createItems());
		// Rows are rebuilt from the copy each time, so every change to the copy shows only after
		// this runs.
		adapter.notifyDataSetChanged();
	}

	public boolean isPropertiesChanged() {
		return isChanged;
	}

	public Profile getUserVCardCopy() {
		return userVCardCopy;
	}

	public void onEvent(final OwnProfileUpdatedEvent event) {
		// Re-runs list init; an existing copy is reused rather than cloned again.
		initListView();
	}

	public void setHeaderView(View headerView) {
		this.headerView = headerView;
	}

	public void onDescriptionChanged(String text) {
		userVCardCopy.setDescription(text);
		// Marks the copy as edited, then rebuilds the rows so the new description shows.
		isChanged = true;
		updateData();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved before super so the bundle carries the copy and the flag that onActivityCreated
		// restores.
		outState.putParcelable(STATE_KEY_VCARD_COPY, userVCardCopy);
		outState.putBoolean(STATE_KEY_IS_CHANGED, isChanged);
		super.onSaveInstanceState(outState);
	}

    public void setCustomLayoutId(final int layoutId) {
        this.customLayoutId = layoutId;
    }

}

/*
 * Shows a profile as a list of labeled rows, each with an icon, under a header of login and age,
 * and chooses between a remarketing banner and a looking-for banner. bindUser stores the profile
 * and, once the view exists, runs initListView again. createItems supplies the rows from
 * generateUserPropertiesList, and createAdapter wraps them in a PropertyListAdapter. Each row
 * comes from its own protected getter, which subclasses may override; a getter returns null to
 * leave its row out, and addPropertyItem skips nulls. LeaveRoomEvent arrives only between onStart
 * and onStop, and the footer spacer follows the bottom menu height.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.model.PropertyItem;
import com.galbeto.sdk.model.ProfileProperty.PropertyType;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.ui.adapter.PropertyListAdapter;
import com.galbeto.sdk.ui.fragment.AbstractListFragment;
import com.galbeto.sdk.ui.widget.banner.LookingForBanner;
import com.galbeto.sdk.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class UserInfoFragment extends AbstractListFragment<PropertyItem> implements BannerDataBinder {
    /**
     * The profile being shown, null until bindUser sets it. The row getters read it without null
     * checks, so rows must only be built once it is set.
     */
    protected Profile user;

    private TextView headerText;
    /**
     * Found in initListView before loadBanner is called; bindBannerData writes into it.
     */
    private BannerImageView remarketingBanner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    /**
     * Layout inflated by onCreateView; subclasses may return another one, and the lookups below
     * use its view ids.
     */
    protected int getLayoutId() {
        return LayoutIds.fragment_user_info;
    }

    @Override
    protected void initListView() {
        // Banner and list setup need both a bound profile and an inflated view; without either,
        // this part is skipped.
        if (user != null && getView() != null) {
            super.initListView();

            remarketingBanner = (BannerImageView) getView().findViewById(ViewIds.remarketing_banner);
            View lookingForBanner = getLookingForBanner();

            RemarketingManager remarketingManager = application.getRemarketingManager();
            // The MENU remarketing banner is tried only on every fifth login index and only when
            // the manager allows that zone. Index 10 gives 10 % 5 == 0, so the banner loads and
            // the looking-for banner is hidden. Index 7 hides the remarketing banner and sets up
            // the looking-for banner instead.
            if (application.getPreferencesManager().getLoginIndex() % 5 == 0 && remarketingManager.canShowZone(RemarketingZone.MENU)) {
                remarketingManager.loadBanner(this, RemarketingZone.MENU);
                if (lookingForBanner != null) {
                    lookingForBanner.setVisibility(View.GONE);
                }
            } else {
                if (remarketingBanner != null) {
                    remarketingBanner.setVisibility(View.GONE);
                }
                initLookingForBanner();
            }
        }
        // The header reads login, comma, age, such as "user1, 29"; it is left unchanged when no
        // profile is bound.
        headerText = (TextView) getView().findViewById(ViewIds.user_info_header);
        if (headerText != null && user != null) {
            headerText.setText(user.getLogin() + ", " + user.getAge());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so onEvent runs only while the fragment is
        // started.
        application.getEventBus().register(this, LeaveRoomEvent.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getEventBus().unregister(this, new Class[]{LeaveRoomEvent.class});
    }

    /**
     * After leaving a room the looking-for banner is set up again; this is skipped without a
     * profile, because isLookingForExists reads it.
     */
    public void onEvent(LeaveRoomEvent event) {
        if (user != null) {
            initLookingForBanner();
        }
    }

    protected View getLookingForBanner() {
        return getView().findViewById(ViewIds.looking_for_banner);
    }

    @Override
    public void bindBannerData(String uri) {
        remarketingBanner.bindBannerData(uri);
    }

    @Override
    protected List<PropertyItem> createItems() {
        return generateUserPropertiesList();
    }

    /**
     * Before the fragment is added or has a view, only the profile is stored; after that, the list
     * and banners are rebuilt at once.
     */
    public void bindUser(Profile user) {
        this.user = user;
        if (isAdded() && getView() != null) {
            initListView();
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return createInfoAdapter();
    }

    /**
     * Does nothing when the layout has no looking_for_banner or it is not a LookingForBanner. With
     * no looking-for criteria the banner shows the active user manager's looking-for link text;
     * with criteria it is hidden.
     */
    protected void initLookingForBanner() {
        View view = getView().findViewById(ViewIds.looking_for_banner);
        if (view instanceof LookingForBanner) {
            LookingForBanner banner = (LookingForBanner) view;
            if (banner != null) {
                if (!isLookingForExists()) {
                    banner.setText(application.getActiveUserManager().getLookingForLink());
                } else {
                    banner.hide();
                }
            }
        }
    }

    /**
     * Criteria count as present when the location is non-empty or the minimum age is above zero.
     * Location "" with ageFrom 0 gives false, while an empty location with ageFrom 18 gives true.
     */
    protected boolean isLookingForExists() {
        return user.getLookingFor() != null && (!TextUtils.isEmpty(user.getLookingFor().getLocation()) || user.getLookingFor().getAgeFrom() > 0);
    }

    @Override
    protected AdapterView.OnItemClickListener getOnListItemClickListener() {
        // No item click listener is supplied for the property rows.
        return null;
    }

    protected BaseAdapter createInfoAdapter() {
        return new PropertyListAdapter(getActivity(), items);
    }

    /**
     * Sets the height of the footer placeholder view, if the layout has one.
     */
    public void setFooterDummyHeight(int height) {
        if (getView() != null) {
            View footerDummy = getView().findViewById(ViewIds.footer_dummy);
            if (footerDummy != null) {
                // The height is set on the existing layout params, so requestLayout is what
                // applies it.
                footerDummy.getLayoutParams().height = height;
                footerDummy.requestLayout();
            }
        }
    }

    /**
     * The label comes from the resource id and the value goes through checkForEmpty. When that
     * returns null, this method returns null, so addPropertyItem leaves the row out.
     */
    protected PropertyItem getPropertyItem(int resId, String value, int imageId) {
        PropertyItem item;
        String key = getString(resId);
        String checkedValue = checkForEmpty(value);

        if (checkedValue != null) {
            item = new PropertyItem(key, checkedValue, imageId);
        } else {
            item = null;
        }
        return item;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The footer spacer height is set from the bottom menu height here, and again on every
        // resume.
        updateFooterDummyHeight();
    }

    private void updateFooterDummyHeight() {
        setFooterDummyHeight(application.getFragmentMediator().getBottomMenuHeight());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFooterDummyHeight();
    }

    protected void addPropertyItem(List<PropertyItem> result, PropertyItem item) {
        if (item != null) {
            result.add(item);
        }
    }

    /**
     * No row for a null or empty description. The value is trimmed only after that check, so a
     * whitespace-only description reaches checkForEmpty as an empty string.
     */
    protected PropertyItem getDescriptionItem() {
        return !TextUtils.isEmpty(user.getDescription()) ? getPropertyItem(StringResourceIds.description, user.getDescription().trim(),
                AppDrawables.ic_profile_description) : null;
    }

    /**
     * No row without a birthday; otherwise the date is formatted in the medium date style.
     */
    protected PropertyItem getBirthDateItem() {
        return user.getBirthday() != null ? getPropertyItem(StringResourceIds.birth_date,
                AppUtils.formatMediumDate(user.getBirthday().getTime(), application),
                AppDrawables.ic_profile_birth_date) : null;
    }

    /**
     * This row and the property rows after it take their value from getPropertyValue, which hands
     * PropertyHelper the not-given text as its fallback.
     */
    protected PropertyItem getHeightItem() {
        return getPropertyItem(StringResourceIds.height,
                getPropertyValue(PropertyType.ABOUT_HEIGHT, user),
                AppDrawables.ic_profile_hight);
    }

    protected PropertyItem getBodyItem() {
        // The male icon is used only for Gender.MALE; every other gender value, null included,
        // gets the female icon.
        int imageResId = (user.getGender() == Gender.MALE) ? AppDrawables.ic_profile_body_male : AppDrawables.ic_profile_body_female;
        return getPropertyItem(StringResourceIds.body,
                getPropertyValue(PropertyType.ABOUT_BUILD, user),
                imageResId);
    }

    protected PropertyItem getSexualOrientationItem() {
        return getPropertyItem(StringResourceIds.orientation,
                getPropertyValue(PropertyType.ABOUT_ORIENTATION, user),
                AppDrawables.ic_profile_orientation);
    }

    protected PropertyItem getMaritalStatusItem() {
        return getPropertyItem(StringResourceIds.marital_status,
                getPropertyValue(PropertyType.ABOUT_FAMILY_STATUS, user),
                AppDrawables.ic_profile_marital_status);
    }

    protected PropertyItem getSmokeItem() {
        return getPropertyItem(StringResourceIds.smoke,
                getPropertyValue(PropertyType.ABOUT_SMOKER, user),
                AppDrawables.ic_profile_smoke);
    }

    protected PropertyItem getDrinkItem() {
        return getPropertyItem(StringResourceIds.drink,
                getPropertyValue(PropertyType.ABOUT_DRINK, user),
                AppDrawables.ic_profile_drink);

    }

    protected PropertyItem getChildrenItem() {
        return getPropertyItem(StringResourceIds.children,
                getPropertyValue(PropertyType.ABOUT_CHILDREN, user),
                AppDrawables.ic_profile_children);
    }

    /**
     * Called only when getLookingFor is non-null. There is no row while ageFrom is 0; ageFrom 25
     * and ageTo 35 give "25 - 35".
     */
    protected PropertyItem getLookingForAgeItem() {
        int ageFrom = user.getLookingFor().getAgeFrom();
        int ageTo = user.getLookingFor().getAgeTo();
        return (ageFrom != 0) ? getPropertyItem(StringResourceIds.match_age,
                ageFrom + " - " + ageTo,
                AppDrawables.ic_profile_match) : null;
    }

    /**
     * Called only when getLookingFor is non-null. An empty or null location shows the not-given
     * text; otherwise miles_from is formatted with the distance first and then the location.
     */
    protected PropertyItem getMilesFromItem() {
        String location = user.getLookingFor().getLocation();
        String value;
        if (TextUtils.isEmpty(location)) {
            value = application.getString(StringResourceIds.self_profile_property_not_given);
        } else {
            value = String.format(
                    application.getString(StringResourceIds.miles_from),
                    user.getLookingFor().getDistance(), location);
        }
        return getPropertyItem(StringResourceIds.looking_for, value, AppDrawables.ic_profile_looking_for);
    }

    /**
     * Creates list of user properties
     *
     * @return list of user properties
     */
    public List<PropertyItem> generateUserPropertiesList() {
        // Rows keep this fixed order; a getter that returns null just makes the list shorter, with
        // no empty slot.
        List<PropertyItem> properties = new ArrayList<PropertyItem>();

        addPropertyItem(properties, getDescriptionItem());
        addPropertyItem(properties, getBirthDateItem());
        addPropertyItem(properties, getHeightItem());
        addPropertyItem(properties, getBodyItem());
        addPropertyItem(properties, getSexualOrientationItem());
        addPropertyItem(properties, getMaritalStatusItem());
        addPropertyItem(properties, getSmokeItem());
        addPropertyItem(properties, getDrinkItem());
        addPropertyItem(properties, getChildrenItem());

        // The two looking-for rows read getLookingFor without checks, so they are built only when
        // it is set.
        if (user.getLookingFor() != null) {
            addPropertyItem(properties, getLookingForAgeItem());
            addPropertyItem(properties, getMilesFromItem());
        }
        return properties;
    }

    /**
     * Returns the profile's value for the property type, passing the not-given text as the
     * fallback.
     */
    protected String getPropertyValue(PropertyType type, Profile user) {
        return PropertyHelper.getUserInfoValue(type, user, application.getString(StringResourceIds.self_profile_property_not_given));
    }

    /**
     * Applies PropertyHelper.checkForEmpty with the not-given text; getPropertyItem drops the row
     * when this returns null.
     */
    protected String checkForEmpty(String value) {
        return PropertyHelper.checkForEmpty(value, application.getString(StringResourceIds.self_profile_property_not_given));
    }
}

/*
 * Sends the whole editable profile of the given user to the update_profile endpoint.
 * onRequestCreate writes the text fields, then the birthday split into parts, the interests and
 * the optional location fields. It ends with the age range and every non-null profile property,
 * where each property's key comes from its PropertyTypeMS and its value is the property's id.
 */
package tn.multisite.api.actions;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.PropertyTypeMS;
import tn.multisite.api.data.ServerMsResponse;
import tn.multisite.api.data.UserMs;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.Property;

public class UpdateProfileMsAction extends ServerMsAction<ServerMsResponse<UserMs>> {

    private final UserMs currentUser;

    public UpdateProfileMsAction(UserMs currentUser) {
        this.currentUser = currentUser;
    }

    @Override
    public String getUrl() {
        return "update_profile";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // Screen name, email and description are always put, even when null.
        additionalParams.put("screenname", new SingleParamValue<>(currentUser.getScreenname()));
        additionalParams.put("email", new SingleParamValue<>(currentUser.getEmail()));
        additionalParams.put("desc", new SingleParamValue<>(currentUser.getDescription()));


        // The birthday must be non-null, or setTime throws. The parts are read in the device's
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentUser.getBirthday());
        additionalParams.put("birthday_year", new SingleParamValue<>(calendar.get(Calendar.YEAR)));
        // Calendar.MONTH counts from zero, so a March birthday gives 2 and is sent as 3.
        additionalParams.put("birthday_month", new SingleParamValue<>(calendar.get(Calendar.MONTH) + 1));
        additionalParams.put("birthday_day", new SingleParamValue<>(calendar.get(Calendar.DAY_OF_MONTH)));

        int[] interests = currentUser.getInterests();
        if (interests != null) {
            // Each interest id becomes a key such as "&interests[5]", leading ampersand included,
            // with value 1. A null array sends no interests.
            for(int i=0; i < interests.length; i++)
            {
                additionalParams.put(String.format("&interests[%s]", interests[i]), new SingleParamValue<>(1));
            }
        }

        // The country of birth, country and city are put only when non-empty, so an empty value
        // leaves that key out.
        if (!TextUtils.isEmpty(currentUser.getCountryOfBirth())) {
            additionalParams.put("country_of_birth", new SingleParamValue<>(currentUser.getCountryOfBirth()));
        }

        if (!TextUtils.isEmpty(currentUser.getCountry())) {
            additionalParams.put("country", new SingleParamValue<>(currentUser.getCountry()));
        }

        if (!TextUtils.isEmpty(currentUser.getCity())) {
            additionalParams.put("city", new SingleParamValue<>(currentUser.getCity()));
        }

        // The minimum and maximum preferred ages are always put.
        additionalParams.put("age_pr_min", new SingleParamValue<>(currentUser.getAgePrMin()));
        additionalParams.put("age_pr_max", new SingleParamValue<>(currentUser.getAgePrMax()));

        // Each property is skipped when null. Otherwise it is sent under its type's key with the
        // property's id.
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_BUILD, currentUser.getBuild());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_DRINK, currentUser.getDrinker());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_EDUCATION, currentUser.getEducation());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_EMPLOYMENT, currentUser.getEmployment());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_FAMILY_STATUS, currentUser.getFamilystatus());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_POLITICS, currentUser.getPolitics());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_RELIGION, currentUser.getReligion());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_ORIENTATION, currentUser.getSexuality());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_SMOKER, currentUser.getSmoker());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_CHILDREN, currentUser.getChildren());

        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_HEIGHT, currentUser.getHeight());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_HAIRCOL, currentUser.getHaircol());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_RACE, currentUser.getRace());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_EYECOL, currentUser.getEyecol());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_WEIGHT, currentUser.getWeight());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_INCOME, currentUser.getIncome());
        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_PROFESSION, currentUser.getProfession());

        addPropertyToParams(additionalParams, PropertyTypeMS.ABOUT_ORIENTATION, currentUser.getSexuality());


    }

    /**
     * Puts the property's id under the key of the given type. A null property leaves the map
     * unchanged.
     */
    private void addPropertyToParams(Map<String, ParamValue<?>> params, PropertyTypeMS propertyType, Property property){
        if(property != null){
            params.put(propertyType.getKey(),new SingleParamValue<>(property.getId()));
        }
    }
}

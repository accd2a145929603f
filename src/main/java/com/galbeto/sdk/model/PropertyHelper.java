/*
 * Turns profile properties into display text using lists of allowed values kept in the shared
 * static valuesMap. fillProperties clears and reloads that map from a server dictionary. It must
 * run before the lookups, which otherwise fall back to the caller's default. getPropertyByType
 * picks the matching Property off a Profile, and getUserInfoValue or getOwnPropertyValue then
 * match its id against the list for that type to get a title. getPropertyTitleResId and
 * checkForEmpty supply a row label resource and an empty-value fallback for showing the result.
 */
package com.galbeto.sdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.model.ProfileProperty.PropertyType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.models.data.ProfilePropertyDictionaries;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class PropertyHelper {
    /**
     * Keyed by property type; each list holds the allowed values with their ids and titles. Every
     * caller shares it, and fillProperties replaces it wholesale, so lookups see whatever the last
     * load put in. A type with no entry or with a null list makes every lookup return the default.
     */
    public static Map<PropertyType, List<Property>> valuesMap = new HashMap<PropertyType, List<Property>>();

    /**
     * Resolves a present property through getUserPropertyValue, which accepts free-text ids as
     * well as numeric dictionary ids. A missing property gives defaultValue.
     */
    public static String getUserInfoValue(PropertyType propertyType, Profile userCard, String defaultValue) {
        Property property = getPropertyByType(propertyType, userCard);
        if(property != null) {
            return getUserPropertyValue(propertyType, property, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Stricter than getUserInfoValue: the id must match a dictionary entry, so a free-text id
     * yields defaultValue rather than the id itself.
     */
    public static String getOwnPropertyValue(PropertyType propertyType, Profile userCard, String defaultValue) {
        Property property = getPropertyByType(propertyType, userCard);

        if(property != null) {
            return getOwnPropertyValue(propertyType, property, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Maps a type to the matching Profile getter, so userCard must not be null. Types without a
     * case return null, which both value lookups treat as a missing property.
     */
    public static Property getPropertyByType(PropertyType propertyType, Profile userCard) {
        Property property;
        switch (propertyType) {
            case ABOUT_PROFESSION:
                property = userCard.getProfession();
                break;
            case ABOUT_BUILD:
                property = userCard.getBuild();
                break;
            case ABOUT_CHILDREN:
                property = userCard.getChildren();
                break;
            case ABOUT_EDUCATION:
                property = userCard.getEducation();
                break;
            case ABOUT_HEIGHT:
                property = userCard.getHeight();
                break;
            case ABOUT_LIVING:
                property = userCard.getLiving();
                break;
            case ABOUT_FAMILY_STATUS:
                property = userCard.getMaritalStatus();
                break;
            case ABOUT_ORIENTATION:
                property = userCard.getSexualOrientation();
                break;
            case ABOUT_SMOKER:
                property = userCard.getSmoke();
            break;
            case ABOUT_RELIGION:
                property = userCard.getReligion();
                break;
            case ABOUT_DRINK:
                property = userCard.getDrink();
                break;
            case ABOUT_RACE:
                property = userCard.getRace();
                break;
            case ABOUT_HAIR_COLOR:
                property = userCard.getHairColor();
                break;
            case ABOUT_EYE_COLOR:
                property = userCard.getEyeColor();
                break;
            case ABOUT_INCOME:
                property = userCard.getIncome();
                break;
            case ABOUT_PIERCED:
                property = userCard.getPierced();
                break;
            case ABOUT_TATTOO:
                property = userCard.getTattoo();
                break;
            case ABOUT_WEIGHT:
                property = userCard.getWeight();
                break;
            case ABOUT_TARGET_GENDER:
                // Not read straight from the profile: it is derived from the profile's sexual
                // orientation and its own gender.
                property = Gender.getGenderByOrientation(userCard.getSexualOrientation(), userCard.getGender());
                break;
            default:
                property = null;
        }
        return property;
    }

	private static String getUserPropertyValue(PropertyType propertyType, Property property,
                                               String defaultValue) {
        if(property != null) {
            // Numeric ids point into the dictionary, while any other id is returned as
            // ready-to-show text. Example: id "abc" returns "abc"; id "2" returns the dictionary
            // title for "2", or defaultValue if no entry matches.
            if(TextUtils.isDigitsOnly(property.getId())) {
                return getOwnPropertyValue(propertyType, property, defaultValue);
            } else {
                return property.getId();
            }
        }
        return defaultValue;
    }

    /**
     * Scans the list for the type in order, and the first entry whose id equals the property id
     * wins. Example: with the list [{id "2", title "Socially"}], property id "2" gives "Socially",
     * while id "5" finds no match and falls through to defaultValue.
     */
    private static String getOwnPropertyValue(PropertyType propertyType, Property property, String defaultValue) {
        if(property != null) {
            if (valuesMap.get(propertyType) != null) {
                List<Property> values = valuesMap.get(propertyType);
                for (Property item : values) {
                    if(item.getId().equals(property.getId())) {
                        return item.getTitle();
                    }
                }
            } else {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Whitespace-only input counts as empty, so "  " returns defaultValue, while " a " is returned
     * as is, untrimmed.
     */
    public static String checkForEmpty(String value, String defaultValue) {
        if (value == null || TextUtils.isEmpty(value.trim())) {
            return defaultValue;
        }
        return value;
    }

    /**
     * A null dictionary leaves the old map untouched. A non-null one clears the map first, so if
     * its fields are null the map ends up empty and every lookup returns its default.
     * ABOUT_PROFESSION is not loaded here, so a numeric profession id never resolves to a title.
     */
    public static void fillProperties(ProfilePropertyDictionaries properties, Context context) {
        if(properties != null) {
            valuesMap.clear();
            ProfilePropertyDictionaries.Fields fields = properties.getFields();
            if (fields != null) {
                fillProperty(PropertyType.ABOUT_DRINK, fields.getDrink());
                fillProperty(PropertyType.ABOUT_BUILD, fields.getBuild());
                fillProperty(PropertyType.ABOUT_CHILDREN, fields.getChildren());
                fillProperty(PropertyType.ABOUT_EDUCATION, fields.getEducation());
                fillProperty(PropertyType.ABOUT_HEIGHT, fields.getHeight());
                fillProperty(PropertyType.ABOUT_FAMILY_STATUS, fields.getMaritalStatus());
                fillProperty(PropertyType.ABOUT_RELIGION, fields.getReligion());
                fillProperty(PropertyType.ABOUT_ORIENTATION, fields.getSexualOrientation());
                fillProperty(PropertyType.ABOUT_SMOKER, fields.getSmoke());
                fillProperty(PropertyType.ABOUT_RACE, fields.getRace());
                fillProperty(PropertyType.ABOUT_HAIR_COLOR, fields.getHairColor());
                fillProperty(PropertyType.ABOUT_TATTOO, fields.getTattoo());
                fillProperty(PropertyType.ABOUT_INCOME, fields.getIncome());
                fillProperty(PropertyType.ABOUT_PIERCED, fields.getPierced());
                fillProperty(PropertyType.ABOUT_EYE_COLOR, fields.getEyeColor());
                fillProperty(PropertyType.ABOUT_WEIGHT, fields.getWeight());
                fillProperty(PropertyType.ABOUT_LIVING, fields.getLiving());
                fillProperty(PropertyType.ABOUT_TARGET_GENDER, fields.getTargetGender());
            }
        }
    }

    /**
     * Replaces any earlier list for the type. A null list is stored as is and reads back as having
     * no dictionary.
     */
    public static void fillProperty(PropertyType type, List<Property> properties) {
        valuesMap.put(type, properties);
    }

    /**
     * Types without a case leave result at 0, which is not a valid resource id, so a caller can
     * test for 0 before using the result.
     */
    public static int getPropertyTitleResId(PropertyType propertyType) {
        int result = 0;
        switch (propertyType) {
            case ABOUT_BUILD:
                result = StringResourceIds.property_title_build;
                break;
            case ABOUT_CHILDREN:
                result = StringResourceIds.property_title_children;
                break;
            case ABOUT_EDUCATION:
                result = StringResourceIds.property_title_education;
                break;
            case ABOUT_HEIGHT:
                result = StringResourceIds.property_title_height;
                break;
            case ABOUT_LIVING:
                result = StringResourceIds.living;
                break;
            case ABOUT_FAMILY_STATUS:
                result = StringResourceIds.property_title_family_status;
                break;
            case ABOUT_ORIENTATION:
                result = StringResourceIds.property_title_orientation;
                break;
            case ABOUT_SMOKER:
                result = StringResourceIds.property_title_smoker;
                break;
            case ABOUT_RELIGION:
                result = StringResourceIds.property_title_religion;
                break;
            case ABOUT_DRINK:
                result = StringResourceIds.property_title_drink;
                break;
            case ABOUT_RACE:
                result = StringResourceIds.property_title_ethnicity;
                break;
            case ABOUT_HAIR_COLOR:
                result = StringResourceIds.property_title_hair_color;
                break;
            case ABOUT_EYE_COLOR:
                result = StringResourceIds.property_title_eye_color;
                break;
            case ABOUT_INCOME:
                result = StringResourceIds.property_title_income;
                break;
            case ABOUT_PIERCED:
                result = StringResourceIds.property_title_piercing;
                break;
            case ABOUT_TATTOO:
                result = StringResourceIds.property_title_tattoos;
                break;
            case ABOUT_WEIGHT:
                result = StringResourceIds.property_title_weight;
                break;
            case ABOUT_PROFESSION:
                result = StringResourceIds.profession;
                break;
            case ABOUT_TARGET_GENDER:
                result = StringResourceIds.looking_for;
                break;

        }
        return result;
    }

}

/*
 * Gson-mapped container that pairs a set of per-attribute Property lists (fields) with an array of
 * countries read from "available_countries". dateFormat and locations have getters, but nothing
 * here sets them.
 */
package tn.phoenix.api.data;

import tn.phoenix.api.models.data.Property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ProfilePropertyDictionaries {
    private List<Property> dateFormat;
    private List<Property> locations;
    @Expose
    private ProfilePropertyDictionariesFields fields = new ProfilePropertyDictionariesFields();
    @Expose
    @SerializedName(value = "available_countries")
    private ProfilePropertyDictionariesPropertyArray availableCountries;

    public List<Property> getLocations() {
        return locations;
    }

    public List<Property> getDateFormat() {
        return dateFormat;
    }

    public ProfilePropertyDictionariesFields getFields() {
        return fields;
    }

    public ProfilePropertyDictionariesPropertyArray getAvailableCountries() {
        return availableCountries;
    }
}

package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Profile option dictionaries read from JSON by Gson; each list holds the values offered for one
 * profile property.
 */
public class ProfilePropertyDictionaries {
  @Expose
  @SerializedName("available_countries")
  private ProfilePropertyDictionaries$PropertyArray availableCountries;
  /**
   * Initialised so getFields returns an empty object, not null, when the JSON omits "fields".
   */
  @Expose
  private ProfilePropertyDictionaries$Fields fields = new ProfilePropertyDictionaries$Fields();

  private List<Property> locations;
  private List<Property> dateFormat;

  public List<Property> getLocations() {
    return locations;
  }

  public List<Property> getDateFormat() {
    return dateFormat;
  }

  public ProfilePropertyDictionaries$Fields getFields() {
    return fields;
  }

  public ProfilePropertyDictionaries$PropertyArray getAvailableCountries() {return availableCountries;}
}

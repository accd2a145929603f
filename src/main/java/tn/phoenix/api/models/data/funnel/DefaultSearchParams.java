/*
 * Default search values read by Gson. The six @Expose fields are the gender, the age range,
 * country, distance and location input. Each has a getter and no setter, so they are filled only
 * through deserialization.
 */
package tn.phoenix.api.models.data.funnel;

import com.google.gson.annotations.Expose;

import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.profile.Gender;

public class DefaultSearchParams {

  @Expose
  private Gender gender;

  /**
   * Primitive fields default to 0, or 0.0 for distance, when the JSON omits them.
   */
  @Expose
  private int ageFrom;

  @Expose
  private int ageTo;

  @Expose
  private String country;

  @Expose
  private float distance;

  @Expose
  private String locationInput;

  private String location;

  private Property race;

  private Property[] religion;

  private Property[] naughtyMode;

  private Property photoLevel;


  public Gender getGender() {
    return gender;
  }

  public int getAgeFrom() {
    return ageFrom;
  }

  public int getAgeTo() {
    return ageTo;
  }

  public String getCountry() {
    return country;
  }

  public float getDistance() {
    return distance;
  }

  public String getLocationInput() {
    return locationInput;
  }

  public Property getRace() {
    return race;
  }

  public Property[] getReligion() {
    return religion;
  }

  public Property[] getNaughtyMode() {
    return naughtyMode;
  }

  public String getLocation() {
    return location;
  }

  public Property getPhotoLevel() {
    return photoLevel;
  }
}

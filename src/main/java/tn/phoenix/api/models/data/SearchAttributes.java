/*
 * Read-only search filter values parsed from JSON: gender, country, location and an age range.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import tn.phoenix.api.models.data.profile.Gender;

public class SearchAttributes {
  @Expose
  private Gender gender;
  @Expose
  private String country;
  @Expose
  private String location;
  /**
   * This value and ageTo are kept as strings, so callers must parse them; a JSON number is read as
   * its text.
   */
  @Expose
  private String ageFrom;
  @Expose
  private String ageTo;

  public Gender getGender() {
    return gender;
  }

  public String getCountry() {
    return country;
  }

  public String getLocation() {
    return location;
  }

  public String getAgeFrom() {
    return ageFrom;
  }

  public String getAgeTo() {
    return ageTo;
  }
}

/*
 * Holds the option lists a profile editor can choose from, read from JSON: a list of available
 * countries plus a Fields object holding one list of Property entries per profile attribute.
 * Callers read everything through getters, and only the Fields lists can be replaced afterwards;
 * each setter keeps the given list reference as is. locations and dateFormat have no setter, so
 * only reflection-based deserialization can fill them.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.ArrayList;

public class ProfilePropertyDictionaries {
  /**
   * Read from the JSON key available_countries; stays null when that key is absent.
   */
  @Expose
  @SerializedName("available_countries")
  private ProfilePropertyDictionaries.PropertyArray availableCountries;
  /**
   * Starts as an empty Fields, so getFields is non-null when the JSON has no fields key; an
   * explicit null value in the JSON still replaces it.
   */
  @Expose
  private ProfilePropertyDictionaries.Fields fields = new ProfilePropertyDictionaries.Fields();

  private List<Property> locations;
  private List<Property> dateFormat;

  public List<Property> getLocations() {
    return locations;
  }

  public List<Property> getDateFormat() {
    return dateFormat;
  }

  public ProfilePropertyDictionaries.Fields getFields() {
    return fields;
  }

  public ProfilePropertyDictionaries.PropertyArray getAvailableCountries() {return availableCountries;}

    public static class Fields {
      private List<Property> gender;
      private List<Property> profession;
      private List<Property> height;
      /**
       * Filled from the JSON key photoLevel, not from a key named after the field.
       */
      @SerializedName("photoLevel")
      private List<Property> naughtyMode;
      @SerializedName("marital_status")
      private List<Property> maritalStatus;
      private List<Property> weight;
      private List<Property> religion;
      @SerializedName("hair_color")
      private List<Property> hairColor;
      private List<Property> build;
      @SerializedName("eye_color")
      private List<Property> eyeColor;
      private List<Property> race;
      private List<Property> smoke;
      private List<Property> drink;
      @SerializedName("sexual_orientation")
      private List<Property> sexualOrientation;
      private List<Property> education;
      private List<Property> income;
      private List<Property> children;
      private List<Property> living;
      private List<Property> tattoo;
      private List<Property> pierced;
      private List<Property> targetGender;

      public List<Property> getBuild() {
        return build;
      }

      public void setBuild(List<Property> build) {
        this.build = build;
      }

      public List<Property> getChildren() {
        return children;
      }

      public void setChildren(List<Property> children) {
        this.children = children;
      }

      public List<Property> getDrink() {
        return drink;
      }

      public void setDrink(List<Property> drink) {
        this.drink = drink;
      }

      public List<Property> getEducation() {
        return education;
      }

      public void setEducation(List<Property> education) {
        this.education = education;
      }

      public List<Property> getEyeColor() {
        return eyeColor;
      }

      public void setEyeColor(List<Property> eyeColor) {
        this.eyeColor = eyeColor;
      }

      public List<Property> getGender() {
        return gender;
      }

      public void setGender(List<Property> gender) {
        this.gender = gender;
      }

      public List<Property> getHairColor() {
        return hairColor;
      }

      public void setHairColor(List<Property> hairColor) {
        this.hairColor = hairColor;
      }

      public List<Property> getHeight() {
        return height;
      }

      public void setHeight(List<Property> height) {
        this.height = height;
      }

      public List<Property> getIncome() {
        return income;
      }

      public void setIncome(List<Property> income) {
        this.income = income;
      }

      public List<Property> getLiving() {
        return living;
      }

      public void setLiving(List<Property> living) {
        this.living = living;
      }

      public List<Property> getMaritalStatus() {
        return maritalStatus;
      }

      public void setMaritalStatus(List<Property> maritalStatus) {
        this.maritalStatus = maritalStatus;
      }

      public List<Property> getNaughtyMode() {
        return naughtyMode;
      }

      public void setNaughtyMode(List<Property> naughtyMode) {
        this.naughtyMode = naughtyMode;
      }

      public List<Property> getPierced() {
        return pierced;
      }

      public void setPierced(List<Property> pierced) {
        this.pierced = pierced;
      }

      public List<Property> getRace() {
        return race;
      }

      public void setRace(List<Property> race) {
        this.race = race;
      }

      public List<Property> getReligion() {
        return religion;
      }

      public void setReligion(List<Property> religion) {
        this.religion = religion;
      }

      public List<Property> getSexualOrientation() {
        return sexualOrientation;
      }

      public void setSexualOrientation(List<Property> sexualOrientation) {
        this.sexualOrientation = sexualOrientation;
      }

      public List<Property> getSmoke() {
        return smoke;
      }

      public void setSmoke(List<Property> smoke) {
        this.smoke = smoke;
      }

      public List<Property> getTattoo() {
        return tattoo;
      }

      public void setTattoo(List<Property> tattoo) {
        this.tattoo = tattoo;
      }

      public List<Property> getWeight() {
        return weight;
      }

      public void setWeight(List<Property> weight) {
        this.weight = weight;
      }

      public List<Property> getProfession() {
        return profession;
      }

      public void setProfession(List<Property> profession) {
        this.profession = profession;
      }

      public List<Property> getTargetGender() {
        return targetGender;
      }

      public void setTargetGender(List<Property> targetGender) {
        this.targetGender = targetGender;
      }
    }

    /**
     * A concrete subclass with no type parameter of its own lets Gson recover Property as the
     * element type from the superclass, so it can build this list from a JSON array without a
     * TypeToken.
     */
    public static class PropertyArray extends ArrayList<Property> {}
}

/*
 * Holds what Profile stores under the JSON key "looking": a gender, a country and a location, an
 * age range from "age_from" and "age_to", race, religion, distance, and a property under
 * "naughty_mode". Every field is exposed to Gson, setters store values as given with no checks,
 * and getters return them unchanged.
 */
package tn.phoenix.api.models.data.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.models.data.Property;

public class ProfileLookingFor {
    /**
     * The key here is "naughty_mode", while ProfilePropertyDictionariesFields reads its list of
     * the same name from "photoLevel".
     */
    @Expose
    @SerializedName(value = "naughty_mode")
    private Property naughtyMode;
    @Expose
    private Gender gender;
    @Expose
    private String country;
    @Expose
    private String location;
    /**
     * Primitive ints, so a missing key leaves 0. Nothing here keeps ageFrom at most ageTo:
     * setAgeFrom(40) followed by setAgeTo(30) is stored as given.
     */
    @SerializedName(value = "age_from")
    @Expose
    private int ageFrom;
    @SerializedName(value = "age_to")
    @Expose
    private int ageTo;
    @Expose
    private Property race;
    @Expose
    private Property religion;
    @Expose
    private int distance;

    public void setGender(Gender gender) {
        this.gender = gender;
    }
    public void setCountry(String country) {
        this.country = country;
    }


    public void setNaughtyMode(Property naughtyMode) {
        this.naughtyMode = naughtyMode;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setAgeTo(int ageTo) {
        this.ageTo = ageTo;
    }

    public void setAgeFrom(int ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setRace(Property race) {
        this.race = race;
    }

    public void setReligion(Property religion) {
        this.religion = religion;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Gender getGender() {
        return gender;
    }

    public String getCountry() {
        return country;
    }

    public Property getNaughtyMode() {
        return naughtyMode;
    }

    public String getLocation() {
        return location;
    }

    public int getAgeTo() {
        return ageTo;
    }

    public int getAgeFrom() {
        return ageFrom;
    }

    public Property getRace() {
        return race;
    }

    public Property getReligion() {
        return religion;
    }

    public int getDistance() {
        return distance;
    }
}

/*
 * Holds a profile's coordinates, location names and distance from the current user. The distance
 * can arrive under two keys, "distanceToMe" or "distance_to_me", and the getter picks between
 * them. The -1 default on distanceToMeGraph marks that its key was absent.
 */
package tn.phoenix.api.models.data.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileGeo {

    private static final int DISTANCE_TO_ME_DEFAULT = -1;

    @Expose
    private double longitude;
    @Expose
    private double latitude;
    @Expose
    private float distanceToMe;
    @Expose
    @SerializedName("distance_to_me")
    private float distanceToMeGraph = DISTANCE_TO_ME_DEFAULT;
    @Expose
    private String city;
    @Expose
    private String country;
    @Expose
    private String country_code;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public float getDistanceToMe() {
        // Prefers the "distance_to_me" value unless it is still -1. A payload with distance_to_me
        // 3.5 returns 3.5, and one with only distanceToMe 12 returns 12.
        return distanceToMeGraph != DISTANCE_TO_ME_DEFAULT ? distanceToMeGraph : distanceToMe;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return country_code;
    }

    public void setCountryCode(String countryCode) {
        country_code = countryCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Writes only distanceToMe. If "distance_to_me" was parsed, getDistanceToMe keeps returning
     * that value.
     */
    public void setDistanceToMe(float distanceToMe) {
        this.distanceToMe = distanceToMe;
    }
}

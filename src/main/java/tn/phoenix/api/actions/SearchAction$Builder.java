package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.models.data.PhotoLevel;
import tn.phoenix.api.models.data.PhotoSize;
import tn.phoenix.api.models.data.profile.Gender;

/**
 * Collects search filters; offset and limit are fixed at construction and the rest default to 0 or
 * null, meaning not sent.
 */
public class SearchAction$Builder {

    final int offset;
    final int limit;
    Gender gender;
    int ageFrom;
    int ageTo;
    String country;
    int distance;
    String location;
    SearchAction$SortType sortType;
    PhotoLevel[] allowedPhotoLevels;
    SearchAction$Race[] races;
    Map<String, Map<String, String>> advancedParams;
    PhotoSize photoSize;

    public SearchAction$Builder(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Every action created here keeps this builder, so later setter calls also change actions
     * already created.
     */
    public SearchAction create() {
        return new SearchAction(this);
    }

    public SearchAction$Builder setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public SearchAction$Builder setAgeFrom(int ageFrom) {
        this.ageFrom = ageFrom;
        return this;
    }

    public SearchAction$Builder setAgeTo(int ageTo) {
        this.ageTo = ageTo;
        return this;
    }

    public SearchAction$Builder setCountry(String country) {
        this.country = country;
        return this;
    }

    public SearchAction$Builder setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public SearchAction$Builder setLocation(String location) {
        this.location = location;
        return this;
    }

    public SearchAction$Builder setSortType(SearchAction$SortType sortType) {
        this.sortType = sortType;
        return this;
    }

    /**
     * The varargs array is kept by reference, so changing it later changes the request. Null or no
     * arguments sends no level keys.
     */
    public SearchAction$Builder setPhotoLevel(PhotoLevel... photoLevels) {
        this.allowedPhotoLevels = photoLevels;
        return this;
    }

    public SearchAction$Builder setRaces(SearchAction$Race... races) {
        this.races = races;
        return this;
    }

    /**
     * Outer keys are parameter names and inner keys become the bracketed part; the map is kept by
     * reference.
     */
    public SearchAction$Builder setAdvancedParams(Map<String,
            Map<String, String>> advancedParams) {
        this.advancedParams = advancedParams;
        return this;
    }

    public SearchAction$Builder setPhotoSize(PhotoSize photoSize) {
        this.photoSize = photoSize;
        return this;
    }
}

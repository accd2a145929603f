/*
 * Holds search criteria and moves them through a Parcel, and getClone uses the same write and read
 * pair to make a deep copy. writeToParcel and CREATOR must handle the fields in exactly the same
 * order and types: gender as ordinal or -1, the two ages, distance, location and country, three
 * flags as 0/1 ints, then a group count followed by key and map pairs. A new field must be added
 * at the same place on both sides, or every field after it is read wrongly.
 */
package com.galbeto.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import tn.phoenix.api.models.data.profile.Gender;

/**
 * Search criteria the user picked: who (gender, ages), where (location, country, distance), which
 * members (online, new, all) and the advanced profile parameters (parameter group to values).
 */
public class SearchData implements Parcelable {

    /**
     * Starting distance of each new instance; createFromParcel overwrites it with the value that
     * was written.
     */
    public static final int DEFAULT_DISTANCE = 100;

    public static final Parcelable.Creator<SearchData> CREATOR = new Parcelable.Creator<SearchData>() {
        @Override
        public SearchData createFromParcel(Parcel source) {
            SearchData data = new SearchData();
            int gender = source.readInt();
            // -1 stands for a null gender, and any other value indexes Gender.values(), so the
            // same Gender order must hold when writing and reading.
            data.gender = gender < 0 ? null : Gender.values()[gender];
            data.startAge = source.readInt();
            data.endAge = source.readInt();
            data.distance = source.readInt();
            data.location = source.readString();
            data.country = source.readString();
            // Booleans travel as ints, and only the value 1 reads back as true.
            data.online = source.readInt() == 1;
            data.onlyNew = source.readInt() == 1;
            data.searchAll = source.readInt() == 1;
            int groups = source.readInt();
            for (int i = 0; i < groups; i++) {
                String key = source.readString();
                Map<String, String> values = new HashMap<String, String>();
                // Each group gets its own new HashMap for readMap to fill, so no two groups share
                // one map instance.
                source.readMap(values, SearchData.class.getClassLoader());
                data.advancedParams.put(key, values);
            }
            return data;
        }

        @Override
        public SearchData[] newArray(int size) {
            return new SearchData[size];
        }
    };

    private Gender gender;
    private int startAge;
    private int endAge;
    private int distance = DEFAULT_DISTANCE;
    private String location;
    private String country;
    private boolean online;
    private boolean onlyNew;
    private boolean searchAll;
    /**
     * Kept non-null, because setAdvancedParams turns null into an empty map; writeToParcel relies
     * on this when it calls size().
     */
    private Map<String, Map<String, String>> advancedParams = new HashMap<String, Map<String, String>>();

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public int getStartAge() {
        return startAge;
    }

    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

    public int getEndAge() {
        return endAge;
    }

    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOnlyNew() {
        return onlyNew;
    }

    public void setOnlyNew(boolean onlyNew) {
        this.onlyNew = onlyNew;
    }

    public boolean isSearchAll() {
        return searchAll;
    }

    public void setSearchAll(boolean searchAll) {
        this.searchAll = searchAll;
    }

    public Map<String, Map<String, String>> getAdvancedParams() {
        return advancedParams;
    }

    public void setAdvancedParams(Map<String, Map<String, String>> advancedParams) {
        this.advancedParams = advancedParams != null ? advancedParams : new HashMap<String, Map<String, String>>();
    }

    /**
     * Independent copy: later changes to either object leave the other as it is.
     */
    public SearchData getClone() {
        // Parcel.obtain hands out a pooled parcel, and the finally block returns it to the pool
        // even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Rewinds to the start so createFromParcel reads what was just written; without this,
            // reading would begin at the end of the data.
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gender == null ? -1 : gender.ordinal());
        dest.writeInt(startAge);
        dest.writeInt(endAge);
        dest.writeInt(distance);
        dest.writeString(location);
        dest.writeString(country);
        dest.writeInt(online ? 1 : 0);
        dest.writeInt(onlyNew ? 1 : 0);
        dest.writeInt(searchAll ? 1 : 0);
        // The count comes first so the reader knows how many key and map pairs follow; an empty
        // map writes 0 and no pairs.
        dest.writeInt(advancedParams.size());
        for (Map.Entry<String, Map<String, String>> group : advancedParams.entrySet()) {
            dest.writeString(group.getKey());
            dest.writeMap(group.getValue());
        }
    }
}

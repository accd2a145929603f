package com.galbeto.sdk.model;

import java.util.List;

/**
 * A country that can be searched in: its server key, its display name and, once loaded, its
 * regions.
 */
public class LocationEntry {
    public String key;
    public String location;
    public List<String> regions;

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRegions(List<String> regions) {
        this.regions = regions;
    }
}

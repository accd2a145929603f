package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Location names suggested for a country or a typed query.
 */
public class LocationsData {
    @Expose
    private List<String> locations;

    public List<String> getLocations() {
        return locations;
    }
}

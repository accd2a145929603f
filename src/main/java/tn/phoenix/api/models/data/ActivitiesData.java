/*
 * Read-only Gson model that pairs an activity string with a list of Profile objects. Both values
 * are fixed once parsed.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class ActivitiesData {

    @Expose
    private List<Profile> users;
    @Expose
    private String activity;

    public List<Profile> getUsers() {
        return users;
    }

    public String getActivity() {
        return activity;
    }
}

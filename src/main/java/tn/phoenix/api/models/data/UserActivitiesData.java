package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

/**
 * The users of an activity list (winks, views, ask-for requests, favourites, blocked users).
 */
public class UserActivitiesData {

    @Expose
    private List<Profile> users;

    public List<Profile> getUsers() {
        return users;
    }
}

/*
 * Gson model holding a list of MatchesUser entries, which callers may replace through setUsers.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MatchesData {

    @Expose
    private List<MatchesUser> users;

    public List<MatchesUser> getUsers() {
        return users;
    }

    public void setUsers(List<MatchesUser> users) {
        this.users = users;
    }
}

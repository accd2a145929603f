/*
 * Wraps the list of liked users returned for one MyLikesAction page.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MyLikesData {

    @Expose
    private List<MyLikedUser> users;

    public List<MyLikedUser> getUsers() {
        return users;
    }
}

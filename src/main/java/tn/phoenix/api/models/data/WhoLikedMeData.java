/*
 * Wraps the user list of a who-liked-me response; users is null until parsed or set, and setUsers
 * keeps the given reference.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WhoLikedMeData {
  @Expose
  private List<WhoLikedMeUser> users;

  public WhoLikedMeData() {
  }

  public List<WhoLikedMeUser> getUsers() {
    return users;
  }

  public void setUsers(List<WhoLikedMeUser> users) {
    this.users = users;
  }
}

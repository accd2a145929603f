package tn.phoenix.api.models.data.funnel;

import com.google.gson.annotations.Expose;

/**
 * The user's own attributes in the funnel; the screenname can be changed there.
 */
public class UserAttributes {

  @Expose
  private String screenname;

  public void setScreenname(String screenname) {
    this.screenname = screenname;
  }
}

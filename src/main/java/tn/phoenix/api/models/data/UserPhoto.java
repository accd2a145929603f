/*
 * Three photo strings from JSON, an id plus avatar and normal variants, each null when absent.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class UserPhoto {
  @Expose
  private String avatar;
  @Expose
  private String id;
  @Expose
  private String normal;

  public String getId() {
    return id;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getNormal() {
    return normal;
  }
}

/*
 * Exposes the isNewMatch JSON flag as isLikeMatched; false when absent.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class UserLikedData {

  @Expose
  private boolean isNewMatch;

  public boolean isLikeMatched() {
    return isNewMatch;
  }
}

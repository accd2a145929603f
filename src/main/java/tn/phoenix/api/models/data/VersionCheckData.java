/*
 * Minimum app version from JSON; 0 when the key is absent.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class VersionCheckData {

  @Expose
  private int minAppVersion;

  public int getMinAppVersion() {
    return minAppVersion;
  }
}

/*
 * Read-only: available is false and mode null when missing from the JSON.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class SafeModeSettings {

  @Expose
  private boolean available;
  @Expose
  private SafeMode mode;

  public boolean isAvailable() {
    return available;
  }

  public SafeMode getMode() {
    return mode;
  }
}

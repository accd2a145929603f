/*
 * Carries the changed flag from a toggle response; false when the JSON omits it.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class TogglePrivatePhotoData {

  @Expose
  private boolean changed;

  public boolean isChanged() {
    return changed;
  }

  public void setChanged(boolean changed) {
    this.changed = changed;
  }
}

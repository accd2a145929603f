/*
 * Two flags filled by Gson that say which funnel steps to show; each stays false when the JSON
 * omits it.
 */
package tn.phoenix.api.models.data.funnel;

import com.google.gson.annotations.Expose;

public class FunnelProperties {

  @Expose
  private boolean showFirstStep;

  @Expose
  private boolean showSecondStep;

  public boolean isShowFirstStep() {
    return showFirstStep;
  }

  public boolean isShowSecondStep() {
    return showSecondStep;
  }
}

/*
 * Label lists filled by Gson for the funnel's choice fields, plus the hideNaughtyMode flag. The
 * arrays are returned as they are, so callers share them and can change them.
 */
package tn.phoenix.api.models.data.funnel;

import com.google.gson.annotations.Expose;

public class FunnelLabels {

  @Expose
  private String[] naughtyMode;

  @Expose
  private String[] race;

  @Expose
  private String[] religion;

  @Expose
  private boolean hideNaughtyMode;

  @Expose
  private String[] photoLevel;

  public String[] getNaughtyMode() {
    return naughtyMode;
  }

  public String[] getRace() {
    return race;
  }

  public String[] getReligion() {
    return religion;
  }

  public boolean isHideNaughtyMode() {
    return hideNaughtyMode;
  }

  public String[] getPhotoLevel() {
    return photoLevel;
  }
}

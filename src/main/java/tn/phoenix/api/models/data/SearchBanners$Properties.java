package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class SearchBanners$Properties {
  /**
   * Stays 0 when the JSON omits "frequency", because the field is a primitive int.
   */
  @Expose
  private int frequency;

  public int getFrequency() {
    return frequency;
  }
}

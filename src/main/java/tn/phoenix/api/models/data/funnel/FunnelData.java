/*
 * Top-level Gson model for funnel setup. It groups default search params, user attributes, labels
 * and step flags, each read through its getter and null if the JSON omits it.
 */
package tn.phoenix.api.models.data.funnel;

import com.google.gson.annotations.Expose;

public class FunnelData {

  @Expose
  private DefaultSearchParams defaultSearchParams;

  @Expose
  private UserAttributes userAttributes;

  @Expose
  private FunnelLabels labels;


  @Expose
  private FunnelProperties funnelProperties;


  public UserAttributes getUserAttributes() {
    return userAttributes;
  }

  public DefaultSearchParams getDefaultSearchParams() {
    return defaultSearchParams;
  }

  public FunnelLabels getLabels() {
    return labels;
  }

  public FunnelProperties getFunnelProperties() {
    return funnelProperties;
  }
}

/*
 * One email opt-in flag, stored in JSON as email and true by default. clone copies the flag and
 * equals compares only that flag, so a copy stays equal until its flag changes.
 */
package tn.phoenix.api.models.data.notification;

import com.google.gson.annotations.Expose;

public class SubscriptionSettingsData implements Cloneable {

  @Expose
  private boolean email = true;

  public boolean isEmailEnabled() {
    return email;
  }

  public void setEmailEnabled(boolean enable) {
    this.email = enable;
  }

  @Override
  public SubscriptionSettingsData clone() {
    SubscriptionSettingsData clone = new SubscriptionSettingsData();
    clone.setEmailEnabled(isEmailEnabled());
    return clone;
  }

  @Override
  public boolean equals(Object obj) {
    return obj == this || obj instanceof SubscriptionSettingsData && email == ((SubscriptionSettingsData)obj).email;
  }
}

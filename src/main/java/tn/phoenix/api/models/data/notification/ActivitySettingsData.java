/*
 * One on/off switch for an activity notification, stored in JSON as site and true by default.
 * clone copies the flag and equals compares only that flag, so two instances with the same value
 * are equal.
 */
package tn.phoenix.api.models.data.notification;

import com.google.gson.annotations.Expose;

public class ActivitySettingsData implements Cloneable, NotificationSettingState {

  @Expose
  private boolean site = true;

  @Override
  public boolean isEnabled() {
    return site;
  }

  @Override
  public void setEnabled(boolean enable) {
    site = enable;
  }

  @Override
  public ActivitySettingsData clone() {
    ActivitySettingsData clone = new ActivitySettingsData();
    clone.setEnabled(isEnabled());
    return clone;
  }

  @Override
  public boolean equals(Object obj) {
    return obj == this || obj instanceof ActivitySettingsData && site == ((ActivitySettingsData)obj).site;
  }
}

/*
 * The on/off contract shared by the activity switches, the news-feed switches and the email
 * adapters, so code can toggle any of them through one type.
 */
package tn.phoenix.api.models.data.notification;

public interface NotificationSettingState {
  boolean isEnabled();
  void setEnabled(boolean enable);
}

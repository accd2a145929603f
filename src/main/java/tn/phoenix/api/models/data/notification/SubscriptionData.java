/*
 * Email subscription switches for three alert kinds, each a SubscriptionSettingsData keyed in JSON
 * by a spaced name. The getState... methods wrap a switch in a NotificationSettingState adapter.
 * This lets email flags be toggled through the same interface as the other notification switches.
 */
package tn.phoenix.api.models.data.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionData implements Cloneable {

  @Expose
  @SerializedName("Personal alerts")
  private SubscriptionSettingsData personalAlerts;

  @Expose
  @SerializedName("Site offers")
  private SubscriptionSettingsData siteOffers;

  @Expose
  @SerializedName("Admin alerts")
  private SubscriptionSettingsData adminAlerts;

  private NotificationSettingState stateAdminAlertsEmail;
  private NotificationSettingState statePersonalAlertsEmail;
  private NotificationSettingState stateSiteOffersEmail;

  public SubscriptionData() {
    stateAdminAlertsEmail = createNotificationStateForProperty(adminAlerts);
    statePersonalAlertsEmail = createNotificationStateForProperty(personalAlerts);
    stateSiteOffersEmail = createNotificationStateForProperty(siteOffers);

    // Each of the three settings objects starts with email enabled.
    personalAlerts = new SubscriptionSettingsData();
    siteOffers = new SubscriptionSettingsData();
    adminAlerts = new SubscriptionSettingsData();
  }

  /**
   * The adapter captures the object passed in, not the field. If the field is later given a new
   * object, as clone does on its copy, the adapter keeps reading and writing the old object.
   */
  private NotificationSettingState createNotificationStateForProperty(final SubscriptionSettingsData property) {
    return new NotificationSettingState() {
      @Override
      public boolean isEnabled() {
        return property.isEmailEnabled();
      }

      @Override
      public void setEnabled(boolean enable) {
        property.setEmailEnabled(enable);
      }
    };
  }

  /**
   * Each call builds a new adapter bound to the current adminAlerts object, so setEnabled on it
   * changes this instance's email flag. The other two getters work the same way.
   */
  public NotificationSettingState getStateAdminAlertsEmail() {
    return createNotificationStateForProperty(adminAlerts);
  }

  public NotificationSettingState getStatePersonalAlertsEmail() {
    return createNotificationStateForProperty(personalAlerts);
  }

  public NotificationSettingState getStateSiteOffersEmail() {
    return createNotificationStateForProperty(siteOffers);
  }



  /**
   * The settings objects are replaced with copies first. The state fields are then rebuilt, so
   * they point at those copies rather than at the objects the constructor made.
   */
  @Override
  public SubscriptionData clone() {
    SubscriptionData clone = new SubscriptionData();

    clone.personalAlerts = this.personalAlerts.clone();
    clone.adminAlerts = this.adminAlerts.clone();
    clone.siteOffers = this.siteOffers.clone();

    clone.stateAdminAlertsEmail = createNotificationStateForProperty(clone.adminAlerts);
    clone.statePersonalAlertsEmail = createNotificationStateForProperty(clone.personalAlerts);
    clone.stateSiteOffersEmail = createNotificationStateForProperty(clone.siteOffers);

    return clone;
  }

  /**
   * Compares only the three settings objects; the state adapter fields play no part.
   */
  @Override
  public boolean equals(Object obj) {
    return obj == this || obj instanceof SubscriptionData &&
        personalAlerts.equals(((SubscriptionData)obj).personalAlerts) &&
        siteOffers.equals(((SubscriptionData)obj).siteOffers) &&
        adminAlerts.equals(((SubscriptionData)obj).adminAlerts);
  }
}

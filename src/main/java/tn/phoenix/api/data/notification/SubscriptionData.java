/*
 * Email subscription preferences for three alert kinds, each a SubscriptionSettingsData under a
 * spaced JSON key. Getters wrap a setting in a NotificationSettingState adapter that maps
 * isEnabled/setEnabled onto its email flag, so code written against that interface can toggle
 * email alerts the same way as on-site ones.
 */
package tn.phoenix.api.data.notification;

import tn.phoenix.api.models.data.notification.NotificationSettingState;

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
        personalAlerts = new SubscriptionSettingsData();
        siteOffers = new SubscriptionSettingsData();
        adminAlerts = new SubscriptionSettingsData();

        stateAdminAlertsEmail = createNotificationStateForProperty(adminAlerts);
        statePersonalAlertsEmail = createNotificationStateForProperty(personalAlerts);
        stateSiteOffersEmail = createNotificationStateForProperty(siteOffers);
    }

    /**
     * Captures the given object, not the field, so the adapter keeps pointing at that object even
     * if the field is later reassigned.
     */
    private NotificationSettingState createNotificationStateForProperty(final SubscriptionSettingsData property){
        return new NotificationSettingState(){
            @Override
            public boolean isEnabled() {
                return property.isEmailEnabled();
            }

            @Override
            public void setEnabled(boolean isEnabled) {
                property.setEmailEnabled(isEnabled);
            }
        };
    }

    /**
     * Builds a fresh adapter over the current adminAlerts object on each call, so writes through
     * it reach the object this instance holds now, for example after Gson replaced the default;
     * the two getters below work the same way.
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
     * Deep copy: the three settings are cloned, then the adapters are rebuilt over the clone's own
     * objects, because the adapters made by new SubscriptionData() still point at its now-replaced
     * defaults.
     */
    @Override
    public SubscriptionData clone() {
        SubscriptionData clone = new SubscriptionData();
        clone.personalAlerts = personalAlerts.clone();
        clone.adminAlerts = adminAlerts.clone();
        clone.siteOffers = siteOffers.clone();
        clone.stateAdminAlertsEmail = createNotificationStateForProperty(clone.adminAlerts);
        clone.statePersonalAlertsEmail = createNotificationStateForProperty(clone.personalAlerts);
        clone.stateSiteOffersEmail= createNotificationStateForProperty(clone.siteOffers);
        return clone;
    }

    /**
     * Compares only the three settings; the adapters play no part in equality.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof SubscriptionData
                && personalAlerts.equals(((SubscriptionData) obj).personalAlerts)
                && siteOffers.equals(((SubscriptionData) obj).siteOffers)
                && adminAlerts.equals(((SubscriptionData) obj).adminAlerts);
    }
}

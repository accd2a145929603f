/*
 * One email opt-in flag for a subscription category, true by default when absent from the JSON,
 * with copy and value-equality support used by SubscriptionData.
 */
package tn.phoenix.api.data.notification;

import com.google.gson.annotations.Expose;

public class SubscriptionSettingsData implements Cloneable {

    @Expose
    private boolean email = true;

    public boolean isEmailEnabled() {
        return email;
    }

    public void setEmailEnabled(boolean isEnabled) {
        email = isEnabled;
    }

    /**
     * Fresh instance carrying the same flag, independent of this one.
     */
    @Override
    public SubscriptionSettingsData clone() {
        SubscriptionSettingsData clone = new SubscriptionSettingsData();
        clone.setEmailEnabled(isEmailEnabled());
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof SubscriptionSettingsData
                && email == ((SubscriptionSettingsData) obj).email;
    }
}

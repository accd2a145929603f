package tn.phoenix.api.actions;

/**
 * Registers the device's push registration id for the user.
 */
public class PushRegisterAction extends PushAuthAction {

    public PushRegisterAction(String userId, String registrationId) {
        super(userId, registrationId);
    }

    @Override
    public String getUrl() {
        return "/pushNotification/register";
    }
}

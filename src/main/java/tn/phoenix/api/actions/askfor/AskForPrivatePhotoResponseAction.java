/*
 * Sends the approval reply to a private photo request through the shared ask-for request, using
 * activity type askForPrivatePhotoApprove.
 */
package tn.phoenix.api.actions.askfor;

public class AskForPrivatePhotoResponseAction extends BaseAskForAction {
    public AskForPrivatePhotoResponseAction(String userId) {
        super(userId);
    }

    @Override
    protected String getActivityType() {
        return "askForPrivatePhotoApprove";
    }
}

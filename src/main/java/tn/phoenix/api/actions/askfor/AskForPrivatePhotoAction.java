/*
 * Asks another user for a private photo by sending the askForPrivatePhoto activity type through
 * the shared ask-for request.
 */
package tn.phoenix.api.actions.askfor;

public class AskForPrivatePhotoAction extends BaseAskForAction {
    public AskForPrivatePhotoAction(String userId) {
        super(userId);
    }

    @Override
    protected String getActivityType() {
        return "askForPrivatePhoto";
    }
}

package tn.phoenix.api.actions.askfor;

/**
 * Asks the given user for a photo, sent as activityType askForPhoto.
 */
public class AskForPhotoAction extends BaseAskForAction {
    public AskForPhotoAction(String userId) {
        super(userId);
    }

    @Override
    protected String getActivityType() {
        return "askForPhoto";
    }
}

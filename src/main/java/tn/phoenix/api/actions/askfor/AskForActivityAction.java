package tn.phoenix.api.actions.askfor;

import tn.phoenix.api.actions.ActivityAction;

/**
 * Lists the users who asked the current user for a photo.
 */
public class AskForActivityAction extends ActivityAction {

    @Override
    public String getUrl() {
        return "/activity/askForList";
    }
}

package tn.phoenix.api.actions;

/**
 * Lists the users who viewed the current user's profile.
 */
public class ViewsActivityAction extends ActivityAction {

    @Override
    public String getUrl() {
        return "/activity/views";
    }
}

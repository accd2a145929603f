package tn.phoenix.api.actions;

/**
 * Lists the users who winked at the current user.
 */
public class WinksActivityAction extends ActivityAction {

    @Override
    public String getUrl() {
        return "/activity/winks";
    }
}

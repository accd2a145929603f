package tn.phoenix.api.actions;

/**
 * Lists the users the current user has blocked.
 */
public class BlockedListAction extends ActivityAction {

    @Override
    public String getUrl() {
        return "/blocked/list";
    }
}

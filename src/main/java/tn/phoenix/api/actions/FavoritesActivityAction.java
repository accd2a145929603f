package tn.phoenix.api.actions;

/**
 * Lists the current user's favourite users.
 */
public class FavoritesActivityAction extends ActivityAction {

    @Override
    public String getUrl() {
        return "/activity/favourites";
    }
}

package tn.phoenix.api.actions;

/**
 * Adds the user with the given id to the current user's favourites.
 */
public class AddFavouriteAction extends FavouriteAction {

    public AddFavouriteAction(String userId) {
        super(userId);
    }

    @Override
    public String getUrl() {
        return "/favourite/add";
    }
}

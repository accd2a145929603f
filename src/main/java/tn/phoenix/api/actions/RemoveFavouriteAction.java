package tn.phoenix.api.actions;

/**
 * Removes the user with the given id from the current user's favourites.
 */
public class RemoveFavouriteAction extends FavouriteAction {

    public RemoveFavouriteAction(String userId) {
        super(userId);
    }

    @Override
    public String getUrl() {
        return "/favourite/remove";
    }
}

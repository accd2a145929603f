/*
 * Fetches one page of the users who liked the current user. The page number is turned into offset
 * and limit query parameters inside the URL itself.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.WhoLikedMeData;

public class WhoLikedMeAction extends ServerAction<ServerResponse<WhoLikedMeData>> {

    /**
     * Page size; also used to turn a page number into an offset.
     */
    public static final int PAGE_USERS_COUNT = 16;

    private int page;

    public WhoLikedMeAction(final int page) {
        this.page = page;
    }

    @Override
    public String getUrl() {
        // Pages start at zero: page 0 gives offset=0&limit=16, and page 2 gives
        // offset=32&limit=16.
        return "/userLikes/getUsersLikedMe?offset=" + (page * PAGE_USERS_COUNT) + "&limit=" + PAGE_USERS_COUNT;
    }

    public int getPage() {
        return page;
    }
}

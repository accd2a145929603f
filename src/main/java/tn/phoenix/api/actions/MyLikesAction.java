/*
 * Builds the request path for one page of users the current user has liked, with a fixed number of
 * users per page.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.data.MyLikesData;
import tn.phoenix.api.models.data.ServerResponse;

public class MyLikesAction extends ServerAction<ServerResponse<MyLikesData>> {
    public static final int PAGE_USERS_COUNT = 16;
    private int page;

    public MyLikesAction(int page){
        this.page = page;
    }

    @Override
    public String getUrl() {
        // Page is zero-based, so page 2 gives offset 32 and limit 16.
        return "/userLikes/getUsersYouLiked?offset="+(page*PAGE_USERS_COUNT)+"&limit="+PAGE_USERS_COUNT;
    }

    public int getPage() {
        return page;
    }
}

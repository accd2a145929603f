package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.event.MyLikesUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.MyLikesAction;
import tn.phoenix.api.data.MyLikedUser;
import tn.phoenix.api.data.MyLikesData;
import tn.phoenix.api.models.data.ServerResponse;

/**
 * The users the current user has liked, read from the server a page at a time. The first page
 * replaces the list and later pages are added to it; each successful reply posts
 * MyLikesUpdatedEvent.
 */
public class MyLikesManager {

    private static MyLikesManager instance;

    private final DatingApplication application;
    private final List<MyLikedUser> likedUsers = new ArrayList<>();
    /**
     * The last page asked for, or the one before it when that request failed.
     */
    private int page;
    private boolean loading;
    /**
     * False once a page comes back shorter than a full page.
     */
    private boolean hasMore = true;

    protected MyLikesManager(Context context) {
        application = (DatingApplication) context.getApplicationContext();
        application.getNetworkManager().registerServerAction(this, MyLikesAction.class);
    }

    /**
     * Lazily created, like the other singleton managers.
     */
    public static MyLikesManager getInstance(Context context) {
        if (instance == null) {
            instance = new MyLikesManager(context);
        }
        return instance;
    }

    /**
     * Asks for the first page again.
     */
    public void requestMyLikes() {
        requestPage(0);
    }

    /**
     * Asks for the page after the last one, unless one is on its way or the list is complete.
     */
    public void requestMoreLikes() {
        if (!loading && hasMore) {
            requestPage(page + 1);
        }
    }

    private void requestPage(int page) {
        this.page = page;
        loading = true;
        application.getNetworkManager().executeAction(new MyLikesAction(page));
    }

    public List<MyLikedUser> getLikedUsers() {
        return likedUsers;
    }

    public void onServerAction(MyLikesAction action) {
        loading = false;
        ServerResponse<MyLikesData> response = action.getResponse();
        if (action.isSuccess() && response != null && response.getData() != null) {
            List<MyLikedUser> users = response.getData().getUsers();
            if (action.getPage() == 0) {
                likedUsers.clear();
            }
            if (users != null) {
                likedUsers.addAll(users);
            }
            hasMore = users != null && users.size() >= MyLikesAction.PAGE_USERS_COUNT;
            application.getEventBus().post(new MyLikesUpdatedEvent());
        } else if (action.getPage() == page) {
            page = action.getPage() - 1;
        }
    }
}

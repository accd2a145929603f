package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.event.UsersUpdatedEvent;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.model.User;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

/**
 * The near-me map's own search: the same paged search as the search screen, kept apart from it,
 * with the results as map users. Each page that arrives is announced with UsersUpdatedEvent.
 */
public class NearMeManager extends SearchManager {

    private final List<User> users = new ArrayList<User>();

    public NearMeManager(Context ctx) {
        super(ctx);
    }

    public void search(SearchData searchData) {
        users.clear();
        startSearch(searchData);
    }

    public List<User> getUsers() {
        return users;
    }

    public boolean hasNextPage() {
        return isReadyToLoad();
    }

    /**
     * Progress shows when a next page will really be requested (no payment page first).
     */
    public boolean shouldShowProgress() {
        return isReadyToLoad() && getBannerAction() == null;
    }

    /**
     * The payment page the server puts before further results, or null.
     */
    public String getPaymentReason() {
        return getBannerAction();
    }

    public void loadNextPage() {
        loadMore();
    }

    public void setLoadingEnabled(boolean enabled) {
        setCanLoadMore(enabled);
    }

    @Override
    protected void reset() {
        super.reset();
        users.clear();
    }

    @Override
    protected void appendProfiles(List<Profile> pageProfiles) {
        for (Profile profile : pageProfiles) {
            users.add(app.getUserManager().toSdkUser(profile));
        }
        super.appendProfiles(pageProfiles);
        app.getEventBus().post(new UsersUpdatedEvent());
    }
}

/*
 * Collects search results page by page into one profile list and tracks whether another page may
 * be requested. startSearch clears the list and sends the first request, and loadMore resends the
 * criteria last stored by executeSearch. Each request is kept in pendingSearch, and a page is
 * appended only when its response tag equals that request and carries no error. SearchAction
 * responses also set the banner action, and own-profile ProfileAction responses refill the country
 * lists used for location lookups. Logout clears the collected state, leaving a room allows paging
 * again, and login reads whether a first search was already done.
 */
package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.async.ResultCallback;
import com.galbeto.sdk.event.AuthFailedEvent;
import com.galbeto.sdk.event.LeaveRoomEvent;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.SearchResultsEvent;
import com.galbeto.sdk.model.LocationEntry;
import com.galbeto.sdk.model.SearchData;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.SearchAction;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.payment.BehaviourBannerData;
import tn.phoenix.api.models.data.payment.CommunicationBannerData;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Keeps the profiles collected over all loaded pages and the paging state. Search and profile
 * responses arrive through the network manager, and leave-room, login and logout events arrive
 * through the event bus.
 */
public class SearchManager  {

    private EventBus eventBus;
    protected DatingApplication app;

    private List<Profile> profiles = new ArrayList<Profile>();
    /**
     * The request sent and not yet answered, or null; isReadyToLoad needs it null, and
     * onSearchResult compares each response tag with it.
     */
    private SearchData pendingSearch;
    /**
     * What getClone returned for the most recent request's criteria; loadMore sends this again.
     */
    private SearchData lastSearchData = new SearchData();
    /**
     * True once a first search has been made: read from preferences on login and set by the first
     * startSearch.
     */
    private boolean locationEnabled;
    /**
     * Starts true and becomes false when a matching page comes back with an error or with no
     * profiles; leaving a room or reset sets it true again.
     */
    private boolean canLoadMore = true;
    private boolean searching;
    private String bannerAction;

    /**
     * Holds the page most recently passed to appendProfiles.
     */
    private List<Profile> lastPageProfiles = new ArrayList<Profile>();
    protected List<String> countryNames = new ArrayList<String>();
    protected List<LocationEntry> locationEntries = new ArrayList<LocationEntry>();

    /**
     * Responses to SearchAction and ProfileAction reach the onServerAction overloads, and the
     * three bus events reach the onEvent overloads.
     */
    public SearchManager(Context ctx) {
        app = (DatingApplication) ctx.getApplicationContext();
        app.getNetworkManager().registerServerAction(this, SearchAction.class, ProfileAction.class);

        eventBus = app.getEventBus();
        eventBus.register(this, LeaveRoomEvent.class, LoginEvent.class, LogoutEvent.class);
    }

    public void onEvent(LoginEvent event) {
        locationEnabled = app.getPreferencesManager().isFirstSearchPerformed();
    }

    public void onEvent(LogoutEvent event) {
        reset();
    }

    /**
     * Allows paging again and drops the banner action, but keeps the profiles already collected.
     */
    public void onEvent(LeaveRoomEvent event) {
        setCanLoadMore(true);
        bannerAction = null;
    }

    /**
     * Clears only the collected profiles and paging flags; pendingSearch and lastSearchData keep
     * their values.
     */
    protected void reset() {
        profiles.clear();
        searching = false;
        canLoadMore = true;
        bannerAction = null;
    }

    /**
     * When paging has ended, no request is sent, but an empty SearchResultsEvent is still posted
     * so listeners are notified.
     */
    public void loadMore() {
        if(!canLoadMore) {
            app.getEventBus().post(new SearchResultsEvent());
            return;
        }
        executeSearch(lastSearchData);
    }

    /**
     * reset runs first so the new results are appended to an empty list; the first-search
     * preference is written only after the request has been sent.
     */
    public void startSearch(SearchData searchData) {
        reset();

        searching = true;
        executeSearch(searchData);
        if (!locationEnabled){
            locationEnabled = true;
            app.getPreferencesManager().setFirstSearchPerformed(true);
        }
    }

    public boolean isSearching() {
        return searching;
    }

    /**
     * pendingSearch keeps the caller's own object, not the clone, and the response tag is later
     * compared with it through equals.
     */
    protected void executeSearch(SearchData searchData) {
        app.getNetworkManager().searchProfiles(searchData, searchCallback);
        lastSearchData = searchData.getClone();
        pendingSearch = searchData;
    }

    /**
     * Passed with every request made in executeSearch.
     */
    private ResultCallback<List<Profile>> searchCallback = new SearchResultListener(this);

    final void onSearchResult(List<Profile> pageProfiles, Throwable error, Object tag) {
        // A result that does not belong to the pending search is dropped completely. pageProfiles
        // is read only when error is null.
        if(pendingSearch != null && pendingSearch.equals((SearchData) tag)) {
            // For example, a page of 48 profiles with no error leaves paging on, while an empty
            // page turns it off, so the next loadMore only posts an empty event.
            canLoadMore = (error == null) && !pageProfiles.isEmpty();
            // only results of the latest request are appended
            if (pendingSearch.equals((SearchData) tag) & (error == null)) {
                appendProfiles(pageProfiles);
            }
            // Clearing it lets isReadyToLoad become true again and makes a second response with
            // the same tag get dropped.
            pendingSearch = null;
        }
    }

    /**
     * Only a successful response for the current user that carries dictionaries refills the
     * country lists.
     */
    public void onServerAction(ProfileAction profAction) {
        if (profAction.isSuccess() &&
            app.getUserManager().isCurrentUser(profAction.getResponse().getData().getId()) &&
            profAction.getResponse().getData().getDictionaries() != null) {

            loadCountries(profAction);
        }
    }

    /**
     * Builds two lists in the same order, with titles in countryNames and title-and-id pairs in
     * locationEntries; clearing first keeps repeated profile responses from adding duplicates.
     */
    private void loadCountries(ProfileAction profAction) {
        countryNames.clear();
        locationEntries.clear();
        for (Property p : profAction.getResponse().getData().getDictionaries().getAvailableCountries()) {
            LocationEntry locationEntry = new LocationEntry();
            locationEntry.setLocation(p.getTitle());
            locationEntry.setKey(p.getId());
            countryNames.add(p.getTitle());
            locationEntries.add(locationEntry);
        }
    }

    /**
     * If there is a behaviour banner but no search banner, the previous banner action is kept. If
     * the call fails, onSearchResult is not called, so pendingSearch stays set and isReadyToLoad
     * stays false until clearPendingSearch or a new search.
     */
    public void onServerAction(SearchAction action) {
        if (action.isSuccess()) {
            List<Profile> pageProfiles = action.getResponse().getData().getUsers();
            BehaviourBannerData behaviourBanner = action.getResponse().getData().getBehaviourBanner();
            if (behaviourBanner != null) {
                CommunicationBannerData searchBanner = behaviourBanner.getSearchBanner();
                if (searchBanner != null) {
                    bannerAction = searchBanner.getAction();
                }
            } else {
                bannerAction = null;
            }
            onSearchResult(pageProfiles, action.getException(), action.getTag());
        } else {
            eventBus.post(new AuthFailedEvent());
            eventBus.post(ProgressController.hideProgress());
        }
    }

    public String getBannerAction() {
        return bannerAction;
    }

    protected void appendProfiles(List<Profile> pageProfiles) {
        profiles.addAll(pageProfiles);
        lastPageProfiles = pageProfiles;
        app.getEventBus().post(new SearchResultsEvent());
    }

    /**
     * True only when no request is waiting for an answer and the last page did not end paging.
     */
    public boolean isReadyToLoad() {
        return pendingSearch == null && canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public int getPageSize() {
        return 48;
    }

    /**
     * Returns the same list that appendProfiles adds to and reset clears, so callers see later
     * pages as they arrive.
     */
    public List<Profile> getProfiles() {
        return profiles;
    }

    public int getProfileCount() {
        return profiles.size();
    }

    /**
     * Hook for an app's search manager: the search criteria panel was opened.
     */
    public void onSearchParamsOpened() {
    }

    public void clearPendingSearch() {
        pendingSearch = null;
    }

    /**
     * Example: a 30-year-old looking for MALE gets max(30 - 5, 18) = 25, and one looking for
     * FEMALE gets max(30 - 20, 18) = 18. With no current user, the result is 18.
     */
    public int getMinAge() {
        int ageStart = 18;
        Profile profile = app.getUserManager().getCurrentUser();
        if (null != profile) {
            Gender lookingFor = getLookingForGender();
            int userAge = profile.getAge();
            ageStart = Math.max((userAge > 79 ? 18 : userAge + (lookingFor.equals(Gender.MALE) ? -5 : -20)), ageStart);
        }
        return ageStart;
    }

    /**
     * Example: a 30-year-old looking for MALE gets min(30 + 15, 79) = 45, and one looking for
     * FEMALE gets 35; a 70-year-old looking for MALE gets min(85, 79) = 79.
     */
    public int getMaxAge() {
        int ageEnd = 79;
        Profile profile = app.getUserManager().getCurrentUser();
        if (null != profile) {
            Gender lookingFor = getLookingForGender();
            int userAge = profile.getAge();
            ageEnd = Math.min((userAge > 79 ? 18 : userAge) + (lookingFor.equals(Gender.MALE) ? 15 : 5), 79);
        }
        return ageEnd;
    }

    /**
     * When the profile sets no looking-for gender, the opposite of the user's own gender is used,
     * so any own gender other than MALE gives MALE.
     */
    protected Gender getLookingForGender(){
        Profile profile = app.getUserManager().getCurrentUser();
        Gender gender = profile.getLookingFor().getGender();
        if (gender == null) {
            if (profile.getGender().equals(Gender.MALE)) {
                return Gender.FEMALE;
            } else {
                return Gender.MALE;
            }
        }
        return gender;
    }

    public List<String> getCountryNames() {
        return countryNames;
    }

    /**
     * Linear search over the entries built by loadCountries; returns null when no key matches or
     * the lists are still empty.
     */
    public LocationEntry getLocationEntryByKey(String key) {
        for (LocationEntry entry : locationEntries) {
            if (entry.key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns the key of the first entry whose title equals location, or null if none does.
     */
    public String getKeyByLocation(String location) {
        for (LocationEntry entry : locationEntries) {
            if (entry.location.equals(location)) {
                return entry.key;
            }
        }
        return null;
    }
}

/*
 * Keeps the signed-in user's profile, a cache of other users' profiles keyed by id, and observable
 * friends and blocked lists. The constructor subscribes it to server actions, RPC actions, a
 * counters message and login/logout events. The handlers for search, messenger, matches,
 * who-liked-me, profile and room vCard responses fold profiles into the cache. Where a complete
 * (inited) cached Profile already exists, they update that object in place rather than replace it,
 * so other holders see the change. Login starts the favorites and blocked-list loads that fill the
 * two lists, and logout empties the lists and caches.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.crashlytics.android.core.CrashlyticsCore;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.R;
import com.galbeto.sdk.event.CountersUpdatedEvent;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.MatchesLoadedEvent;
import com.galbeto.sdk.event.PrimaryPhotoChangedEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.util.Logger;
import com.galbeto.sdk.util.ObservableList;
import com.galbeto.sdk.util.ResultCallback;

import io.fabric.sdk.android.Fabric;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tn.phoenix.api.actions.BlockedListAction;
import tn.phoenix.api.actions.ChangePrimaryPhotoAction;
import tn.phoenix.api.actions.ChangeSafeModeAction;
import tn.phoenix.api.actions.FavoritesActivityAction;
import tn.phoenix.api.actions.LikeOrNotGalleryAction;
import tn.phoenix.api.actions.MatchesAction;
import tn.phoenix.api.actions.MessengerAction;
import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.SearchAction;
import tn.phoenix.api.actions.WhoLikedMeAction;
import tn.phoenix.api.actions.rpc.SendWinkAction;
import tn.phoenix.api.actions.rpc.chatrooms.RoomVCardRequestAction;
import tn.phoenix.api.models.data.LikeOrNotUser;
import tn.phoenix.api.models.data.MatchesData;
import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.ServerResponse.Status;
import tn.phoenix.api.models.data.SplitType;
import tn.phoenix.api.models.data.WhoLikedMeData;
import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.messages.CountersMessage;

public class UserManager {

    /**
     * The application object, taken from whatever Context is passed; the event bus, the other
     * managers and the database are all reached through it.
     */
    protected DatingApplication app;

    /**
     * The signed-in user's profile, null until setCurrentUser is given one; cachePrimaryPhotos,
     * the counters handler and hasActiveSplit read it without a null check, so it must be set
     * before they run.
     */
    protected Profile ownProfile;

    /**
     * Shared instance, created by getInstance on its first call.
     */
    protected static UserManager instance;

    /**
     * The network manager: requests go out through it, and the constructor registers this object's
     * handlers with it.
     */
    private NetworkManager actionBus;

    /**
     * Favorites of the signed-in user, filled from the favorites response and changed by addFriend
     * and removeFriend.
     */
    private ObservableList<Profile> friends = new ObservableList<Profile>();

    /**
     * Blocked users; this is the list that getItems, addListener and removeListener work on.
     */
    private ObservableList<Profile> blockedUsers = new ObservableList<Profile>();

    /**
     * Profiles by id gathered from the responses handled here; being a ConcurrentHashMap, it makes
     * a profile with a null id throw NullPointerException in cacheProfile.
     */
    private Map<String, Profile> profileCache = new ConcurrentHashMap<String, Profile>();

    /**
     * Id whose profile should be opened once its ProfileAction result arrives; cleared after use.
     */
    private String pendingViewId;

    /**
     * Same as pendingViewId, for the like flow; also opens the profile when it arrives.
     */
    private String pendingLikeId;

    /**
     * pendingCount and likeOrNotOffset are only stored and returned through their setters and
     * getters; nothing else in this class reads them.
     */
    private int pendingCount = 0;

    private int likeOrNotOffset;

    /**
     * Only the first call creates the instance; the Context of every later call is ignored.
     */
    public static UserManager getInstance(Context context) {

        if (instance == null) {
            instance = new UserManager(context);
        }

        return instance;
    }

    /**
     * Uses the application context so no Activity is held. The onServerAction overloads below take
     * the registered server actions, the onRPCAction overloads take the RPC actions and the
     * counters message, and the onEvent overloads take login and logout.
     */
    public UserManager(Context c) {

        app = (DatingApplication) c.getApplicationContext();

        actionBus = app.getNetworkManager();
        actionBus.registerServerAction(this, FavoritesActivityAction.class, BlockedListAction.class,
            MatchesAction.class,
            ProfileAction.class, ChangeSafeModeAction.class, SearchAction.class,
            MessengerAction.class,
            LikeOrNotGalleryAction.class, WhoLikedMeAction.class,
            ChangePrimaryPhotoAction.class);

        app.getEventBus().register(this, LoginEvent.class, LogoutEvent.class);

        actionBus.registerRPCAction(this, RoomVCardRequestAction.class, SendWinkAction.class);
        actionBus.registerServerMessage(this, CountersMessage.class);
    }

    /**
     * getCurrentUserId gives "-1" if the own profile is not set yet, and that value is then sent as the
     * crash reporting user id.
     */
    public void onEvent(LoginEvent e) {

        // The answers come back in the FavoritesActivityAction and BlockedListAction handlers,
        // which fill friends and blockedUsers.
        actionBus.loadFavorites();
        actionBus.loadBlockedList();

        app.getPreferencesManager().incrementMailSessionId();

        // The crash reporter is only touched when Fabric reports it is initialized.
        if (Fabric.isInitialized()) {
            final String userId = getCurrentUserId();
            CrashlyticsCore.getInstance().setUserIdentifier(userId);
        }
    }

    /**
     * Empties the per-user stores so a later login starts without the previous user's data;
     * ownProfile is not touched here and only changes through setCurrentUser.
     */
    public void onEvent(LogoutEvent e) {
        profileCache.clear();
        sdkUsers.clear();
        friends.clear();
        blockedUsers.clear();
    }

    public Profile getCurrentUser() {
        return ownProfile;
    }

    /**
     * The generic item accessors of this manager all point at blockedUsers, not at friends.
     */
    public List<Profile> getItems() {
        return blockedUsers;
    }

    public void addListener(ResultCallback<List<Profile>> callback) {
        blockedUsers.addListener(callback);
    }

    public void removeListener(ResultCallback<List<Profile>> callback) {
        blockedUsers.removeListener(callback);
    }

    /**
     * "-1" keeps the result non-null, so isCurrentUser can call equals on it without a check.
     */
    public String getCurrentUserId() {
        return ownProfile != null ? ownProfile.getId() : "-1";
    }

    /**
     * Replaces any earlier entry for the same id, so the last profile passed in wins even over a
     * complete one. Callers that must keep a complete cached profile use cacheIfMissing or
     * updateProfile instead.
     */
    public void cacheProfile(Profile profile) {
        if (profileCache.containsKey(profile.getId())) {
            profileCache.remove(profile.getId());
        }
        profileCache.put(profile.getId(), profile);
    }

    /**
     * @return cached profile, or null if there is none or the id is null
     */
    public Profile getProfileById(String userId) {

        // Needed because ConcurrentHashMap.get throws on a null key.
        if (userId == null) {
            return null;
        }

        return profileCache.get(userId);
    }

    /**
     * One User per profile id for toSdkUser; a plain HashMap, emptied on logout together with
     * profileCache.
     */
    private final Map<String, com.galbeto.sdk.model.User> sdkUsers = new java.util.HashMap<String, com.galbeto.sdk.model.User>();

    /**
     * The feed and map screens' form of a profile. One User per id is kept, so activities by the
     * same person share it.
     */
    public com.galbeto.sdk.model.User toSdkUser(Profile profile) {
        // A User made once is returned unchanged on later calls, even when the Profile passed now
        // holds newer data.
        com.galbeto.sdk.model.User user = sdkUsers.get(profile.getId());
        if (user == null) {
            user = new com.galbeto.sdk.model.User(profile.getId(), new com.galbeto.sdk.model.VCard(profile));
            sdkUsers.put(profile.getId(), user);
            // putIfAbsent leaves an already cached profile in place, complete or not; only unknown
            // ids are added.
            profileCache.putIfAbsent(profile.getId(), profile);
        }
        return user;
    }

    public List<Profile> getFriends() {
        return friends;
    }

    /**
     * Appends to friends only; unlike addFriend, it sends no request to the server.
     */
    public void addItems(List<Profile> items) {
        friends.addAll(items);
    }

    public void addFriendsListener(ResultCallback<List<Profile>> callback) {
        friends.addListener(callback);
    }

    public void removeFriendsListener(ResultCallback<List<Profile>> callback) {
        friends.removeListener(callback);
    }

    /**
     * The local list changes at once, before the favourite request is answered, and nothing here
     * undoes it if that request fails.
     */
    public void addFriend(Profile profile) {
        friends.add(profile);
        actionBus.addFavourite(profile);
    }

    public void removeFriend(Profile profile) {
        friends.remove(profile);
        actionBus.removeFavourite(profile);
    }

    public boolean isFriend(Profile profile) {

        return friends.contains(profile);
    }

    public void onServerAction(FavoritesActivityAction action) {

        // Results are appended, so the list keeps growing across responses until logout clears it.
        if (action.isSuccess() && action.getResponse().getData().getUsers() != null) {
            Logger.debug("UserManager", "Received friends list");
            friends.addAll(action.getResponse().getData().getUsers());
        }
    }

    public void onServerAction(SearchAction action) {

        if (action.isSuccess()) {

            // Search results only fill gaps: an inited cached profile is kept, and the search
            // entry for that id is dropped.
            List<Profile> list = action.getResponse().getData().getUsers();
            if (list != null) {
                for (Profile user : list) {
                    cacheIfMissing(user);
                }
            }
        }
    }

    public void onServerAction(MessengerAction action) {

        if (action.isSuccess()) {
            List<Profile> list = action.getResponse().getData().getUsers();
            if (list != null) {
                for (Profile user : list) {
                    // Updates a complete cached profile in place but keeps its photo list;
                    // otherwise caches the new object.
                    mergeProfile(user);
                }
            }

        }
    }

    public void onServerAction(BlockedListAction action) {

        if (action.isSuccess() && action.getResponse().getData().getUsers() != null) {

            blockedUsers.addAll(action.getResponse().getData().getUsers());
        }
    }

    public void blockUser(Profile u) {

        // The flag is set on the given object itself, so every screen holding this Profile sees
        // it; the request goes out after the local list is changed.
        u.setBlockedUser(true);
        blockedUsers.add(u);
        actionBus.blockUser(u);
    }

    public void unblockUser(Profile u) {

        u.setBlockedUser(false);
        blockedUsers.remove(u);
        actionBus.unblockUser(u);
    }

    public void setCurrentUser(Profile own) {

        // The new object takes the paid flag of the profile it replaces, whatever it carried: an
        // old profile with isPaid true makes the new one paid too.
        if (own != null && ownProfile != null) {
            own.setIsPaid(ownProfile.isPaid());
        }

        if (own != null) {

            // The own profile is always stored as not blocked and put in the cache, so
            // getProfileById with the own id returns this same object.
            own.setBlockedUser(false);
            cacheProfile(own);
        }
        // Passing null clears ownProfile but leaves its cached entry.
        ownProfile = own;

    }

    /**
     * Removes the own primary photo's avatar and preview URLs from Universal Image Loader's memory
     * and disk caches, so the next display fetches them again; it is run after a primary photo
     * change succeeds. The preview URL is evicted only when the avatar URL is non-empty.
     */
    public void cachePrimaryPhotos() {

        if (ownProfile.getPrimaryPhoto() != null
            && !TextUtils.isEmpty(ownProfile.getPrimaryPhoto().getAvatarUrl())) {
            String url = ownProfile.getPrimaryPhoto().getAvatarUrl();
            com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(url, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
            com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(url, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());

            url = ownProfile.getPrimaryPhoto().getPreviewUrl();
            com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(url, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache());
            com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(url, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache());
        }
    }

    public boolean isCurrentUser(Profile user) {
        // Profile.equals decides, and user must not be null.
        return user.equals(ownProfile);
    }

    public boolean isCurrentUser(String userId) {
        // Calling equals on the own id lets userId be null, in which case the result is false.
        return getCurrentUserId().equals(userId);
    }

    public void onRPCAction(RoomVCardRequestAction action) {

        if (action.isSuccess()) {

            // On success the result map is taken as non-null; only its values are used, and each
            // is cached only where no inited profile exists.
            Map<String, Profile> map = action.getResponse().getResult().getData();
            Set<Entry<String, Profile>> set = map.entrySet();

            for (Entry<String, Profile> entry : set) {

                Profile user = entry.getValue();
                cacheIfMissing(user);
            }
        }
    }

    public void onRPCAction(CountersMessage action) {

        // Null counters are ignored and no event is posted. Otherwise the counters go onto
        // ownProfile before CountersUpdatedEvent is posted, so listeners read the new values from
        // the own profile.
        if (action.getCounters() != null) {
            ownProfile.setActivityCounters(action.getCounters());

            app.getEventBus().post(new CountersUpdatedEvent());
        }
    }

    /**
     * Reuses an inited cached profile; otherwise builds a minimal one from the like-or-not entry
     * and caches it, replacing any uninited entry. For example, an id with no cache entry gives a
     * new Profile with the entry's login, age and gender. Its primary photo uses the single photo
     * URL as both full-size and preview.
     */
    public Profile getOrCreateProfile(LikeOrNotUser likeUser) {

        Profile user = getProfileById(likeUser.getId());
        if (user == null || !user.isInited()) {
            user = new Profile();
            user.setId(likeUser.getId());
            user.setLogin(likeUser.getName());
            user.setAge(likeUser.getAge());
            user.setGender(likeUser.getGender());

            Photo photo = new Photo();
            photo.setFullSizeUrl(likeUser.getPhoto());
            photo.setPreviewUrl(likeUser.getPhoto());
            user.setPrimaryPhoto(photo);

            cacheProfile(user);
        }

        // A non-empty photo list from the entry replaces the profile's photos in both cases, a
        // reused cached profile included.
        if (likeUser.getPhotos() != null && !likeUser.getPhotos().isEmpty()) {
            user.setPhotos(likeUser.getPhotos());
        }

        return user;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int count) {
        pendingCount = count;
    }

    public int getLikeOrNotOffset() {
        return likeOrNotOffset;
    }

    public void setLikeOrNotOffset(int offset) {
        likeOrNotOffset = offset;
    }

    public void onServerAction(MatchesAction action) {

        // Progress is hidden first, and MatchesLoadedEvent is posted on the failure return and at
        // the end, so a waiting screen finishes either way.
        app.getEventBus().post(ProgressController.hideProgress());
        app.getEventBus().register(this, MatchesAction.class);

        ServerResponse<MatchesData> response = action.getResponse();
        if (response == null || response.getStatus() != Status.SUCCESS
            || response.getData() == null || response.getData().getUsers() == null) {
            app.getEventBus().post(new MatchesLoadedEvent());
            return;
        }

        List<MatchesUser> users = response.getData().getUsers();
        for (MatchesUser match : users) {

            // A match whose id has an inited cached profile is pointed at that shared object;
            // otherwise the match's own profile goes into the cache, replacing any uninited entry.
            Profile u = getProfileById(match.getId());

            // if is inited
            if (u != null && u.isInited()) {
                match.setProfile(u);
            } else {
                cacheProfile(match.getProfile());
            }
        }

        // Only matches the MatchesManager does not hold yet are added; a null or empty result adds
        // nothing.
        MatchesManager matchesManager = app.getMatchesManager();
        users = matchesManager.excludeCached(response.getData().getUsers());
        if (users != null && !users.isEmpty()) {
            matchesManager.addItems(users);
        }

        app.getEventBus().post(new MatchesLoadedEvent());
    }

    public void onServerAction(WhoLikedMeAction matchesAction) {

        if (matchesAction.isSuccess()) {
            // On success the response itself is taken as non-null.
            ServerResponse<WhoLikedMeData> response = matchesAction.getResponse();
            if (response.getData() == null || response.getData().getUsers() == null) {
                return;
            }

            List<WhoLikedMeUser> users = response.getData().getUsers();
            for (WhoLikedMeUser user : users) {

                // Unlike matches, the entries are not pointed at the cached profile; only missing
                // or uninited cache entries are filled.
                Profile u = getProfileById(user.getId());

                // if is inited
                if (u != null && u.isInited()) {
                    continue;
                } else {
                    cacheProfile(user.getProfile());
                }
            }
        }

    }

    /**
     * Example: a cached inited profile with id 7 stays as it is, while a cached profile with id 7
     * that is not inited is replaced by user.
     */
    public void cacheIfMissing(Profile user) {

        Profile cached = getProfileById(user.getId());
        if (cached == null || !cached.isInited()) {
            cacheProfile(user);
        }
    }

    /**
     * Copies fields into an inited cached profile instead of swapping the object, so every holder
     * of that reference sees the update, such as a match given it in the matches handler.
     */
    protected void updateProfile(Profile profile) {

        Profile oldProfile = getProfileById(profile.getId());
        if (oldProfile != null && oldProfile.isInited()) {
            copyProfileFields(oldProfile, profile);
        } else {
            cacheProfile(profile);
        }
    }

    private void mergeProfile(Profile profile) {

        Profile oldProfile = getProfileById(profile.getId());
        if (oldProfile != null && oldProfile.isInited()) {
            // keep the cached photos, the copy would overwrite them
            List<Photo> photos = oldProfile.getPhotos();
            copyProfileFields(oldProfile, profile);
            oldProfile.setPhotos(photos);
        } else {
            cacheProfile(profile);
        }
    }

    public void onServerAction(ProfileAction action) {

        if (action.isSuccess()) {

            Profile profile = action.getResponse().getData();

            // A successful own-profile request is not cached here.
            if (!action.isOwnProfileRequest()) {
                updateProfile(profile);

                // Each pending id is cleared after its profile is shown, so a later load of the
                // same profile does not open it again.
                if (pendingViewId != null && pendingViewId.equals(profile.getId())) {
                    app.getFragmentMediator().showProfile(profile);
                    pendingViewId = null;
                }

                if (pendingLikeId != null && pendingLikeId.equals(profile.getId())) {
                    app.getFragmentMediator().showProfile(profile);
                    pendingLikeId = null;
                }

            }

        } else {

            // A "wrong sender" failure removes every local trace of the requested user: ask-for
            // entries, visitors, winks, who-liked-me entries, matches, the contact row and the
            // stored conversation.
            if (action.getResponse() != null && action.getResponse().getMeta() != null
                && "wrong sender".equals(action.getResponse().getMeta().getFirstMessage())) {
                String userId = action.getUserId();

                app.getAskForManager().removeBySender(userId);
                app.getVisitorsManager().removeVisitorsBySender(userId);
                app.getWinkManager().deleteFromSender(userId);
                app.getWhoLikedMeManager().removeUsersById(userId);
                app.getMatchesManager().removeByUserId(userId);

                app.getDatabaseManager().getContactDao().removeById(userId);
                app.getDatabaseManager().getMessagesDao().deleteConversation(userId);
            }
        }
    }

    /**
     * Fields are overwritten even with null values, except photos and status, which keep their old
     * value when the new one is null.
     */
    protected void copyProfileFields(Profile oldProfile, Profile newProfile) {

        oldProfile.setLogin(newProfile.getLogin());
        oldProfile.setEmail(newProfile.getEmail());
        oldProfile.setGender(newProfile.getGender());
        oldProfile.setSexualOrientation(newProfile.getSexualOrientation());
        oldProfile.setMarks(newProfile.getMarks());
        oldProfile.setBirthday(newProfile.getBirthday());

        oldProfile.setIsLivecamAvailable(newProfile.isLivecamAvailable());
        oldProfile.setEducation(newProfile.getEducation());
        oldProfile.setAge(newProfile.getAge());
        oldProfile.setHeight(newProfile.getHeight());
        oldProfile.setWeight(newProfile.getWeight());
        oldProfile.setMaritalStatus(newProfile.getMaritalStatus());
        oldProfile.setEyeColor(newProfile.getEyeColor());
        oldProfile.setRace(newProfile.getRace());
        oldProfile.setLookingFor(newProfile.getLookingFor());
        oldProfile.setBuild(newProfile.getBuild());
        oldProfile.setSmoke(newProfile.getSmoke());
        oldProfile.setDrink(newProfile.getDrink());
        oldProfile.setDescription(newProfile.getDescription());
        oldProfile.setHairColor(newProfile.getHairColor());
        oldProfile.setHairColor(newProfile.getHairColor());
        oldProfile.setReligion(newProfile.getReligion());
        oldProfile.setIncome(newProfile.getIncome());
        oldProfile.setPierced(newProfile.getPierced());
        oldProfile.setChildren(newProfile.getChildren());
        oldProfile.setLiving(newProfile.getLiving());
        oldProfile.setTattoo(newProfile.getTattoo());
        oldProfile.setDescription(newProfile.getDescription());
        oldProfile.setGeo(newProfile.getGeo());
        if (newProfile.getPhotos() != null) {
            oldProfile.setPhotos(newProfile.getPhotos());
        }
        if (newProfile.getStatus() != null) {
            oldProfile.setStatus(newProfile.getStatus());
        }
        oldProfile.setPhotoCount(newProfile.getPhotoCount());
        oldProfile.setButtons(newProfile.getButtons());
        oldProfile.setActivityCounters(newProfile.getActivityCounters());

        oldProfile.setReportedUser(newProfile.isReportedUser());
        oldProfile.setIsUserAdmin(newProfile.isUserAdmin());
        oldProfile.setBlockedUser(newProfile.isBlockedUser());
        oldProfile.setBehaviourBanner(newProfile.getBehaviourBanner());

        oldProfile.setAwards(newProfile.getAwards());
        oldProfile.setAskFor(newProfile.getAskFor());
        oldProfile.setTrusted(newProfile.isTrusted());
        oldProfile.setIsScammer(newProfile.isScammer());
        oldProfile.setActivity(newProfile.getActivity());
        oldProfile.setActivityHistory(newProfile.getActivityHistory());

        // An existing primary Photo object is updated in place, keeping other references to it
        // valid; in this branch newProfile must have a primary photo. With no old photo, the new
        // Photo object is taken as it is.
        Photo oldPrimaryPhoto = oldProfile.getPrimaryPhoto();
        if (oldPrimaryPhoto != null) {

            oldPrimaryPhoto.setPreviewUrl(newProfile.getPrimaryPhoto().getPreviewUrl());
            oldPrimaryPhoto.setFullSizeUrl(newProfile.getPrimaryPhoto().getFullSizeUrl());
        } else {

            oldProfile.setPrimaryPhoto(newProfile.getPrimaryPhoto());
        }

    }

    public void onServerAction(ChangeSafeModeAction action) {

        if (action.isSuccess()) {

            // After a safe-mode change succeeds, the profile is reloaded, but only while logged
            // in.
            if (app.getNetworkManager().isLoggedIn()) {
                app.getNetworkManager().loadProfile(false);
            }
        }
    }

    /**
     * True only when logged in and the own split count for type is above zero: a count of 2 gives
     * true, 0 gives false, and a type missing from the map gives false.
     */
    public boolean hasActiveSplit(SplitType type) {

        boolean result = false;
        if (app.getNetworkManager().isLoggedIn()) {

            Map<SplitType, Integer> splits = ownProfile.getSplits();

            if (splits != null && splits.containsKey(type)) {

                result = splits.get(type) > 0;
            }
        }

        return result;
    }

    public void onRPCAction(SendWinkAction action) {

        boolean success = action.isSuccess();
        if (success) {

            // The tag must be the Profile the wink was sent to.
            Profile user = (Profile) action.getTag();
            // Only a successful wink activates the button, and only when the profile has buttons.
            if (user.getButtons() != null) {
                user.getButtons().getWink().setActivated(success);
            }
        }
    }

    /**
     * Read by the ProfileAction handler when a profile with this id arrives.
     */
    public void setPendingViewId(String pendingViewId) {
        this.pendingViewId = pendingViewId;
    }

    public void setPendingLikeId(String pendingLikeId) {
        this.pendingLikeId = pendingLikeId;
    }


    public void onServerAction(ChangePrimaryPhotoAction action) {

        // Progress is hidden before the status check, so it goes away on failure too; a failed
        // change does nothing else.
        app.getEventBus().post(ProgressController.hideProgress());

        ServerResponse response = action.getResponse();
        if (response == null || response.getStatus() != Status.SUCCESS) {
            return;
        }

        Toast.makeText(app, R.string.photo_setted_as_main, Toast.LENGTH_SHORT).show();
        cachePrimaryPhotos();
        app.getEventBus().post(new PrimaryPhotoChangedEvent());
    }
}

/*
 * Holds the users who liked the signed-in user in the inherited item list and mirrors changes into
 * the local store returned by getNotificationDao. Login copies every stored entry into the list,
 * and logout empties it. Adds are saved only when the base class reports them as new. Removals
 * delete from the store and then from memory. Read state is changed on the list's own object
 * before it is saved.
 */
package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.database.DatabaseManager;
import com.galbeto.sdk.database.WhoLikedMeCache;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import tn.phoenix.api.models.data.WhoLikedMeUser;

/**
 * Contains list of users who liked the current user
 */
public class WhoLikedMeManager extends ItemListManager<WhoLikedMeUser> {
    private final String logTag = WhoLikedMeManager.class.getName();

    private WhoLikedMeCache whoLikedMeDao;

    private DatabaseManager database;

    public WhoLikedMeManager(Context c) {
        // The application object is used only here, to reach the store and the event bus.
        DatingApplication app = (DatingApplication) c.getApplicationContext();
        database = app.getDatabaseManager();
        whoLikedMeDao = database.getNotificationDao();

        app.getEventBus().register(this, LoginEvent.class, LogoutEvent.class);
    }

    public void onEvent(LoginEvent event) {
        // Every stored entry is loaded, with no deleted-state filter.
        List<WhoLikedMeUser> whoLikedMeUsers = whoLikedMeDao.getWhoLikedMe();
        items.addAll(whoLikedMeUsers);
    }

    public void onEvent(LogoutEvent evt) {
        items.clear();
    }

    /**
     * Add a user into current list
     */
    @Override
    public boolean addItem(WhoLikedMeUser user) {

        boolean result = false;

        // The store is written only when the base class reports the user as new.
        boolean isNew = super.addItem(user);
        if (isNew) {
            whoLikedMeDao.markRead(user);
            result = true;
        }

        return result;
    }

    @Override
    public boolean addItems(List<WhoLikedMeUser> items) {

        boolean result = false;

        // When the base class returns true, the whole list passed in goes to insertAllAsync.
        boolean isNew = super.addItems(items);
        if (isNew) {
            whoLikedMeDao.insertAllAsync(items);
            result = true;
        }

        return result;
    }

    @Override
    public void removeItem(WhoLikedMeUser user) {
        whoLikedMeDao.delete(user);
        this.items.remove(user);
    }

    /**
     * Remove users from both memory and backup
     */
    @Override
    public void removeItems(List<WhoLikedMeUser> items) {
        whoLikedMeDao.deleteAll(items);
        this.items.removeAll(items);
    }

    @Override
    protected Comparator<WhoLikedMeUser> createComparator() {

        return new WhoLikedMeTimeComparator(this);
    }

    /**
     * Mark user as "read"
     */
    public void markUserRead(WhoLikedMeUser user) {

        markAsRead(user, true);
    }

    public void markAsRead(WhoLikedMeUser user, boolean withNotify) {

        if (user.isUnread()) {

            // The list's own copy, found by equals, is the one changed, so listeners see it; a
            // user not in the list is updated and saved as given, and a NullPointerException
            // during the update is logged rather than thrown.
            int index = items.indexOf(user);
            if (index >= 0) {
                user = items.get(index);
            }

            try {
                user.setUnread(false);
                whoLikedMeDao.markRead(user);
                if (withNotify) {
                    items.notifyListeners();
                }
            } catch (NullPointerException e) {
                Logger.error(logTag, "Can't mark mail as read, 'cause it's not in the cache list");
            }
        }
    }

    /**
     * Compare loaded users and already stored users on local. Exclude all users from loaded that
     * already store on local.
     */
    public List<WhoLikedMeUser> excludeStoredUsers(List<WhoLikedMeUser> loadedUsers) {
        // The store is read again rather than the in-memory list, and loadedUsers is changed in
        // place and returned; a null list comes back null.
        List<WhoLikedMeUser> storedUsers = database.getNotificationDao().getWhoLikedMe();

        if (loadedUsers != null && storedUsers != null) {
            loadedUsers.removeAll(storedUsers);
        }

        return loadedUsers;
    }

    /**
     * Return list of users which not were read
     *
     * @return not read users list
     */
    public List<WhoLikedMeUser> getUnreadUsers() {
        // A new list is returned, in getItems order, so callers can change it without touching the
        // managed one.
        List<WhoLikedMeUser> source = getItems();
        List<WhoLikedMeUser> result = new ArrayList<WhoLikedMeUser>(source.size());

        for (WhoLikedMeUser user : source) {
            if (user.isUnread())
                result.add(user);
        }

        return result;
    }

    public void removeUsersById(String id) {
        // Matches are collected first, then removed through removeItems, which also deletes the
        // stored rows.
        List<WhoLikedMeUser> list = new ArrayList<WhoLikedMeUser>();
        for (WhoLikedMeUser u : items) {

            if (u.getId().equals(id))
                list.add(u);
        }

        removeItems(list);
    }
}

/*
 * Keeps the in-memory match list inherited from ItemListManager in step with the table behind
 * MatchesDao. Cached matches are appended to the list when user data loads, and on logout only the
 * list is emptied. Adds write to the database only after the superclass accepts them, while
 * removals hit the database first and the list second. markAsRead swaps a passed match for the
 * instance already held in the list, so the read flag changes on the object other holders see.
 */
package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.database.DatabaseManager;
import com.galbeto.sdk.database.MatchesDao;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.event.UserDataLoadedEvent;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import tn.phoenix.api.models.data.MatchesUser;

public class MatchesManager extends ItemListManager<MatchesUser> {
    private final String tag = MatchesManager.class.getName();

    private MatchesDao cache;
    private DatabaseManager databaseManager;

    @Override
    protected Comparator<MatchesUser> createComparator() {
        return new MatchesUserIdComparator(this);
    }

    public MatchesManager(Context context) {
        super();
        DatingApplication application = (DatingApplication) context.getApplicationContext();
        databaseManager = application.getDatabaseManager();
        cache = databaseManager.getMatchesDao();
        // Subscribes the onEvent handlers below for user data loads and logouts.
        application.getEventBus().register(this, UserDataLoadedEvent.class, LogoutEvent.class);
    }

    public void onEvent(UserDataLoadedEvent event) {
        List<MatchesUser> matchesUsers = cache.getMatches();
        // Appends every cached match to whatever the list already holds.
        items.addAll(matchesUsers);
    }

    public void onEvent(LogoutEvent event) {
        // The database rows stay, so the next UserDataLoadedEvent can reload them.
        items.clear();
    }

    /**
     * Adds match & marks as read
     */
    @Override
    public boolean addItem(MatchesUser item) {
        boolean result;
        // The database is marked only when the superclass accepted the item; on rejection it
        // returns false and the cache is untouched.
        if (super.addItem(item)) {
            cache.markAsRead(item);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Saves matches in cache asynchronously
     */
    @Override
    public boolean addItems(List<MatchesUser> itemsList) {
        boolean result;
        if (super.addItems(itemsList)) {
            // The whole passed list is queued for insertion, and the method returns before the
            // write completes.
            cache.insertAllAsync(itemsList);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Removes match from cache And from list
     */
    @Override
    public void removeItem(MatchesUser match) {
        // The database delete runs before the list removal, here and in removeItems.
        cache.delete(match);
        items.remove(match);
    }

    /**
     * Updates db, then removes from list
     */
    @Override
    public void removeItems(List<MatchesUser> itemsList) {
        cache.deleteAll(itemsList);
        items.removeAll(itemsList);
    }

    /**
     * Updated given match's 'read' status in cache
     */
    public void markAsReadAndRefresh(MatchesUser match) {
        markAsRead(match, true);
    }

    public void markAsRead(MatchesUser match, boolean refresh) {
        // Already-read matches are skipped entirely: no database write and no listener
        // notification.
        if (match.isUnread()) {
            // indexOf uses equals, so an equal but distinct object is replaced by the list's own
            // instance; a match not in the list is updated as passed.
            int index = items.indexOf(match);
            // Checking if it's in non-refreshed list
            if (index >= 0) {
                // If it's there - retrieving real instance from it
                match = items.get(index);
            }
            // A NullPointerException from these calls is logged instead of thrown to the caller.
            try {
                match.setUnread(false);

                cache.markAsRead(match);

                if (refresh) {
                    // Listeners hear of the change only when refresh is true, so callers passing
                    // false can notify once after several updates.
                    items.notifyListeners();
                }
            } catch (NullPointerException e) {
                Logger.error(tag, "Can't mark mail as read, 'cause it's not in the cache list");
            }
        }
    }

    public List<MatchesUser> excludeCached(List<MatchesUser> matches) {
        // Reads the whole table again and filters the passed list in place, returning that same
        // list; null input returns null, and a null table read leaves the list unchanged.
        List<MatchesUser> cachedMatches = databaseManager.getMatchesDao().getMatches();
        if (matches != null && cachedMatches != null) {
            matches.removeAll(cachedMatches);
        }
        return matches;
    }

    public List<MatchesUser> getUnread() {
        List<MatchesUser> unreadMatches = getItems();
        // A new list in the original order, with the items themselves untouched; it is empty when
        // no match is unread.
        List<MatchesUser> result = new ArrayList<>(unreadMatches.size());

        for (MatchesUser match : unreadMatches) {
            if (match.isUnread()) {
                result.add(match);
            }
        }
        return result;
    }

    public void removeByUserId(String id) {
        // Matching entries are gathered during the loop and removed in one removeItems call
        // afterwards, which also deletes them from the database; with no hit an empty list is
        // passed.
        List<MatchesUser> removes = new ArrayList<>();
        for (MatchesUser matchesUser : items) {
            if (matchesUser.getId().equals(id)) {
                removes.add(matchesUser);
            }
        }
        removeItems(removes);
    }
}

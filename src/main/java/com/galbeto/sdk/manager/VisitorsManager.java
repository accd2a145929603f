/*
 * Holds the signed-in user's visitors in the inherited item list and mirrors changes into a local
 * store obtained from getSettingsDao. Login loads the visitors not marked deleted, and logout
 * empties the in-memory list. Adds are saved only when the base class reports them as new.
 * Removals delete stored rows, while deleteVisitors only marks them so they stay out of later
 * logins. Read state is changed on the list's own object, then saved, and listeners are told
 * through notifyListeners.
 */
package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.database.VisitorsCache;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.Visitor;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

/**
 * Contains list of current visitors
 */
public class VisitorsManager extends ItemListManager<Visitor> {
    private final String logTag = VisitorsManager.class.getName();
    private List<Profile> profiles = new ArrayList<Profile>();
    private VisitorsCache visitorDao;

    private DatingApplication app;

    /**
     * Registers for login and logout so the list follows the session.
     */
    public VisitorsManager(Context c) {

        app = (DatingApplication) c.getApplicationContext();
        visitorDao = app.getDatabaseManager().getSettingsDao();
        app.getEventBus().register(this, LoginEvent.class, LogoutEvent.class);
    }

    public void onEvent(LoginEvent evt) {
        loadFromDatabase();
    }

    public void onEvent(LogoutEvent evt) {
        items.clear();
    }

    /**
     * Add visitor to visitors list
     */
    @Override
    public boolean addItem(Visitor visitor) {

        boolean result = false;

        // The store is written only when the base class reports the visitor as new, so adding one
        // already held writes nothing.
        boolean isNew = super.addItem(visitor);
        if (isNew) {
            visitorDao.markRead(visitor); // backup here
            result = true;
        }

        return result;
    }

    @Override
    public boolean addItems(List<Visitor> items) {

        boolean result = false;


        // When the base class returns true, the whole list passed in goes to insertAllAsync.
        boolean isNew = super.addItems(items);
        if (isNew) {
            visitorDao.insertAllAsync(items);
            result = true;
        }

        return result;
    }

    @Override
    public void removeItem(Visitor visitor) {
        // The stored row is deleted first, then the visitor is removed from memory.
        visitorDao.delete(visitor);
        this.items.remove(visitor);
    }

    /**
     * Remove visitors from both memory and backup
     */
    @Override
    public void removeItems(List<Visitor> items) {
        visitorDao.deleteAll(items);
        this.items.removeAll(items);
    }

    @Override
    protected Comparator<Visitor> createComparator() {

        return new VisitorTimeComparator(this);
    }

    /**
     * Mark visitor as "read"
     */
    public void markVisitorRead(Visitor visitor) {

        markAsRead(visitor, true);
    }

    public void markAsRead(Visitor visitor, boolean withNotify) {

        if (visitor.isUnread()) {

            // The copy held in the list, found by equals, is the one updated, so listeners see the
            // change even when an equal but different object was passed; a visitor not in the list
            // is updated and saved as given.
            int index = items.indexOf(visitor);
            if (index >= 0) {
                visitor = items.get(index);
            }

            try {
                visitor.setUnread(false);
                visitorDao.markRead(visitor);
                if (withNotify) {
                    items.notifyListeners();
                }
            } catch (NullPointerException e) {
                Logger.error(logTag, "Can't mark admire notification as read, 'cause it's not in the cache list");
            }
        }
    }

    /**
     * Mark the visitor who sent the notification as read
     */
    public void markReadForNotification(NotificationData notificationData) {
        // Only the first visitor from the notification's sender is marked.
        List<Visitor> visitors = getItems();
        for (Visitor visitor : visitors) {

            if (notificationData.getSenderId().equals(visitor.getSenderId())) {

                markVisitorRead(visitor);
                break;
            }
        }
    }

    /**
     * Mark visitors read and notify listeners
     */
    public void markVisitorsRead(List<Visitor> visitors) {

        for (Visitor visitor : visitors) {

            // Listeners are told once after the loop instead of once per visitor.
            markAsRead(visitor, false);
        }
        items.notifyListeners();
    }

    /**
     * Compare loaded visitors and already stored visitors on local. Exclude all visitors from loaded that
     * already store on local.
     */
    public List<Visitor> excludeStoredVisitors(List<Visitor> loadedVisitors) {
        // Removes, in place and by equals, the loaded visitors that are already stored, and
        // returns the same list object. A null list comes back null, and a null stored list leaves
        // it unchanged.
        List<Visitor> storedVisitors = app.getDatabaseManager().getSettingsDao().getVisitors();

        if (loadedVisitors != null && storedVisitors != null) {
            loadedVisitors.removeAll(storedVisitors);
        }

        return loadedVisitors;
    }


    private void loadFromDatabase() {
        items.addAll(visitorDao.getNotDeletedVisitors());
    }

    /**
     * Unlike removeItems, stored rows are only marked deleted, so loadFromDatabase, which reads
     * not-deleted visitors, leaves them out at the next login.
     */
    public void deleteVisitors(List<Visitor> visitors) {
        for (Visitor visitor : visitors) {
            visitorDao.markDeleted(visitor);
        }

        items.removeAll(visitors);
    }

    public void removeVisitorsBySender(String senderId) {
        // Matches are collected first and removed after the loop, so the list is not changed while
        // it is walked; removeItems also deletes them from the store.
        List<Visitor> result = new ArrayList<Visitor>();

        for (Visitor v : items) {
            if (v.getSenderId().equals(senderId))
                result.add(v);
        }

        removeItems(result);
    }


}

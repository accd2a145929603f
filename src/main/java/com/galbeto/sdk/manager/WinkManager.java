/*
 * Keeps the in-memory wink list of ItemListManager in step with the winks table. Adds write to the
 * table asynchronously only after the base class accepts them, and removals delete rows as well as
 * list entries. Read flags are set on the list's own instance before being stored. Login reloads
 * winks not marked deleted and logout empties the list. removeFromDatabase only marks rows
 * deleted, while deleteWink and removeItems delete them.
 */
package com.galbeto.sdk.manager;

import android.content.Context;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.database.DatabaseManager;
import com.galbeto.sdk.database.WinksCache;
import com.galbeto.sdk.event.LoginEvent;
import com.galbeto.sdk.event.LogoutEvent;
import com.galbeto.sdk.model.Wink;
import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WinkManager extends ItemListManager<Wink> {
	private final String logTag = WinkManager.class.getName();

	private WinksCache winkTable;
	private DatabaseManager databaseManager;

	@Override
	public void removeItem(Wink item) {
		deleteWink(item);
	}

	@Override
	public boolean addItem(Wink item) {
		return saveWink(item);
	}

	public WinkManager(Context context) {
		DatingApplication app = (DatingApplication) context.getApplicationContext();
		databaseManager = app.getDatabaseManager();
		winkTable = databaseManager.getProfileDao();

		app.getEventBus().register(this, LoginEvent.class, LogoutEvent.class);
	}

	/**
	 * Adds straight to items, bypassing addItems, so reloaded rows are not written back to the
	 * table.
	 */
	public void onEvent(LoginEvent event) {
		List<Wink> stored = winkTable.getNotDeletedWinks();
		items.addAll(stored);
	}

	public void onEvent(LogoutEvent event) {
		items.clear();
	}

	/**
	 * The table write happens only when the base class accepted the wink, so a rejected wink is
	 * never stored.
	 */
	public boolean saveWink(Wink wink) {
		boolean added = false;
		if (super.addItem(wink)) {
			winkTable.insertAllAsync(Collections.singletonList(wink));
			added = true;
		}
		return added;
	}

	@Override
	public boolean addItems(List<Wink> wink) {
		boolean added = false;
		if (super.addItems(wink)) {
			winkTable.insertAllAsync(wink);
			added = true;
		}
		return added;
	}

	public void deleteWink(Wink item) {
		winkTable.delete(item);
		items.remove(item);
	}

	@Override
	public void removeItems(List<Wink> winks) {
		winkTable.deleteAll(winks);
		items.removeAll(winks);
	}

	public void markRead(Wink wink) {
		markReadWithRefresh(wink, true);
	}

	/**
	 * Looks up the list's own copy by equals, so the flag changes on the instance that listeners
	 * hold; an absent wink is marked on the given object instead. Winks that are already read are
	 * skipped. Passing refresh as false lets markAllRead notify listeners once for the whole
	 * batch.
	 */
	public void markReadWithRefresh(Wink wink, boolean refresh) {
		if (wink.isUnread()) {
			int position = items.indexOf(wink);
			Wink tmp = wink;
			if (position >= 0) {
				tmp = items.get(position);
			}
			try {
				tmp.setUnread(false);
				winkTable.markRead(tmp);
				if (refresh) {
					items.notifyListeners();
				}
			} catch (NullPointerException e) {
				Logger.error(logTag, "Can't mark mail as read, 'cause it's not in the cache list");
			}
		}
	}

	public void markAllRead(List<Wink> wink) {
		for (Wink w : wink) {
			markReadWithRefresh(w, false);
		}
		items.notifyListeners();
	}

	/**
	 * Mutates and returns the argument, removing winks equal to any stored one; a null argument or
	 * a null stored list leaves it unchanged.
	 */
	public List<Wink> removeStored(List<Wink> wink) {
		List<Wink> stored = databaseManager.getProfileDao().getWinks();
		if (wink != null && stored != null) {
			wink.removeAll(stored);
		}
		return wink;
	}

	@Override
	protected Comparator<Wink> createComparator() {
		return new WinkTimeComparator(this);
	}

	public void removeFromDatabase(List<Wink> winks) {
		for (Wink item : winks) {
			winkTable.markDeleted(item);
		}
		items.removeAll(winks);
	}

	/**
	 * Matches are collected first and removed after the loop, because removing inside it would
	 * change the list being iterated. A wink with a null sender id throws.
	 */
	public void deleteFromSender(String senderId) {
		List<Wink> deleteList = new ArrayList<Wink>();
		for (Wink wink : items) {
			if (wink.getSenderId().equals(senderId)) {
				deleteList.add(wink);
			}
		}
		removeItems(deleteList);
	}
}

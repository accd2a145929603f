/*
 * Caches winks, one row per wink with sender id, recipient id, time, unread and deleted flags.
 * This table has no primary key, so several rows may exist for the same sender and recipient.
 * Lookups return rows addressed to the current user, read from the user manager at call time.
 * Updates touch every row of a sender–recipient pair, while delete removes only rows whose time
 * also matches.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.Wink;

import java.util.List;

public class WinksCache extends BaseDao<Wink> {
	static final String TABLE_NAME = "winks_cache";

	/**
	 * There is no key and no not-null rule, so duplicate rows for one pair are allowed.
	 */
	static final String CREATE_TABLE_QUERY = "CREATE TABLE IF NOT EXISTS " 
			+ TABLE_NAME +" ( " 
			+ "sender_id TEXT,"
			+ "recepient_id TEXT,"
			+ "time INTEGER,"
			+ "unread INTEGER,"
			+ "deleted INTEGER DEFAULT 0 )";
	
	private DatingApplication application;
	
	public WinksCache(SQLiteDatabase db, Context context) {
		super(db, TABLE_NAME);
		this.application = (DatingApplication) context.getApplicationContext();
	}

	@Override
	protected ContentValues toContentValues(Wink wink) {
		ContentValues cv = new ContentValues(4);
		// Returns no row when the wink or either id is missing.
		if(wink == null || wink.getSenderId() == null || wink.getRecipientId() == null)
			cv = null;
		else {
			cv.put("sender_id", wink.getSenderId());
			cv.put("recepient_id", wink.getRecipientId());
			cv.put("time", wink.getTime());
			cv.put("unread", wink.isUnread());
			cv.put("deleted", wink.isDeleted());
		}
		return cv;
	}

	@Override
	protected Wink fromContentValues(ContentValues cv) {
		Wink wink = new Wink();
		long time = cv.getAsLong("time");
		// Uses > 0, so any nonzero stored value reads as true.
		boolean unread = (cv.getAsInteger("unread") > 0);
		boolean deleted = (cv.getAsInteger("deleted") > 0);
		wink.setSenderId(cv.getAsString("sender_id"));
		wink.setRecipientId(cv.getAsString("recepient_id"));
		wink.setTime(time);
		wink.setUnread(unread);
		wink.setIsdeleted(deleted);
		return wink;
	}
	
	public List<Wink> getWinks() {
		return query("recepient_id=?", new String[]{application.getUserManager().getCurrentUserId()}, null, null, null);
	}

	public List<Wink> getNotDeletedWinks() {
		// The "0" text is compared numerically thanks to the INTEGER affinity of the deleted
		// column.
		return query("recepient_id=? and deleted=?", new String[]{application.getUserManager().getCurrentUserId(), String.valueOf(0)}, null, null, null);
	}

	@Override
	public void delete(Wink wink) {
		// For example, with two rows for one pair at times 100 and 200, deleting a wink with time
		// 100 removes only the first.
		delete("time=? and recepient_id=? and sender_id=?", new String[]{String.valueOf(wink.getTime()), wink.getRecipientId(), wink.getSenderId()});
	}

	public void markRead(Wink wink) {
		ContentValues cv = new ContentValues(1);
		cv.put("unread", false);
		updateWink(wink, cv);
	}
	
	public void markDeleted(Wink wink) {
		ContentValues cv = new ContentValues(1);
		cv.put("deleted", true);
		updateWink(wink, cv);
	}
	
	/**
	 * Matches by pair only, so with the two rows above both get the flag.
	 */
	private void updateWink(Wink wink, ContentValues cv) {
		String args[] = new String[] { wink.getRecipientId(), wink.getSenderId() };
		database.update(TABLE_NAME, cv,"recepient_id=? and sender_id=?", args);
	}
}

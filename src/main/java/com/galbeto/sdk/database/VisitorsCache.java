/*
 * Caches visitor records, mapping each Visitor to a row of sender id, recipient id, time, unread
 * and deleted flags. Reads return only rows whose recipient is the current user, taken from the
 * user manager at call time. The (sender, recipient) primary key allows one row per pair. markRead
 * and markDeleted change flags on that pair in place, while delete also requires the stored time
 * to match.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.Visitor;

import java.util.Collection;
import java.util.List;

public class VisitorsCache extends BaseDao<Visitor> {
	static final String TABLE_NAME = "visitors_cache";

	public static final String[] PRIMARY_KEY_COLUMNS = new String[] {"sender_id", "recepient_id"};
	
	/**
	 * Every query uses the column name recepient_id as spelled here, so renaming it means changing
	 * them all.
	 */
	static final String CREATE_TABLE_QUERY = "CREATE TABLE IF NOT EXISTS " 
			+ TABLE_NAME +" ( " 
			+ "sender_id TEXT not null,"
			+ "recepient_id TEXT not null,"
			+ "time INTEGER,"
			+ "unread INTEGER,"
			+ "deleted INTEGER DEFAULT 0, "
			+ "PRIMARY KEY (" + PRIMARY_KEY_COLUMNS[0] + ", " + PRIMARY_KEY_COLUMNS[1] + ") )";
	
	private DatingApplication application;
	
	public VisitorsCache(Context context, SQLiteDatabase db) {
		super(db, TABLE_NAME);
		this.application = (DatingApplication) context.getApplicationContext();
	}

	@Override
	protected ContentValues toContentValues(Visitor visitor) {
		ContentValues cv = new ContentValues(4);
		// Returns no row at all when either id is missing; what happens next is left to the
		// caller.
		if(visitor == null || visitor.getSenderId() == null || visitor.getRecipientId() == null)
			cv = null;
		else {
			cv.put("sender_id", visitor.getSenderId());
			cv.put("recepient_id", visitor.getRecipientId());
			cv.put("time", visitor.getTime());
			// Booleans are stored as 1 or 0, and fromContentValues reads them back with == 1.
			cv.put("unread", visitor.isUnread());
			cv.put("deleted", visitor.isDeleted());
		}
		return cv;
	}

	@Override
	protected Visitor fromContentValues(ContentValues cv) {
		Visitor visitor = new Visitor();
		long time = cv.getAsLong("time");
		// Any stored value other than 1 reads as false.
		boolean unread = (cv.getAsInteger("unread") == 1);
		boolean deleted = (cv.getAsInteger("deleted") == 1);
		visitor.setSenderId(cv.getAsString("sender_id"));
		visitor.setRecipientId(cv.getAsString("recepient_id"));
		visitor.setTime(time);
		visitor.setUnread(unread);
		visitor.setIsdeleted(deleted);
		return visitor;
	}
	
	public List<Visitor> getVisitors() {
		return query("recepient_id=?", new String[]{application.getUserManager().getCurrentUserId()}, null, null, null);
	}

	public Collection<? extends Visitor> getNotDeletedVisitors() {
		// The "0" is bound as text. Because the column has INTEGER affinity, SQLite compares it as
		// the number 0, so rows that were never marked deleted match.
		return query("recepient_id=? and deleted=?", new String[]{application.getUserManager().getCurrentUserId(), String.valueOf(0)}, null, null, null);
	}
	
	@Override
	public void delete(Visitor visitor) {
		// Time must match too. For example, a visitor whose time is 1000 will not remove a stored
		// row with time 2000 for the same pair.
		delete("time=? and recepient_id=? and sender_id=?", new String[]{String.valueOf(visitor.getTime()), visitor.getRecipientId(), visitor.getSenderId()});
	}

	public void markRead(Visitor visitor) {
		ContentValues cv = new ContentValues(1);
		cv.put("unread", false);
		updateVisitor(visitor, cv);
	}
	
	public void markDeleted(Visitor visitor) {
		ContentValues cv = new ContentValues(1);
		cv.put("deleted", true);
		updateVisitor(visitor, cv);
	}
	
	/**
	 * Matches on the pair only, ignoring time. Only the column in cv changes, and the rest of the
	 * row is untouched.
	 */
	private void updateVisitor(Visitor visitor, ContentValues cv) {
		String args[] = new String[] { visitor.getRecipientId(), visitor.getSenderId() };
		database.update(TABLE_NAME, cv,"recepient_id=? and sender_id=?", args);
	}
}

/*
 * Keeps, per signed-in account, a set of other users' ids, each tagged with a direction of
 * incoming or outgoing and a can_be_read flag. Each row is keyed by the other user's id plus the
 * current user id. The current user id is read from the application's user manager on every call,
 * so switching accounts changes what every lookup, insert and delete sees. Incoming rows are wiped
 * whenever an instance is built, while outgoing rows survive.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.ActivityDbItem;

import java.util.ArrayList;
import java.util.List;

public class MessengerListCache extends BaseDao<ActivityDbItem>{
	static final String TABLE_NAME = "messenger_list";
	
	/**
	 * The composite key allows one row per other user per account. can_be_read defaults to 1, so a
	 * row written without that column reads back as true.
	 */
	static final String CREATE_TABLE_QUERY = "CREATE TABLE IF NOT EXISTS " 
			+ TABLE_NAME +" ( " 
			+ BaseColumns._ID + " TEXT, " 
			+ "current_user_id TEXT, " 
			+ "direction TEXT, "
			+ "can_be_read INTEGER DEFAULT 1, "
			+ "PRIMARY KEY (" + BaseColumns._ID + ", current_user_id))";
	
	
	private final int version = 0;

	private DatingApplication application;
	
	public MessengerListCache(SQLiteDatabase database, Context context) {
		super(database, TABLE_NAME);
		// Only the application context is kept. The cast throws ClassCastException unless the
		// app's Application is a DatingApplication.
		application = (DatingApplication) context.getApplicationContext();
		// Runs in the constructor, so incoming rows never outlive an instance. It clears them for
		// every account, because clearIncoming has no current_user_id filter.
		clearIncoming();
	}

	@Override
	protected ContentValues toContentValues(ActivityDbItem item) {
		ContentValues cv = new ContentValues();
		// The other user's id and current_user_id together are the row key, and every lookup here
		// filters on both.
		cv.put(BaseColumns._ID, item.getUserId());
		// Stamps the account that is current at write time, not any id carried on the item.
		cv.put("current_user_id", getCurrentUserId());
		cv.put("direction", item.getDirection());
		// SQLite binds the boolean as 1 or 0, which fromContentValues turns back into a boolean
		// with > 0.
		cv.put("can_be_read", item.isCanBeRead());
		return cv;
	}

	@Override
	protected ActivityDbItem fromContentValues(ContentValues cv) {
		ActivityDbItem item = new ActivityDbItem();
		item.setUserId(cv.getAsString(BaseColumns._ID));
		// Taken from the session rather than the stored column. This holds because every read here
		// filters on the current user id.
		item.setCurrentUserId(getCurrentUserId());
		item.setDirection(cv.getAsString("direction"));
		item.setCanBeRead(cv.getAsInteger("can_be_read") > 0);
		return item;
	}
	
	@Override
	public void delete(ActivityDbItem item){
		delete(BaseColumns._ID + "=? AND current_user_id=?", new String[]{item.getUserId(), getCurrentUserId()});
	}
	
	public void clearIncoming() {
		// Matches on direction alone, across all accounts.
		String query = "DELETE FROM " + TABLE_NAME + " WHERE direction=?";
		// rawQuery would only compile the statement; execSQL actually runs the DELETE
		database.execSQL(query, new String[]{"incoming"});
	}
	
	public void addIncoming(String userId){
		addItem(userId, "incoming");
	}
	public void addOutgoing(String userId){
		addItem(userId, "outgoing");
	}
	
	private void addItem(String userId, String direction){
		// Any existing row for this user blocks the insert, whatever its direction. For example,
		// addIncoming after addOutgoing for the same id leaves the row marked outgoing.
		if (!contains(userId)) {
			ActivityDbItem item = new ActivityDbItem();
			item.setUserId(userId);
			item.setDirection(direction);
			insertAsync(item);
		}
	}
	
	public List<String> getUserIds(){
		// Returns ids of both directions for the current account only.
		String query = "SELECT " + BaseColumns._ID + " FROM " + TABLE_NAME + " WHERE current_user_id=?";
		Cursor c = database.rawQuery(query , new String[]{getCurrentUserId()});
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list comes back.
		c.moveToFirst();
		List<String> list = new ArrayList<String>(c.getCount());
		while (!c.isAfterLast()) {
			list.add(c.getString(0));
			c.moveToNext();
		}
		c.close();
		return list;
	}
	
	public boolean isCanBeRead(String userId){
		List<ActivityDbItem> item = query(BaseColumns._ID + "=? AND current_user_id=?", new String[]{userId, getCurrentUserId()}, null, null, null);
		// An id with no row counts as readable, which matches the column default of 1.
		return (item.isEmpty()) ? true : item.get(0).isCanBeRead();
	}
	
	public void setCanBeRead(String userId, boolean canBeRead){
		String[] args = new String[]{userId, getCurrentUserId()};
		List<ActivityDbItem> items = query(BaseColumns._ID + "=? AND current_user_id=?", args, null, null, null);
		// When there is no row the call does nothing; it never creates one.
		if(!items.isEmpty()){
			ActivityDbItem item = items.get(0);
			item.setCanBeRead(canBeRead);
			// Rewrites the row from toContentValues, so current_user_id is stamped again along
			// with the new flag.
			update(toContentValues(item), BaseColumns._ID + "=? AND current_user_id=?", args);
		}
	}
	
	public boolean contains(String userId) {
		return !query(BaseColumns._ID + "=? AND current_user_id=?", new String[]{userId, getCurrentUserId()}, null, null, null).isEmpty();
	}
	
	private String getCurrentUserId() {
		return application.getUserManager().getCurrentUserId();
	}
	
	public void removeById(String userId){
		delete(BaseColumns._ID + "=? AND current_user_id=?", new String[]{userId, getCurrentUserId()});
	}
}

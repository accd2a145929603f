/*
 * Stores likes received by the current account. Each row holds the liker's id, the current user as
 * recipient, the like time in epoch milliseconds and an unread flag. recipient_id always comes
 * from the user manager at call time, on write, read, delete and update, never from the object.
 * Rows read back carry only a Profile holding the sender id, the time and the unread flag.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;

import java.util.Date;
import java.util.List;

import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.profile.Profile;

public class WhoLikedMeCache extends BaseDao<WhoLikedMeUser> {

	public static final String TABLE_NAME = "who_liked_me_cache";

	public static final String[] PRIMARY_KEY_COLUMNS = new String[] {"sender_id", "recipient_id"};
	
	public static final String CREATE_TABLE_QUERY = "CREATE TABLE IF NOT EXISTS " 
			+ TABLE_NAME +" ( " 
			+ "sender_id TEXT not null,"
			+ "recipient_id TEXT not null,"
			+ "time INTEGER,"
			+ "unread INTEGER, "
			+ "PRIMARY KEY (" + PRIMARY_KEY_COLUMNS[0] + ", " + PRIMARY_KEY_COLUMNS[1] + ") )";
	
	private DatingApplication application;
	
	public WhoLikedMeCache(SQLiteDatabase db, Context context) {
		super(db, TABLE_NAME);
		this.application = (DatingApplication) context.getApplicationContext();
	}
	
	private String getCurrentUserId() {
		return application.getUserManager().getCurrentUserId();
	}

	@Override
	protected ContentValues toContentValues(WhoLikedMeUser user) {
		ContentValues cv = new ContentValues(4);
		// TextUtils.isEmpty treats both a null and an empty current id as missing, and then no row
		// is produced.
		if(user == null || TextUtils.isEmpty(getCurrentUserId()))
			cv = null;
		else {
			cv.put("sender_id", user.getId());
			cv.put("recipient_id", getCurrentUserId());
			// The Date is stored as epoch milliseconds, so getTime() must not be null here.
			cv.put("time", user.getTime().getTime());
			cv.put("unread", user.isUnread());
		}
		return cv;
	}

	@Override
	protected WhoLikedMeUser fromContentValues(ContentValues cv) {
		long time = cv.getAsLong("time");
		// Only a stored 1 reads as unread.
		boolean unread = (cv.getAsInteger("unread") == 1);
		WhoLikedMeUser user = new WhoLikedMeUser();
		Profile profile = new Profile();
		// Only the profile id is restored; every other profile field keeps its default.
		profile.setId(cv.getAsString("sender_id"));
		user.setProfile(profile);
		user.setTime(new Date(time));
		user.setUnread(unread);
		return user;
	}
	
	public List<WhoLikedMeUser> getWhoLikedMe() {
		return query("recipient_id=?", new String[]{getCurrentUserId()}, null, null, null);
	}

	@Override
	public void delete(WhoLikedMeUser user) {
		// The milliseconds are passed as text, and the column's INTEGER affinity makes the
		// comparison numeric. The time must match the stored value exactly.
		delete("time=? and recipient_id=? and sender_id=?", new String[]{String.valueOf(user.getTime().getTime()), getCurrentUserId(), user.getId()});
	}

	public void markRead(WhoLikedMeUser user) {
		ContentValues cv = new ContentValues(1);
		cv.put("unread", false);
		updateUser(user, cv);
	}
	
	private void updateUser(WhoLikedMeUser user, ContentValues cv) {
		// Matches on the pair alone, so the stored time does not matter for updates.
		String args[] = new String[] { getCurrentUserId(), user.getId() };
		database.update(TABLE_NAME, cv,"recipient_id=? and sender_id=?", args);
	}
}

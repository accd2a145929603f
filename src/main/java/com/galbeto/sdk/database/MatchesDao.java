package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galbeto.sdk.DatingApplication;

import java.util.List;

import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.profile.Profile;

public class MatchesDao extends BaseDao<MatchesUser> {

    public final static String TABLE_NAME = "matches_cache";
    /**
     * One row per sender and recipient, so an insert for the same pair replaces the old row.
     */
    public final static String[] PRIMARY_KEY_COLUMNS = new String[]{"sender_id", "recipient_id",};
    public final static String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + " ( "
            + "sender_id TEXT not null,"
            + "recipient_id TEXT not null,"
            + "unread INTEGER, "
            + "PRIMARY KEY (" + PRIMARY_KEY_COLUMNS[0] + ", " + PRIMARY_KEY_COLUMNS[1] + ")"
            + " )";
    private DatingApplication app;

    public MatchesDao(SQLiteDatabase db, Context context) {
        super(db, TABLE_NAME);
        app = (DatingApplication) context.getApplicationContext();
    }

    public void insert(MatchesUser user) {
        delete(user);
    }

    @Override
    protected ContentValues toContentValues(MatchesUser matchesUser) {
        return buildContentValues(matchesUser);
    }

    @Override
    protected MatchesUser fromContentValues(ContentValues values) {
        return buildMatchesUser(values);
    }

    private String getCurrentUserId() {
        return app.getUserManager().getCurrentUserId();
    }

    /**
     * Returns null, so nothing is stored, when the user or its id is missing or no current user id
     * is set.
     */
    protected ContentValues buildContentValues(MatchesUser matchesUser) {
        ContentValues values = new ContentValues(4);

        if (matchesUser == null || matchesUser.getId() == null) {
            values = null;
        } else {
            String currentUserId = getCurrentUserId();
            if (TextUtils.isEmpty(currentUserId)) {
                values = null;
            } else {
                // The match's id is stored as sender, the current user as recipient.
                values.put("sender_id", matchesUser.getId());
                values.put("recipient_id", currentUserId);
                values.put("unread", matchesUser.isUnread());
            }
        }

        return values;
    }

    /**
     * Only the sender id and unread flag come back; the profile holds nothing else. A NULL unread
     * throws on unboxing.
     */
    protected MatchesUser buildMatchesUser(ContentValues values) {
        boolean unread = (values.getAsInteger("unread") == 1);
        MatchesUser user = new MatchesUser();
        Profile profile = new Profile();
        profile.setId(values.getAsString("sender_id"));
        user.setProfile(profile);
        user.setUnread(unread);
        return user;
    }

    public List<MatchesUser> getMatches() {
        return query("recipient_id=?", new String[]{getCurrentUserId()}, null, null, null);
    }

    /**
     * Deletes the match only among the current user's rows.
     */
    public void delete(MatchesUser user) {
        delete("recipient_id=? and sender_id=?", new String[]{getCurrentUserId(), user.getId()});
    }

    /**
     * Booleans are written as 1 or 0, which buildMatchesUser compares against 1.
     */
    public void markAsRead(MatchesUser user) {
        ContentValues values = new ContentValues(1);
        values.put("unread", false);
        updateMatch(user, values);
    }

    private void updateMatch(MatchesUser user, ContentValues values) {
        String whereClause = "recipient_id=? and sender_id=?";
        String[] whereArgs = new String[]{getCurrentUserId(), user.getId()};
        database.update(TABLE_NAME, values, whereClause, whereArgs);
    }
}

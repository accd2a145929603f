/*
 * Caches ask-for activities in the askfor_cache table on top of BaseDao, converting each
 * AskForActivity to and from a ContentValues row. Reads are limited to rows whose recipient is the
 * current user, whose id comes from the application's user manager. Deletes match one activity by
 * time, recipient and sender. Read and deleted flag updates match on recipient and sender only.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.AskForActivity;

import java.util.List;

public class AskForDao extends BaseDao<AskForActivity> {

    final static String TABLE_NAME = "askfor_cache";
    /**
     * The table has no primary key or unique column, so the CONFLICT_REPLACE inserts never find a
     * conflict, and inserting the same activity twice stores two rows.
     */
    final static String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " + "sender_id TEXT," + "recepient_id TEXT," + "activity_type TEXT," + "time INTEGER," + "unread INTEGER," + "deleted INTEGER DEFAULT 0 )";
    private DatingApplication app;

    public AskForDao(SQLiteDatabase db, Context context) {
        super(db, TABLE_NAME);
        // The application context must be a DatingApplication, or this cast throws
        // ClassCastException.
        app = (DatingApplication) context.getApplicationContext();
    }

    /**
     * Called once per entity by BaseDao.deleteAll.
     */
    @Override
    public void delete(AskForActivity activity) {
        deleteActivity(activity);
    }

    @Override
    protected ContentValues toContentValues(AskForActivity activity) {
        return buildContentValues(activity);
    }

    @Override
    protected AskForActivity fromContentValues(ContentValues values) {
        return buildActivity(values);
    }

    /**
     * Returns null when the activity or either id is null, and the insert tasks then write
     * nothing. The boolean flags are stored as 1 or 0, which buildActivity reads back with a
     * greater-than-zero test.
     */
    protected ContentValues buildContentValues(AskForActivity activity) {
        ContentValues values = new ContentValues(6);
        if (activity != null && activity.getSenderId() != null && activity.getRecipientId() != null) {
            values.put("sender_id", activity.getSenderId());
            values.put("recepient_id", activity.getRecipientId());
            values.put("activity_type", activity.getActivity());
            values.put("time", activity.getTime());
            values.put("unread", activity.isUnread());
            values.put("deleted", activity.isDeleted());
        } else {
            values = null;
        }
        return values;
    }

    protected AskForActivity buildActivity(ContentValues values) {
        final AskForActivity activity = new AskForActivity();
        // These values are auto-unboxed, so a NULL time, unread or deleted column throws
        // NullPointerException.
        final long time = values.getAsLong("time");
        final boolean isUnread = values.getAsInteger("unread") > 0;
        final boolean isDeleted = values.getAsInteger("deleted") > 0;

        activity.setSenderId(values.getAsString("sender_id"));
        activity.setRecipientId(values.getAsString("recepient_id"));
        activity.setTime(time);
        activity.setUnread(isUnread);
        activity.setIsdeleted(isDeleted);
        activity.setActivityType(values.getAsString("activity_type"));


        return activity;
    }

    public List<AskForActivity> getActivities() {
        // Returns every activity addressed to the current user, including rows flagged deleted.
        final String[] selectionArgs = {app.getUserManager().getCurrentUserId()};
        final List<AskForActivity> list = query("recepient_id=?", selectionArgs, null, null, null);
        return list;
    }

    public List<AskForActivity> getUnreadActivities() {
        // Filters on the deleted flag being 0 for the current recipient. The unread column is not
        // checked.
        final String[] selectionArgs = {app.getUserManager().getCurrentUserId(), String.valueOf(0)};
        final List<AskForActivity> list = query("recepient_id=? and deleted=?", selectionArgs, null, null, null);
        return list;
    }

    public void deleteActivity(AskForActivity activity){

        // The time goes in as text, and the INTEGER affinity of the column converts it back for
        // the comparison. Example: time 1500 with recipient B and sender A removes only the A-to-B
        // rows stamped 1500.
        String[] whereArgs = {String.valueOf(activity.getTime()), activity.getRecipientId(),activity.getSenderId()};
        delete("time=? and recepient_id=? and sender_id=?", whereArgs);
    }

    /**
     * Stores unread as 0 on every row for this recipient and sender pair, not only on the row with
     * this activity's time.
     */
    public void markAsRead(AskForActivity activity) {

        final ContentValues values = new ContentValues(1);
        values.put("unread", false);
        updateActivity(activity, values);
    }

    /**
     * The row stays in the table. getUnreadActivities hides it by its deleted filter, while
     * getActivities still returns it.
     */
    public void markAsDeleted(AskForActivity activity) {

        final ContentValues values = new ContentValues(1);
        values.put("deleted", true);
        updateActivity(activity, values);

    }

    /**
     * Updates by recipient and sender only, so all activities from this sender to this recipient
     * change together.
     */
    private void updateActivity(AskForActivity activity, ContentValues values) {

        final String[] args = new String[]{activity.getRecipientId(), activity.getSenderId()};
        database.update(TABLE_NAME, values, "recepient_id=? and sender_id=?", args);
    }


}

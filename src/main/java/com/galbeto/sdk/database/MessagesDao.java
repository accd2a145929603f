/*
 * Caches mail messages in messages_cache, keyed by message id, and groups them into conversations
 * between the current user and another user identified by threadId. Each row records the mail
 * session id held in preferences when it was written, and conversation reads return only the
 * newest session's rows. buildMessage reuses the MailMessage the mail manager already holds for an
 * id, so reading a row overwrites that live object's fields.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.MailMessage;

import java.util.List;

public class MessagesDao extends BaseDao<MailMessage> {

    public final static String TABLE_NAME = "messages_cache";
    /**
     * Because id is the primary key, a CONFLICT_REPLACE insert of a message with an existing id
     * replaces the stored row. can_be_read defaults to 1.
     */
    public final static String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + " ( "
            + "id TEXT PRIMARY KEY,"
            + "from_id TEXT,"
            + "to_id TEXT,"
            + "folder_name TEXT,"
            + "type TEXT,"
            + "subject TEXT,"
            + "body TEXT,"
            + "time INTEGER,"
            + "unread INTEGER,"
            + "from_admin INTEGER, "
            + "session_id INTEGER, "
            + "can_be_read INTEGER DEFAULT 1"
            + " )";
    private DatingApplication app;

    public MessagesDao(SQLiteDatabase db, Context context) {
        super(db, TABLE_NAME);
        app = (DatingApplication) context.getApplicationContext();
    }

    @Override
    public void delete(MailMessage mailMessage) {
        deleteMessage(mailMessage);
    }

    @Override
    protected ContentValues toContentValues(MailMessage mailMessage) {
        return buildContentValues(mailMessage);
    }

    @Override
    protected MailMessage fromContentValues(ContentValues values) {
        return buildMessage(values);
    }

    protected ContentValues buildContentValues(MailMessage message) {
        ContentValues values = null;
        // A message without an id converts to null, and the insert tasks then skip it.
        if (message.getId() != null) {
            values = new ContentValues();
            values.put("id", message.getId());
            values.put("from_id", message.getSenderId());
            values.put("to_id", message.getRecipientId());
            // Folder and type are stored as enum ordinals, and buildMessage indexes values() with
            // them. Reordering or inserting constants in MailFolder or MailType therefore changes
            // the meaning of stored rows or pushes them out of range.
            values.put("folder_name", message.getFolder().ordinal());
            values.put("type", message.getType().ordinal());
            values.put("subject", message.getSubject());
            values.put("body", message.getBody());
            values.put("time", message.getTime());
            values.put("unread", message.isUnread());
            values.put("from_admin", message.isFromAdmin());
            // The session id is read from preferences at write time, not from the message.
            // Re-saving an older message therefore moves it into the current session.
            values.put("session_id", app.getPreferencesManager().getMailSessionId());
            values.put("can_be_read", message.isCanBeRead());
        }
        return values;
    }

    protected MailMessage buildMessage(ContentValues values) {

        String id = values.getAsString("id");
        // The setters below overwrite the fields of the instance the mail manager holds, so its
        // other holders see the stored values.
        MailMessage mail = app.getMailManager().findMessageById(id);

        if (mail == null) {
            mail = new MailMessage();
        }

        mail.setId(id);
        mail.setSenderId(values.getAsString("from_id"));
        mail.setRecipientId(values.getAsString("to_id"));
        // The ordinal was stored under TEXT affinity, and getAsInteger parses it back into an
        // Integer.
        mail.setFolder(MailMessage.MailFolder.values()[values.getAsInteger("folder_name")]);
        mail.setType(MailMessage.MailType.values()[values.getAsInteger("type")]);
        mail.setSubject(values.getAsString("subject"));
        mail.setBody(values.getAsString("body"));
        mail.setTime(values.getAsLong("time"));
        mail.setUnread(values.getAsInteger("unread") > 0);
        mail.setFromAdmin(values.getAsInteger("from_admin") > 0);
        mail.setSessionId(values.getAsInteger("session_id"));
        mail.setCanBeRead(values.getAsInteger("can_be_read") > 0);

        return mail;
    }

    public List<MailMessage> getMessages() {
        final String userId = app.getUserManager().getCurrentUserId();
        // Covers messages sent or received by the current user across all sessions.
        List<MailMessage> messages = query("from_id=? or to_id=?", new String[]{userId, userId}, null, null, null);
        return messages;
    }

    public void updateMessage(MailMessage message) {
        String[] args = {String.valueOf(message.getId())};
        update(buildContentValues(message), "id=?", args);
    }

    public void deleteMessage(MailMessage message) {
        delete("id=?", new String[]{message.getId()});
    }

    public List<MailMessage> getConversation(String threadId) {
        // Example: a thread with rows in sessions 3 and 4 returns only the session 4 rows.
        int lastSessionId = getLastSessionId(threadId);
        return getConversationInSession(threadId, lastSessionId);
    }

    public List<MailMessage> getConversationInSession(String threadId, int sessionId) {
        final String userId = app.getUserManager().getCurrentUserId();
        List<MailMessage> conversation = query("( ( from_id=? AND to_id=? ) OR ( from_id=? AND to_id=? )) AND session_id=?", new String[]{threadId, userId, userId, threadId, String.valueOf(sessionId)}, null, null, null);
        return conversation;
    }

    public int getLastSessionId(String threadId) {
        int result = 0;
        final String userId = app.getUserManager().getCurrentUserId();
        String[] args = {threadId, userId, userId, threadId};
        // With no matching rows, MAX yields NULL, which getInt reads as 0.
        String sql = "SELECT MAX(session_id) FROM " + TABLE_NAME + " WHERE ( ( from_id=? AND to_id=? ) or ( from_id=? and to_id=? ))";
        Cursor cursor = database.rawQuery(sql, args);
        if (cursor != null) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
            cursor.close();
        }
        return result;
    }

    public void deleteOlderSessions(String threadId) {
        final int sessionId = getLastSessionId(threadId);
        final String userId = app.getUserManager().getCurrentUserId();
        // Keeps only the newest session. Example: a latest session of 4 deletes the rows of
        // sessions 1 to 3.
        String whereClause = "( ( from_id=? and to_id=? ) or ( from_id=? and to_id=? ))" + "and session_id<?";
        String[] args = {threadId, userId, userId, threadId, String.valueOf(sessionId)};
        delete(whereClause, args);
    }

    public void deleteConversation(String threadId) {
        final String userId = app.getUserManager().getCurrentUserId();
        // There is no session filter, so every session of this thread is removed.
        String whereClause = " ( from_id=? and to_id=? ) or ( from_id=? and to_id=? )";
        String[] args = {threadId, userId, userId, threadId};
        delete(whereClause, args);
    }

    public void deleteWithoutId() {
        // The id=? match in deleteMessage can never reach rows whose id is null, so this clears
        // them separately.
        delete("id is null", new String[]{});
    }
}

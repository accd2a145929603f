/*
 * Opens dating.db once through DatabaseHelper and builds one instance of each cache DAO on that
 * shared connection. The getters hand out these instances. Their names follow the fields, not the
 * classes: getProfileDao returns the WinksCache, getSettingsDao the VisitorsCache, getContactDao
 * the MessengerListCache and getNotificationDao the WhoLikedMeCache.
 */
package com.galbeto.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

    final String tag = "DatabaseManager";
    private MessagesDao messagesDao;
    private WinksCache profileDao;
    private VisitorsCache settingsDao;
    private MessengerListCache contactDao;
    private MatchesDao matchesDao;
    private WhoLikedMeCache notificationDao;
    private AskForDao askForDao;
    private DatabaseHelper databaseHelper;

    public DatabaseManager(Context context) {
        final SQLiteDatabase db = openDatabase(context);
        messagesDao = new MessagesDao(db, context);
        profileDao = new WinksCache(db, context);
        settingsDao = new VisitorsCache(context, db);
        contactDao = new MessengerListCache(db, context);
        matchesDao = new MatchesDao(db, context);
        notificationDao = new WhoLikedMeCache(db, context);
        askForDao = new AskForDao(db, context);
    }

    private SQLiteDatabase openDatabase(Context context) {
        if (databaseHelper == null) {
            // DatabaseHelper ignores these arguments and passes its own name and version to
            // SQLiteOpenHelper.
            databaseHelper = new DatabaseHelper(context, "dating.db", 35);
        }
        // On first open, this runs onCreate or onUpgrade on the constructing thread before any DAO
        // exists.
        return databaseHelper.getWritableDatabase();
    }

    public MessagesDao getMessagesDao() {
        return messagesDao;
    }

    public WinksCache getProfileDao() {
        return profileDao;
    }

    public VisitorsCache getSettingsDao() {
        return settingsDao;
    }

    public MessengerListCache getContactDao() {
        return contactDao;
    }

    public MatchesDao getMatchesDao() {
        return matchesDao;
    }

    public WhoLikedMeCache getNotificationDao() {
        return notificationDao;
    }

    public AskForDao getAskForDao() {
        return askForDao;
    }

}

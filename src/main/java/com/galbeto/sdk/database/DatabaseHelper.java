/*
 * Creates and migrates the SQLite file dating.db at schema version 35. onUpgrade first drops or
 * rebuilds outdated tables according to oldVersion, then calls onCreate so any missing cache table
 * is created empty. The private helpers read table names from sqlite_master and column names from
 * a one-row query. recreateTable uses them to rebuild a table while keeping the columns it shares
 * with its new definition.
 */
package com.galbeto.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galbeto.sdk.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, int version) {
        // The name and version given to super decide when onUpgrade runs; its thresholds stop at
        // 35.
        super(context, "dating.db", null, 35);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // MessagesDao and AskForDao create with IF NOT EXISTS, so rerunning this from onUpgrade
        // leaves their surviving tables in place.
        db.execSQL(MessagesDao.CREATE_SQL);
        db.execSQL(MessengerListCache.CREATE_TABLE_QUERY);
        db.execSQL(VisitorsCache.CREATE_TABLE_QUERY);
        db.execSQL(WinksCache.CREATE_TABLE_QUERY);
        db.execSQL(MatchesDao.CREATE_SQL);
        db.execSQL(WhoLikedMeCache.CREATE_TABLE_QUERY);
        db.execSQL(AskForDao.CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.info("DatabaseHelper", "onUpgrade " + oldVersion + "->" + newVersion);

        // Below version 30, every user table is dropped except the winks and visitors caches,
        // whose rows survive. Example: upgrading from 29 keeps those two and drops messages_cache
        // and askfor_cache, which onCreate then recreates empty.
        if (oldVersion < 30) {
            List<String> tableNames = getTableNames(db);

            tableNames.remove(WinksCache.TABLE_NAME);
            tableNames.remove(VisitorsCache.TABLE_NAME);

            String[] dropTables = new String[tableNames.size()];
            tableNames.toArray(dropTables);

            dropTables(db, dropTables);
        }

        // Example: upgrading from 31 empties the message cache, while the winks and visitors
        // caches are kept.
        if (oldVersion < 32) {
            dropTables(db, MessagesDao.TABLE_NAME);
        }
        // Below 35, an existing messenger list table is rebuilt keeping its shared columns (35 keys
        // it by both users); after a pre-30 upgrade it no longer exists.
        if (oldVersion < 35 && tableExists(db, MessengerListCache.TABLE_NAME)) {
            recreateTable(db, MessengerListCache.TABLE_NAME, MessengerListCache.CREATE_TABLE_QUERY);
        }

        // Recreates every table dropped above and any that never existed.
        onCreate(db);
    }

    private List<String> getTableNames(SQLiteDatabase database) {
        List<String> tableNames = new ArrayList<String>();
        // Index 1 of a sqlite_master row is the name column. android_metadata and sqlite_sequence
        // are skipped because SQLite and Android maintain them.
        Cursor cursor = database.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            final String tableName = cursor.getString(1);
            if (!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence")) {
                tableNames.add(tableName);
            }
        }
        cursor.close();
        return tableNames;
    }

    private void dropTables(SQLiteDatabase database, String... tables) {
        for (String table : tables) {
            // IF EXISTS lets names that are already gone pass without an error.
            database.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    // Rebuilds the table from its create query, copying over the columns both versions share.
    private void recreateTable(SQLiteDatabase database, String tableName, String createQuery) {
        String tempTableName = "temp_" + tableName;
        // The old rows are moved aside first, so the create query can reuse the original name with
        // the new definition.
        database.execSQL("ALTER table " + tableName + " RENAME TO '" + tempTableName + "'");
        database.execSQL(createQuery);

        List<String> oldColumns = getColumnNames(database, tempTableName);
        List<String> newColumns = getColumnNames(database, tableName);

        // Example: old columns (a, b, c) and new columns (a, c, d) leave (a, c) to copy, and d
        // takes its column default.
        oldColumns.retainAll(newColumns);

        String cols = joinNames(oldColumns);

        // The same list names both sides, so values match by column name, not by position.
        database.execSQL(String.format("INSERT INTO %s (%s) SELECT %s from %s", tableName, cols, cols,
                        tempTableName));
        database.execSQL("DROP TABLE " + tempTableName);
    }

    private List<String> getColumnNames(SQLiteDatabase database, String tableName) {
        List<String> columns = null;
        Cursor cursor = null;

        try {
            // The column names come from the statement itself, so an empty table still reports
            // them. If the query throws, the method returns null.
            cursor = database.rawQuery("select * from " + tableName + " limit 1", null);
            if (cursor != null) {
                columns = new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return columns;
    }

    /**
     * Example: ["a", "b", "c"] becomes "a,b,c", and an empty list becomes an empty string.
     */
    private String joinNames(List<String> nameList) {
        StringBuilder sb = new StringBuilder();
        int count = nameList.size();
        for (int i = 0; i < count; i++) {
            if (i != 0) {
                sb.append(",");
            }
            String column = nameList.get(i);
            sb.append(column);
        }
        return sb.toString();
    }

    /**
     * Returns false for a null name or a null or closed database. Otherwise it counts the
     * sqlite_master table entries with that name.
     */
    boolean tableExists(SQLiteDatabase db, String tableName) {
        if (tableName == null || db == null || !db.isOpen()) {
            return false;
        }
        Cursor cursor =
                db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
        if (!cursor.moveToFirst()) {
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }
}

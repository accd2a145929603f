/*
 * Generic base for the SQLite caches. Subclasses map entities to and from ContentValues, and
 * BaseDao runs queries, deletes and updates against one table. Inserts are handed to a cached
 * thread pool as InsertTask or BulkInsertTask jobs, so they return before the row is written.
 * Queries, deletes and updates run on the caller's thread against the same SQLiteDatabase.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseDao<T> {

    protected final SQLiteDatabase database;
    final String tableName;
    private final String tag = "BasicDAO";
    /**
     * Each DAO instance owns its own pool, and threads are created on demand.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    // Implementations remove the entity's cached row.
    public abstract void delete(T t);

    protected abstract ContentValues toContentValues(T t);

    protected abstract T fromContentValues(ContentValues values);

    public BaseDao(SQLiteDatabase database, final String tableName) {
        this.database = database;
        this.tableName = tableName;
    }

    /**
     * A null entity is ignored. No completion signal is given, so a query issued right after this
     * call may not see the row yet.
     */
    public void insertAsync(T entity) {
        if (entity != null) {
            executor.execute(new InsertTask(this, entity));
        }
    }

    /**
     * Runs each subclass delete synchronously on the calling thread.
     */
    public void deleteAll(List<T> entities) {
        // A null list throws NullPointerException.
        for (T entity : entities) {
            delete(entity);
        }
    }

    public void insertAllAsync(List<T> entities) {
        if (entities != null) {
            // Copying the list means later changes to the caller's list do not affect the
            // background batch.
            List<T> entitiesCopy = new ArrayList<T>(entities);
            executor.execute(new BulkInsertTask(this, entitiesCopy));
        }
    }

    /**
     * A null column list reads every column. Each row becomes a ContentValues that
     * fromContentValues converts, and null results are dropped. With no matches, the returned list
     * is empty.
     */
    protected List<T> query(String selection, String[] selectionArgs, String groupBy, String having,
                            String orderBy) {
        final List<T> list = new ArrayList();
        final Cursor cursor = database.query(tableName, null, selection, selectionArgs, groupBy, having,
                orderBy);
        if (cursor.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                T t = fromContentValues(values);
                if (t != null) {
                    list.add(t);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    protected final void delete(String selection, String[] args) {
        database.delete(tableName, selection, args);
    }

    protected int update(ContentValues values, String selection, String[] arguments) {
        // Returns the number of rows changed.
        final int result = database.update(tableName, values, selection, arguments);
        return result;
    }
}

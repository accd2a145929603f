/*
 * Background job that writes a batch of entities into a DAO's table inside one transaction,
 * replacing rows that clash on a key and skipping entities that convert to null.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

class BulkInsertTask implements Runnable {

    final BaseDao dao;
    final List items;

    BulkInsertTask(BaseDao dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        dao.database.beginTransaction();
        for (Object item : items) {
            ContentValues values = dao.toContentValues(item);
            if (values != null) {
                dao.database.insertWithOnConflict(dao.tableName, null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        // Without this mark, endTransaction rolls back every insert in the batch.
        dao.database.setTransactionSuccessful();
        dao.database.endTransaction();
    }
}

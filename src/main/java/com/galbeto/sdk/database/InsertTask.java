/*
 * Background job that converts one entity with its DAO's toContentValues and inserts it, replacing
 * any row that clashes on a key. A null conversion writes nothing.
 */
package com.galbeto.sdk.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

class InsertTask implements Runnable {

    final BaseDao dao;
    final Object value;

    InsertTask(BaseDao dao, Object value) {
        this.dao = dao;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ContentValues values = dao.toContentValues(value);
        if (values != null) {
            dao.database.insertWithOnConflict(dao.tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}

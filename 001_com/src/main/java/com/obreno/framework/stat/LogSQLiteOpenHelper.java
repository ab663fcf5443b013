/*
 * Local SQLite queue for serialized log events awaiting upload. insert appends a row marked not
 * uploaded, readLog returns up to 100 pending rows as id to content, and deleteByUpload removes
 * rows once Report has sent them. Nothing in this class sets HAS_UPLOAD, so pending rows are
 * simply those not yet deleted.
 */
package com.obreno.framework.stat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogSQLiteOpenHelper extends SQLiteOpenHelper {
    public static final String TAB_NAME = "Log";

    public LogSQLiteOpenHelper(Context context) {
        // Database file and schema version 1; onUpgrade does nothing, so raising the version
        // leaves existing tables as they are.
        super(context, "stat-log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TAB = "CREATE TABLE " + "IF NOT EXISTS " + "\"" + TAB_NAME + "\" " +
                "(\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"content\" TEXT," +
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," +
                "\"UPLOAD_TIME\" INTEGER);";
        db.execSQL(CREATE_TAB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String content) {
        SQLiteDatabase db = getWritableDatabase();
        // The null first value lets AUTOINCREMENT assign _id; the placeholders fill content,
        // HAS_UPLOAD and UPLOAD_TIME in column order.
        String sql = String.format("insert into %s VALUES(null,?,?,?)", TAB_NAME);
        db.execSQL(sql, new Object[]{content, 0, 0});
    }

    public Map<Long,String> readLog() {
        SQLiteDatabase db = getWritableDatabase();
        // Batches are capped at 100 rows; remaining rows wait for later rounds.
        String sql = "select * from " + TAB_NAME + " where HAS_UPLOAD=0 " + " limit 100 offset 0;";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null) {
            try {
                // HashMap keeps no row order, so a batch is not sent in insert order.
                Map<Long,String> map = new HashMap<>();
                while (cursor.moveToNext()) {
                    // Columns are read by position, relying on _id and content being the table's
                    // first two columns.
                    long id = cursor.getLong(0);
                    String content = cursor.getString(1);
                    map.put(id, content);
                }
                return map;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    public void deleteByUpload(List<Long> ids) {
        SQLiteDatabase db = getWritableDatabase();
        // One placeholder per id, e.g. three ids give "delete from Log where _id in(?,?,?);",
        // bound in list order.
        StringBuilder sqlBuilder = new StringBuilder(String.format("delete from %s where _id in(", TAB_NAME));
        for (int i = 0; i < ids.size(); i++) {
            if (i != 0)
                sqlBuilder.append(",");
            sqlBuilder.append("?");
        }
        sqlBuilder.append(");");
        db.execSQL(sqlBuilder.toString(),ids.toArray());
    }

}

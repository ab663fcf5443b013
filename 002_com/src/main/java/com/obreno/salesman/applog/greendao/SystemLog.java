package com.obreno.salesman.applog.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own trace log: one row per event (time and text) in the database "app-log.db", which
 * the log upload sends with the other databases.
 */
public class SystemLog {
    static final String DB_NAME = "app-log.db";
    static final String TABLE = "SYSTEM_LOG";
    private static SQLiteOpenHelper helper;

    public static synchronized void log(Context context, String content) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, TIME INTEGER, CONTENT TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        ContentValues values = new ContentValues();
        values.put("TIME", System.currentTimeMillis());
        values.put("CONTENT", content);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }
}

/*
 * Stand-in for the intercept store library (com.talrelin.src.sqliteplus, a native SQLite helper
 * that no registry serves here). It keeps the downloaded intercepted waybill numbers in their own
 * database (obreno-intercept.db), one table of WAYBILL_NO (the key) and CREATE_DATE, bulk-imports
 * the downloaded record files and answers the scan screens' lookups. Written over
 * android.database.sqlite.
 */
package com.talrelin.src.sqliteplus;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The intercept store. A record file is 14 ASCII bytes (yyyyMMddHHmmss, the time of the list)
 * followed by 22-byte records: 8 bytes yyyyMMdd (the intercept's date), the last 13 characters of
 * the waybill number, one digit of record type ('3' deletes). A record is stored under the key
 * prefix + those 13 characters, with its date as CREATE_DATE (yyyy-MM-dd).
 */
public class InterceptUtils {

    private static final InterceptUtils INSTANCE = new InterceptUtils();

    private static final int HEADER_LENGTH = 14;
    private static final int RECORD_LENGTH = 22;
    private static final int NUMBER_OFFSET = 8;
    private static final int TYPE_OFFSET = 21;
    private static final char TYPE_DELETE = '3';

    private String dbPath;
    private String tableName = "INTERCEPT";
    private SQLiteDatabase db;

    private InterceptUtils() {
    }

    public static InterceptUtils getInstance() {
        return INSTANCE;
    }

    /** Sets the database file and the table; the database opens on first use. */
    public synchronized void init(String dbPath, String tableName) {
        if (dbPath.equals(this.dbPath) && tableName.equals(this.tableName)) {
            return;
        }
        if (db != null) {
            db.close();
            db = null;
        }
        this.dbPath = dbPath;
        this.tableName = tableName;
    }

    private synchronized SQLiteDatabase db() {
        if (db == null) {
            File file = new File(dbPath);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL(createSql());
        }
        return db;
    }

    private String createSql() {
        return "CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (\"WAYBILL_NO\" TEXT PRIMARY KEY NOT NULL, \"CREATE_DATE\" TEXT)";
    }

    public void createTable() {
        db().execSQL(createSql());
    }

    public void dropTable() {
        db().execSQL("DROP TABLE IF EXISTS \"" + tableName + "\"");
    }

    public void execSQL(String sql) {
        db().execSQL(sql);
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    /** Ends the transaction begun by beginTransaction, keeping what it wrote. */
    public void endTransaction() {
        SQLiteDatabase database = db();
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /** Stores one intercepted waybill number (replacing its earlier row). */
    public void insert(String waybillNo, String createDate) {
        db().execSQL("INSERT OR REPLACE INTO \"" + tableName + "\" (\"WAYBILL_NO\", \"CREATE_DATE\") VALUES (?, ?)",
                new Object[]{waybillNo, createDate});
    }

    /** Removes every stored number, before a full list is imported. */
    public void clearInterceptData() {
        db().execSQL("DELETE FROM \"" + tableName + "\"");
    }

    /** Makes sure the table exists before a full list is imported. */
    public void prepareFullImport() {
        createTable();
    }

    /** Whether the waybill number is stored as intercepted. */
    public boolean isIntercept(String waybillNo) {
        Cursor cursor = db().rawQuery("SELECT 1 FROM \"" + tableName + "\" WHERE \"WAYBILL_NO\" = ? LIMIT 1",
                new String[]{waybillNo});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Imports a full record file; answers the number of records stored, or -1 on failure. */
    public int importAll(String path, String prefix) {
        return importFile(path, prefix);
    }

    /**
     * Imports a change file: its added records are stored; its delete records are left to the
     * caller, which removes them. Answers the number of records stored, or -1 on failure.
     */
    public int importIncrement(String path, String prefix) {
        return importFile(path, prefix);
    }

    private int importFile(String path, String prefix) {
        SQLiteDatabase database = db();
        int count = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            byte[] header = new byte[HEADER_LENGTH];
            if (readFully(in, header) < HEADER_LENGTH) {
                return -1;
            }
            byte[] record = new byte[RECORD_LENGTH];
            database.beginTransaction();
            try {
                SQLiteStatement insert = database.compileStatement("INSERT OR REPLACE INTO \"" + tableName
                        + "\" (\"WAYBILL_NO\", \"CREATE_DATE\") VALUES (?, ?)");
                while (readFully(in, record) == RECORD_LENGTH) {
                    String text = new String(record, StandardCharsets.US_ASCII);
                    if (text.charAt(TYPE_OFFSET) == TYPE_DELETE) {
                        continue;
                    }
                    String date = text.substring(0, 4) + "-" + text.substring(4, 6) + "-" + text.substring(6, 8);
                    insert.bindString(1, prefix + text.substring(NUMBER_OFFSET, TYPE_OFFSET));
                    insert.bindString(2, date);
                    insert.executeInsert();
                    count++;
                }
                insert.close();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (IOException | SQLException e) {
            return -1;
        }
        return count;
    }

    /** Reads up to buffer.length bytes; answers how many were read before the end of the file. */
    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int read = in.read(buffer, total, buffer.length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        return total;
    }
}

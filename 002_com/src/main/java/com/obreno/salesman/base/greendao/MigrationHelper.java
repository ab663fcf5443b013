package com.obreno.salesman.base.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a greenDAO table to its entity's current columns on a schema upgrade, keeping the rows:
 * the old table is renamed, the new one created by the DAO, the shared columns copied across,
 * and the old table dropped.
 */
public class MigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean existed = tableExists(db, table);
            if (existed) {
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            createTable(db, daoClass);
            if (!existed) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            List<String> targets = new ArrayList<>();
            List<String> values = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    String column = cursor.getString(cursor.getColumnIndex("name"));
                    if (oldColumns.contains(column)) {
                        targets.add("\"" + column + "\"");
                        values.add("\"" + column + "\"");
                    } else if (cursor.getInt(cursor.getColumnIndex("notnull")) == 1
                            && cursor.isNull(cursor.getColumnIndex("dflt_value"))) {
                        // a new column the entity declares NOT NULL (a primitive): the old rows get 0
                        targets.add("\"" + column + "\"");
                        values.add("0");
                    }
                }
            } finally {
                cursor.close();
            }
            if (!targets.isEmpty()) {
                db.execSQL("INSERT INTO \"" + table + "\" (" + android.text.TextUtils.join(",", targets) + ") SELECT "
                        + android.text.TextUtils.join(",", values) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static void createTable(Database db, Class<?> daoClass) {
        try {
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the table of " + daoClass.getName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}

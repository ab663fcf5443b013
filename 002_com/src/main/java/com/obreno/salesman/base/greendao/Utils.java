package com.obreno.salesman.base.greendao;

import org.greenrobot.greendao.database.Database;

/**
 * Helpers for the greenDAO schemas.
 */
public class Utils {

    /** Creates, when missing, one index per column of the table. */
    public static void createDaoIndex(Database db, String table, String... columns) {
        for (String column : columns) {
            db.execSQL("CREATE INDEX IF NOT EXISTS IDX_" + table + "_" + column.replace("\"", "")
                    + " ON \"" + table + "\" (\"" + column.replace("\"", "") + "\")");
        }
    }
}

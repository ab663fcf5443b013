/*
 * Deletes INTERCEPT rows by WAYBILL_NO using generated IN-list statements, with at most 500 keys
 * per statement.
 */
package com.obreno.salesman.basicdata.task.intecept2;

import android.util.Log;

import com.talrelin.src.sqliteplus.InterceptUtils;

import java.util.List;

public class Utils {

    public static void deleteInterceptData(List<String> list) {
        int size = list.size();
        Log.e("------------", "deleteInterceptData: " + size);
        // Returning here avoids building a statement with an empty "in()".
        if (size == 0){
            return;
        }
        // delete in batches of 500
        if (size > 500) {
            int step = 500;
            // For example, 1200 keys become the slices 0–500, 500–1000 and 1000–1200, run as three
            // statements.
            for (int i = 0; i < size; i += step) {
                List<String> dList = list.subList(i, Math.min(i + step, size));
                String sql = generateSql(dList);
                InterceptUtils.getInstance().execSQL(sql);
            }

        }else{
            String sql = generateSql(list);
            InterceptUtils.getInstance().execSQL(sql);
        }
    }

    static String generateSql(List<String> list) {
        int size = list.size();
        StringBuilder sb = new StringBuilder(String.format("delete from %s where %s in(", "INTERCEPT", "WAYBILL_NO"));
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(",");
            }
            // Each key is wrapped in double quotes, with any embedded double quote doubled. For
            // example, a"b becomes "a""b".
            sb.append(String.format("\"%s\"", list.get(i).replace("\"", "\"\"")));
        }
        sb.append(");");
        return sb.toString();
    }
}

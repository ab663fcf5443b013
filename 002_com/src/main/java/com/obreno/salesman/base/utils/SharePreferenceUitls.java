package com.obreno.salesman.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key-value settings of the app in the preferences file "share_data" (the same file the host
 * reads the login data from, and JPushUtils and NoticeUtils use). A value is stored by its own
 * type: String, Integer, Boolean, Float and Long as such; any other object (for example a list of
 * records) as its Gson JSON text. get returns the stored value in the type of the default given.
 */
public class SharePreferenceUitls {
    private static final String FILE_NAME = "share_data";

    private static final Gson GSON = new Gson();

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, GSON.toJson(object));
        }
        // commit: the value is on disk when put returns (the login data is read by another
        // process, the host).
        editor.commit();
    }

    /**
     * The type of defaultObject decides how the value is read; a String default also reads
     * objects stored as JSON. A null default reads a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPreferences(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).commit();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}

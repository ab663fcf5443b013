/*
 * Part of the stand-in for the app's back-end server (see StubServer): small helpers to read and
 * build Gson JSON trees.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Reads fields of JSON objects as text or numbers (missing and null read as "" or 0), builds
 * objects from key/value pairs, and formats times the way the app writes them.
 */
final class Json {

    private Json() {
    }

    /** Text of a field: "" when the object or the field is missing or null. */
    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** First non-empty text among the given fields. */
    static String first(JsonObject o, String... keys) {
        for (String key : keys) {
            String v = s(o, key);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** Number of a field: 0 when missing or not a number. */
    static double d(JsonObject o, String key) {
        return num(s(o, key));
    }

    static double num(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Array field, or an empty array. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Object field, or null. */
    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** An object from key/value pairs; values are text, numbers, booleans, JSON or null. */
    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], value(kv[i + 1]));
        }
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    /** Two decimals, as money and weights are shown. */
    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A time in the devices' zone (Asia/Shanghai), e.g. "yyyy-MM-dd HH:mm:ss". */
    static String time(String pattern, Date date) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(date);
    }

    static String now() {
        return time("yyyy-MM-dd HH:mm:ss", new Date());
    }
}

package com.obreno.salesman.base.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Small text helpers for printing and showing server data.
 */
public class StringUtils {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");

    /**
     * Null becomes "", so address parts can be joined without printing "null".
     */
    public static String wrapNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The number in the text, or 0 when the text is empty or not a number.
     */
    public static double parseDouble(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0d;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * The plain text of an HTML fragment (a notice body): scripts, styles and all tags removed,
     * surrounding blanks trimmed. Null stays null.
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return null;
        }
        String text = SCRIPT.matcher(html).replaceAll("");
        text = STYLE.matcher(text).replaceAll("");
        text = TAG.matcher(text).replaceAll("");
        return text.trim();
    }

    /**
     * s repeated count times, e.g. genStr("*", 2) is "**" (masking a name).
     */
    public static String genStr(String s, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(s);
        }
        return sb.toString();
    }
}

/*
 * Supplies two InputFilters for text fields. One caps input at a weight of 12, where ASCII
 * characters count 1 and all others count 2. The other strips ASCII and full-width commas and
 * curly braces from typed or pasted text.
 */
package com.obreno.salesman.base.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterUtil {

    private final int maxLen = 12;

    public InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // ASCII字符计1，其他字符计2
            int destCount = 0;
            int i;
            // The first pass weighs the text that will stay, skipping the range dstart..dend that
            // this edit replaces.
            for (i = 0; destCount <= maxLen && i < dest.length(); i++) {
                if (i >= dstart && i < dend) continue;
                char c = dest.charAt(i);
                if (c < 128) {
                    destCount++;
                } else {
                    destCount += 2;
                }
            }

            if (destCount > maxLen) {
                return dest.subSequence(0, i - 1);
            }

            int j;
            // The second pass adds source characters until the weight passes 12, and the character
            // that crosses the limit is dropped. Example: 10 remaining ASCII characters plus
            // source "中文" reach 12 and then 14, so only "中" is kept.
            for (j = 0; destCount <= maxLen && j < source.length(); j++) {
                char c = source.charAt(j);
                if (c < 128) {
                    destCount++;
                } else {
                    destCount += 2;
                }
            }
            return source.subSequence(0, destCount > maxLen ? j - 1 : j);
        }
    };

    public InputFilter get() {
        return filter;
    }


    //实现去除输入字符串中特殊字符
    public static InputFilter createSpecialString() {
        // The returned String replaces the inserted text even when nothing was removed, so any
        // spans on the source are not carried over.
        InputFilter filter = (charSequence, start, end, spanned, i2, i3) -> {
            String string = charSequence.toString();
            if (string.contains(",")) {
                string = string.replace(",", "");
            }

            if (string.contains("，")) {
                string = string.replace("，", "");
            }

            if (string.contains("{")) {
                string = string.replace("{", "");
            }

            if (string.contains("}")) {
                string = string.replace("}", "");
            }
            if (string.contains("｛")) {
                string = string.replace("｛", "");
            }

            if (string.contains("｝")) {
                string = string.replace("｝", "");
            }
            return string;
        };

        return filter;
    }


}

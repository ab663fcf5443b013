/*
 * Input filter for a money field that accepts only digits and a decimal point, limits the digits
 * on each side of the point, and rejects text above Integer.MAX_VALUE. The constructor and both
 * setters keep maxLength equal to left digits plus right digits plus one. Returning "" drops the
 * typed text, and returning dest.subSequence(dstart, dend) keeps the replaced text, so both refuse
 * the edit.
 */
package com.obreno.salesman.base.widget;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyValueFilter extends DigitsKeyListener {
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    private static final String POINTER = ".";
    private static final String ZERO = "0";

    private int pointerRightLength;

    private int pointerLeftLength;

    private int maxLength;

    Pattern mPattern;

    public MoneyValueFilter(int leftLength, int rightLength) {
        pointerRightLength = rightLength;
        pointerLeftLength = leftLength;
        mPattern = Pattern.compile("([0-9]|\\.)*");
        // With leftLength 6 and rightLength 2, maxLength is 9, enough for "123456.78".
        maxLength = pointerLeftLength + pointerRightLength + 1;
    }

    public void setPointerLeftLength(int length) {
        pointerLeftLength = length;
        maxLength = pointerLeftLength + pointerRightLength + 1;
    }

    public void setPointerRightLength(int length) {
        pointerRightLength = length;
        maxLength = pointerLeftLength + pointerRightLength + 1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        if (destText != null && destText.length() == maxLength) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            }
            if (POINTER.equals(source.toString())) {
                return "";

            }
            // Refuses an edit that ends more than pointerRightLength places past the point: with
            // rightLength 2 and dest "12.34", appending at dend 5 gives 5 - 2 = 3 > 2.
            if (dend - destText.indexOf(POINTER) > pointerRightLength) {
                return dest.subSequence(dstart, dend);
            }
            // For an edit before the point, the new integer part is the point index minus the
            // replaced length plus the inserted length: with leftLength 3 and dest "123.4",
            // inserting "5" at 0 gives 3 - 0 + 1 = 4 > 3.
            if (dend <= destText.indexOf(POINTER)
                    && destText.indexOf(POINTER) - (dend - dstart) + sourceText.length() > pointerLeftLength) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }
            if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                return "";
            }
            // A lone "0" may only be followed by a point, so "05" cannot form.
            if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                return "";
            }
            // With no point yet, only a point may go past leftLength: with leftLength 3 and dest
            // "123", dend 3 gives 4 > 3.
            if ((dend + 1) > pointerLeftLength && !POINTER.equals(sourceText)) {
                return "";

            }
        }
        try {
            // Parses dest then source, so a paste such as "1..2" throws and is refused.
            if (Double.parseDouble(destText + sourceText) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}

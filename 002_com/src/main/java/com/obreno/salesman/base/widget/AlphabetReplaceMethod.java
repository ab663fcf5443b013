package com.obreno.salesman.base.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the lower-case letters of a field as upper-case (for transport and vehicle numbers). Only
 * the display changes; the field's text keeps what was typed.
 */
public class AlphabetReplaceMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}

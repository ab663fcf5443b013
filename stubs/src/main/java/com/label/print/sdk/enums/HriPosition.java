// Stand-in for the label printer SDK's HriPosition enum (com.label.print.sdk; the app's obfuscated
// copy calls it com.a.a.a.c.b): where a barcode's human-readable text goes.
package com.label.print.sdk.enums;

/**
 * None: the bars only, no readable text.
 */
public enum HriPosition {
    None
}

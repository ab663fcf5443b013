/*
 * Merges interfaces a and c_2 into one type with no members of its own.
 */
package com.scwang.smartrefresh.layout.c;

public interface d_2 extends a, c_2 {
}

// Stand-in for SmartRefreshLayout 1.x: the SpinnerStyle enum under the renamed name the tree's a.f uses (b.c_2).
package com.scwang.smartrefresh.layout.b;

/**
 * How a header or footer moves while pulled. Only named by the tree's a.f; no value is used.
 */
public enum c_2 {
}

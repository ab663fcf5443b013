// Stand-in for SmartRefreshLayout 1.x: the RefreshState enum under the renamed name the tree's files use (b.b).
package com.scwang.smartrefresh.layout.b;

/**
 * State of a refresh layout: idle, refreshing, or loading more.
 */
public enum b {
    None,
    Refreshing,
    Loading
}

// Stand-in for SmartRefreshLayout 1.x: the OnRefreshLoadmoreListener interface under the renamed name the program imports (listener.d_2), which is the tree's c.d_2.
package com.scwang.smartrefresh.layout.listener;

/**
 * Refresh and load-more listener in one, as BaseListFragment implements it.
 */
public interface d_2 extends com.scwang.smartrefresh.layout.c.d_2 {
}

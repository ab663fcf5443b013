// Stand-in for SmartRefreshLayout 1.x: the OnRefreshListener interface under the renamed name the tree's c.d_2 extends (c.a).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.kernel.h;

/**
 * 刷新监听器
 */
public interface a {

    /**
     * Called when the layout starts a refresh.
     */
    void onRefresh(h refreshLayout);
}

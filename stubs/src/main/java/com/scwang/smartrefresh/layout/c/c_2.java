// Stand-in for SmartRefreshLayout 1.x: the OnLoadmoreListener interface under the renamed name the tree's c.d_2 extends (c.c_2).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.kernel.h;

/**
 * 加载更多监听器
 */
public interface c_2 {

    /**
     * Called when the layout starts loading more.
     */
    void onLoadmore(h refreshLayout);
}

// Stand-in for SmartRefreshLayout 1.x: OnRefreshListener under its own name, taking kernel.RefreshLayout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.kernel.RefreshLayout;

/**
 * 刷新监听器
 */
public interface OnRefreshListener {

    /**
     * Called when the layout starts a refresh.
     */
    void onRefresh(RefreshLayout refreshLayout);
}

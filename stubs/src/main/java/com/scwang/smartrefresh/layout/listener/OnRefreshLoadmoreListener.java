// Stand-in for SmartRefreshLayout 1.x: OnRefreshLoadmoreListener under its own name, as AviationSearchActivity implements it.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.kernel.RefreshLayout;

/**
 * Refresh and load-more listener in one.
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener {

    /**
     * Called when the layout starts loading more.
     */
    void onLoadmore(RefreshLayout refreshLayout);
}

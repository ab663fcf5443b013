// Stand-in for SmartRefreshLayout 1.x: the RefreshLayout interface under its own name, as AviationSearchActivity imports it.
package com.scwang.smartrefresh.layout.kernel;

/**
 * The refresh layout as OnRefreshListener sees it. Only the member the program calls.
 */
public interface RefreshLayout {

    /**
     * Ends the refresh that is running, as failed (the caller could not load).
     */
    RefreshLayout iP();
}

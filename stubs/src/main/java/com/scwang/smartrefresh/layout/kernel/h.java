// Stand-in for SmartRefreshLayout 1.x: the RefreshLayout interface under the renamed name the program imports (com.scwang.smartrefresh.layout.kernel.h).
package com.scwang.smartrefresh.layout.kernel;

/**
 * The refresh layout as the listeners see it. Only the members the program calls: ending a
 * refresh and ending a load-more.
 */
public interface h {

    /**
     * Ends the refresh that is running, as failed (the caller could not load).
     */
    h iP();

    /**
     * Ends the load-more after delayed milliseconds.
     */
    h j(int delayed, boolean success);
}

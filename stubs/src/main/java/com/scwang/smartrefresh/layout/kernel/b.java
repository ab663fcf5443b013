// Stand-in for SmartRefreshLayout 1.x: the default refresh header creator under the renamed name the program imports (kernel.b, the same role as the tree's a.b).
package com.scwang.smartrefresh.layout.kernel;

import android.content.Context;

/**
 * Makes the refresh header for a layout.
 */
public interface b {

    /**
     * 创建RefreshHeader
     */
    com.scwang.smartrefresh.layout.a.e_2 createRefreshHeader(Context context, h layout);
}

/*
 * Factory with one method that builds an e_2 from a Context and an h.
 */
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    /**
     * 创建RefreshHeader
     */
    e_2 createRefreshHeader(Context context, h layout);
}

// Stand-in for SmartRefreshLayout 1.x: RefreshHeaderWrapper under the renamed name the program extends (impl.b).
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.kernel.h;

/**
 * Makes a plain View usable as a refresh header. Subclasses react to the pull and to the end of
 * a refresh.
 */
public class b implements com.scwang.smartrefresh.layout.a.e_2 {

    /**
     * The subclasses keep the view themselves; the stand-in layout shows no header, so the
     * wrapper needs nothing from it.
     */
    public b(View wrapperView) {
    }

    /**
     * Called while the header is pulled down; percent is the pulled distance over the header
     * height. The wrapper itself does nothing.
     */
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
    }

    /**
     * Called when the refresh ends. Returns how long (ms) the header wants to stay shown; the
     * wrapper needs no time.
     */
    public int onFinish(h layout, boolean success) {
        return 0;
    }
}

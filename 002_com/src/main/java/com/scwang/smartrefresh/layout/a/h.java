/*
 * Methods that return h allow chained calls; the rest return booleans, the current state value of
 * type b, or the underlying ViewGroup.
 */
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

public interface h {

    h Z(boolean enabled);
    h bS(int rate);
    h bT(int rate);
    boolean f(int delayed, float ratio);
    ViewGroup getLayout();
    com.scwang.smartrefresh.layout.b.b getState();
    boolean iG();
    boolean iI();
    boolean iJ();
    boolean iK();
    boolean iL();
    boolean iM();
    boolean iN();
    boolean iO();
    h iP();
    boolean isRefreshing();
    h j(int delayed, boolean success);
}

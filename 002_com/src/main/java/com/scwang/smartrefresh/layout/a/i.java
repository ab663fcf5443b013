/*
 * Two View checks, ad and ae, each giving a boolean verdict.
 */
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface i {
    boolean ad(View view);

    boolean ae(View view);
}

/*
 * Extends e_2, so implementers also get onStateChanged, and adds what is asked of them: a View,
 * spinner style, primary colors, horizontal-drag support and callbacks for init, animation start,
 * drag and finish.
 */
package com.scwang.smartrefresh.layout.a;

import android.view.View;

public interface f extends com.scwang.smartrefresh.layout.c.e_2 {

    com.scwang.smartrefresh.layout.b.c_2 getSpinnerStyle();

    View getView();

    boolean isSupportHorizontalDrag();

    int onFinish(h layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /*动画*/
    void onInitialized(g kernel, int height, int extendHeight);
    void onStartAnimator(h layout, int height, int extendHeight);

    void setPrimaryColors(int... colors);
}

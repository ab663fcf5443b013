/*
 * Content contract with View-like measure, layout and size calls, plus hooks that take header and
 * footer heights, a g kernel, an i scroll checker and touch events; one method returns an animator
 * update listener built from a kernel and the two heights.
 */
package com.scwang.smartrefresh.layout.a;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 刷新内容接口
 */
public interface c_2 {

    void G(int headerHeight, int footerHeight);

    ValueAnimator.AnimatorUpdateListener a(g kernel, int headerHeight, int footerHeight, int animationOnly);

    void a(g kernel, View header, View footer);

    void a(i scrollChecker);

    void aa(boolean isNested);

    void b(MotionEvent e);

    void bX(int headerHeight);

    ViewGroup.LayoutParams getLayoutParams();

    int getMeasuredHeight();

    int getMeasuredWidth();

    View getView();

    boolean iT();

    boolean iU();

    View iV();

    void iW();

    void layout(int left, int top, int right, int bottom);

    void measure(int widthSpec, int heightSpec);
}

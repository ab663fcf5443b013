package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.kernel.h;

/**
 * 状态改变事件
 */
public interface e_2 {

    /**
     * 状态改变通知
     */
    void onStateChanged(h refreshLayout, com.scwang.smartrefresh.layout.b.b oldState, com.scwang.smartrefresh.layout.b.b newState);
}

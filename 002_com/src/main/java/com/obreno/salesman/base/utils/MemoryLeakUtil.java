/*
 * Clears private InputMethodManager fields that still point at a view of the given context, using
 * reflection, so that view and its context are no longer reachable through the manager.
 */
package com.obreno.salesman.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * @Description: 输入法内存泄漏工具类
 */

public class MemoryLeakUtil {
    /**
     * 修复输入法内存泄漏的问题
     */
    public static void fixInputMethodMemoryLeak(Context context) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Field f;
        Object obj_get;
        for (String param : arr) {
            try {
                // Each field name is tried on its own: a name absent on a given Android version
                // throws, the empty catch skips it, and the remaining names are still checked.
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}

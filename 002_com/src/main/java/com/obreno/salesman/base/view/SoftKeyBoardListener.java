/*
 * Reports the soft keyboard opening and closing by comparing an activity window's visible height
 * on each global layout pass with a stored baseline; a change above 200 pixels goes to the
 * callback and becomes the new baseline. The measured height is cached statically and saved to
 * private preferences for the static getter.
 */
package com.obreno.salesman.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.obreno.salesman.base.BaseApplication;

public class SoftKeyBoardListener {
    private View rootView;//activity的根视图
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private boolean keyboardShow;
    static final String EXTRA_KEYBOARD_HEIGHT = "keyboardHeight";
    /**
     * Created when the class first loads, so the application context must already be available by
     * then.
     */
    private static SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(SoftKeyBoardListener.class.getSimpleName(), Context.MODE_PRIVATE);
    private static int keyboardHeight;

    public static int getKeyboardHeight() {
        if (sp == null)return 0;
        // Zero means unknown, so the saved value is read; it stays zero until an opening has been
        // measured.
        if (keyboardHeight > 0)return keyboardHeight;
        keyboardHeight = sp.getInt(EXTRA_KEYBOARD_HEIGHT, 0);
        return keyboardHeight;
    }

    public boolean isKeyboardShow() {
        return keyboardShow;
    }

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        rootViewVisibleHeight = rect.height();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    //设置键盘状态监听
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
        //获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        // The first pass after a zero baseline only seeds it, so no show or hide is reported.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根视图显示高度没有变化，可以不用继续看了
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }

        //根视图显示高度变小超过200，基本可以看作是键盘弹出了
        if (rootViewVisibleHeight - visibleHeight > 200) {
            // State, saved height and callback change only when a callback is set; the baseline
            // moves regardless.
            if (onSoftKeyBoardChangeListener != null) {
                keyboardShow = true;
                int keyboardHeight = rootViewVisibleHeight - visibleHeight;
                this.keyboardHeight = keyboardHeight;
                sp.edit().putInt(EXTRA_KEYBOARD_HEIGHT, keyboardHeight).apply();
                onSoftKeyBoardChangeListener.keyBoardShow(keyboardHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根视图显示高度变大超过200，基本可以看作是隐藏了键盘
        if (visibleHeight - rootViewVisibleHeight > 200) {
            if (onSoftKeyBoardChangeListener != null) {
                keyboardShow = false;
                onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
            }
            rootViewVisibleHeight = visibleHeight;
            return;
        }

    };

    //定义键盘状态监听接口
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Unregisters from the decor view's observer so layout passes stop reaching this object, and
     * drops the callback.
     */
    public void onDestory() {
        if (onGlobalLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onSoftKeyBoardChangeListener = null;
        }
    }

    /**
     * The only way to attach a callback, since the setter is private.
     */
    public static SoftKeyBoardListener setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
        return softKeyBoardListener;
    }
}

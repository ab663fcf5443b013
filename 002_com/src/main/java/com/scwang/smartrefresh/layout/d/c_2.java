/*
 * Static helpers that decide, for a touch point, whether a view tree can still scroll vertically.
 * a, b and c each first test the given view with aj (can scroll toward its top) or ak (can scroll
 * toward its bottom). If that test does not settle it and the view is a ViewGroup, they find the
 * visible child under the point, copy the event shifted into that child's coordinates and recurse
 * into it. The 5-argument a does the hit test through pointInView and the 3-argument a, which
 * turns parent coordinates into child-local ones.
 */
package com.scwang.smartrefresh.layout.d;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
* 帮助类
*/
public class c_2 {

    /**
     * 判断可视区域是否能滚动
     */
    public static boolean a(View targetView, MotionEvent motionEvent) {
        // Returns false as soon as a visible view on the path under the point can scroll toward
        // its top; an invisible scrollable view is passed over and its children are still
        // searched.
        if (aj(targetView)) {
            if (targetView.getVisibility() == View.VISIBLE) {return false;}
        }
        if (targetView instanceof ViewGroup && motionEvent != null) {
            ViewGroup target = (ViewGroup) targetView;
            int count = target.getChildCount();
            PointF tempPoint = new PointF();
            // Children are scanned from the last index to the first, so the child drawn on top
            // wins when several overlap; only the first hit is followed.
            for (int i = count; i > 0; i--) {
                View child = target.getChildAt(i - 1);
                if (a(target, child, motionEvent.getX(), motionEvent.getY(), tempPoint)) {
                    // obtain copies the event, and offsetLocation shifts the copy by the offset
                    // the hit test stored in tempPoint, so the recursive call sees child-local
                    // coordinates while the caller's event stays untouched.
                    MotionEvent childMotionEvent = MotionEvent.obtain(motionEvent);
                    childMotionEvent.offsetLocation(tempPoint.x, tempPoint.y);
                    return a(child, childMotionEvent);
                }
            }
        }
        // Reached for a null event, a non-ViewGroup, or when no visible child contains the point.
        return true;
    }


    /**
     * 判断底部view是否可以触发事件
     */
    public static boolean b(View targetView, MotionEvent motionEvent) {
        // True only for a visible view that can scroll toward its top but not toward its bottom,
        // i.e. one resting at its bottom edge.
        if (!ak(targetView) && aj(targetView)) {
            if (targetView.getVisibility() == View.VISIBLE) {return true;}
        }
        if (targetView instanceof ViewGroup && motionEvent != null) {
            ViewGroup target = (ViewGroup) targetView;
            int count = target.getChildCount();
            PointF tempPoint = new PointF();
            // Unlike a, children are scanned from index 0, so the first hit in child order is
            // followed.
            for (int i = 0; i < count; i++) {
                View child = target.getChildAt(i);
                if (a(target, child, motionEvent.getX(), motionEvent.getY(), tempPoint)) {
                    MotionEvent childMotionEvent = MotionEvent.obtain(motionEvent);
                    childMotionEvent.offsetLocation(tempPoint.x, tempPoint.y);
                    return b(child, childMotionEvent);
                }
            }
        }
        return false;
    }

    /**
     * 判断顶部view是否可以触发事件
     */
    public static boolean c(View targetView, MotionEvent motionEvent) {
        // True as soon as a visible view on the hit path can still scroll toward its bottom.
        if (ak(targetView)) {
            if (targetView.getVisibility() == View.VISIBLE) {return true;}
        }
        if (targetView instanceof ViewGroup && motionEvent != null) {
            ViewGroup target = (ViewGroup) targetView;
            int count = target.getChildCount();
            PointF tempPoint = new PointF();
            for (int i = 0; i < count; i++) {
                View child = target.getChildAt(i);
                if (a(target, child, motionEvent.getX(), motionEvent.getY(), tempPoint)) {
                    MotionEvent childMotionEvent = MotionEvent.obtain(motionEvent);
                    childMotionEvent.offsetLocation(tempPoint.x, tempPoint.y);
                    return c(child, childMotionEvent);
                }
            }
        }
        return false;
    }

    /**
     * 判断是否能够上滚动
     * */
    public static boolean aj(View view) {
        // canScrollVertically exists from API 14 on; below that, lists are judged by their first
        // attached child and other views by scrollY.
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // Example: first visible position 0 with its top at 0 and paddingTop 10 gives
                // true, since 0 < 10 means the row starts above the padded edge.
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            // -1 asks whether the content can still move toward its top, i.e. the view is not at
            // its top.
            return view.canScrollVertically(-1);
        }
    }

    /**
     * 判断是否能够下滚动
     * */
    public static boolean ak(View view) {
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                // Uses getChildCount (attached rows) both as the position limit and to pick the
                // last child, whose bottom is compared with paddingBottom.
                return absListView.getChildCount() > 0
                        && (absListView.getLastVisiblePosition() < absListView.getChildCount() - 1
                        || absListView.getChildAt(absListView.getChildCount() - 1).getBottom() > absListView.getPaddingBottom());
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            // 1 asks whether the content can still move toward its bottom.
            return view.canScrollVertically(1);
        }
    }

    /**
     * 判断点是否在这个view中，
     * 参考 {@link android.view.ViewConfiguration#getScaledTouchSlop()}, 可以通过它获取touch slop
     * */
    public static boolean pointInView(View view, float x, float y, float touchSlop) {
        // Bounds grow by touchSlop on every side, with left and top inclusive and right and bottom
        // exclusive; width 100 with slop 8 accepts x from -8 up to but not including 108.
        float left = -touchSlop;
        float top = -touchSlop;
        float right = view.getWidth() + touchSlop;
        float bottom = view.getHeight() + touchSlop;
        return x >= left && y >= top && x < right && y < bottom;
    }

    /**
     * 判断点是否在child中
     */
    public static boolean a(ViewGroup viewGroup, View child, float x, float y, PointF tempPoint) {
        // Invisible and gone children never match, so a, b and c never descend into them.
        if (child.getVisibility() != View.VISIBLE) { return false; }
        float[] localXY = new float[]{x, y};
        a(viewGroup, child, localXY);
        // Slop 0, so only points inside the child's own width and height match.
        boolean isPointInChild =  pointInView(child, localXY[0], localXY[1], 0);
        if (isPointInChild && tempPoint != null) {
            // Stores the parent-to-child shift; with parent scrollX 0, child left 50 and x 70,
            // local x is 20 and the stored offset is -50.
            tempPoint.set(localXY[0] - x, localXY[1] - y);
        }
        return isPointInChild;
    }

    /**
     * 对点进行偏移
     */
    public static void a(ViewGroup viewGroup, View child, float[] localXY) {
        // Converts in place by adding the parent's scroll and subtracting the child's left and
        // top; with scrollY 30, child top 100 and y 150, the result is 80.
        localXY[0] += viewGroup.getScrollX() - child.getLeft();
        localXY[1] += viewGroup.getScrollY() - child.getTop();
    }
}

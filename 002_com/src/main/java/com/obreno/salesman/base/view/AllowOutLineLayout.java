/*
 * A LinearLayout that places its first child as content and the remaining children as a menu
 * beside it. It opens or closes the menu instantly by scrolling the whole view by the menu width.
 * The menu sits past the right edge, or past the left edge when isEnableLeftMenu is set, so a
 * scrollX of mMenuWidth or -mMenuWidth reveals it. The width comes from the second child in
 * onMeasure, so calling expand(true) before measuring only sets the expand flag, which onMeasure
 * and onLayout then act on. Long clicks are swallowed while the menu is open.
 */
package com.obreno.salesman.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.obreno.salesman.base.R;

public class AllowOutLineLayout extends LinearLayout {

    @SuppressWarnings("unused")
    private static final String  TAG                        = "SwipeMenuLayout";
    private final Context mContext;
    private   View mContentView;
    /**
     * Only the second child's measured width is used, even if more menu children follow it.
     */
    private              int     mMenuWidth;// 菜单的宽度
    private              int     mPointerId;
    private       float   mLastRawX              = 0;// 记录横向滑动距离
    private       float   mFirstRawX             = 0;// 第一次按下时的点

    private boolean isFingerTouch            = false;// 判断手指是否在触摸
    private int     animDuration             = 300;// 展开和关闭的动画时间
    private boolean chokeIntercept           = false;// 扼杀事件传递, 当一个控件收起, 而另外一个控件没有完全收起时
    /**
     * After a deferred request it stays true, so every later measure or layout pass expands again
     * until expand(false) clears it.
     */
    boolean expand;  // 菜单宽度尚未测量时，等测量或布局后再展开
    /**
     * 以下是配置变量数据
     */
    private boolean isOpenChoke              = true;
    private boolean isEnableSwipe            = true;// 是否可以侧滑
    private boolean isEnableLeftMenu         = false;
    private boolean isClickMenuAndClose      = false;// 是否在点击菜单的时候关闭侧滑
    private int     mScaledTouchSlop;// 判断用户是否滑动的阈值
    private int     mScaledMaximumFlingVelocity;// 获取允许执行一个fling手势动作的最大速度

    public AllowOutLineLayout(Context context) {
        this(context, null);
    }

    public AllowOutLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllowOutLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // Attributes are read from the SwipeMenuLayout styleable. Defaults are swipe on, left menu
        // off, isOpenChoke on, and close-on-menu-click off.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyle, 0);
        isEnableSwipe = array.getBoolean(R.styleable.SwipeMenuLayout_isEnableSwipe, true);
        isEnableLeftMenu = array.getBoolean(R.styleable.SwipeMenuLayout_isEnableLeftMenu, false);
        isOpenChoke = array.getBoolean(R.styleable.SwipeMenuLayout_isOpenChoke, true);
        isClickMenuAndClose = array.getBoolean(R.styleable.SwipeMenuLayout_isClickMenuAndClose, false);
        array.recycle();

        init();
    }

    private void init() {
        mScaledTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mScaledMaximumFlingVelocity = ViewConfiguration.get(mContext).getScaledMaximumFlingVelocity();
        // A clickable view consumes the touch events it receives in onTouchEvent instead of
        // passing them up to its parent.
        setClickable(true);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At least two children are required, because getChildAt(1) is dereferenced on every
        // measure.
        mMenuWidth = getChildAt(1).getMeasuredWidth();//mMenuWidth获取前提是onMeasure需要在前面，或者布局后！

        if(expand){
            quickExpandMenu();
        }
    }

    public void expand( boolean ex) {
        if (ex) {
            // A width of 0 means the view has not been measured yet, so the request waits in the
            // flag.
            if (mMenuWidth == 0) {
                expand = true;
            } else {
                expand = false;
                quickExpandMenu();
            }
        } else {
            //不要用menuWidth作判断，因为也有关闭的时候，但其实width不为0
            expand = false;
            quickCloseMenu();
        }
    }
    // 快速关闭菜单
    public void quickCloseMenu() {
        // Jumps straight to closed with no animation, and only when the view is scrolled.
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = 0;
        int right = 0;
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                if (i == 0) {
                    // The first child sits at the padding origin. left then points just past it,
                    // which is where a right-side menu starts.
                    childView.layout(paddingLeft, paddingTop, paddingLeft + childView.getMeasuredWidth(),
                                     paddingTop + childView.getMeasuredHeight());
                    left += paddingLeft + childView.getMeasuredWidth();
                } else {
                    if (isEnableLeftMenu) {
                        // Left menus stack leftward from x = 0. For example, a 120 px menu spans
                        // -120 to 0 and stays hidden until scrollX is negative.
                        childView.layout(right - childView.getMeasuredWidth(), paddingTop,
                                         right, paddingTop + childView.getMeasuredHeight());
                        right -= childView.getMeasuredWidth();
                    } else {
                        childView.layout(left, paddingTop, left + childView.getMeasuredWidth(),
                                         paddingTop + childView.getMeasuredHeight());
                        left += childView.getMeasuredWidth();
                    }

                }
            }
        }

        if(expand){
            quickExpandMenu();
        }
    }

    public void quickExpandMenu() {
        // Expands only from the closed position. targetX is captured now, and the scroll is posted
        // so it runs after the current measure or layout pass; a 120 px right menu gives
        // scrollTo(120, 0).
        if (getScrollX() == 0) {
            final int targetX = isEnableLeftMenu ? -mMenuWidth : mMenuWidth;
            //post中去滑动
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(targetX, 0);
                }
            });
        }
    }


    /********************** 长按的时候禁止侧滑 *************************/

    /**
     * 是否支持长按点击
     *
     * @param longClick isClickable
     */
    private void longClickable(boolean longClick) {
        setLongClickable(longClick);
    }



    @Override
    public boolean performLongClick() {
        // While the menu is open, a long click is reported as handled and no long-click listener
        // runs.
        if (getScrollX() != 0) {
            return true;
        } else {
            return super.performLongClick();
        }

    }


    public boolean isEnableSwipe() {
        return isEnableSwipe;
    }

}

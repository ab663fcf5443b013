package com.obreno.salesman.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.obreno.salesman.base.R;

/**
 * List row with a menu under it (for example the delete button): the first child is the row
 * content, the other children are the menu, laid out beside the content. Dragging the row
 * sideways reveals the menu; on release it opens fully or closes. Only one row in the window
 * stays open: touching another row closes the open one first.
 */
public class SwipeMenuLayout extends ViewGroup {
    /** The row whose menu is open now, or null. */
    private static SwipeMenuLayout openView;

    private int animDuration = 300;// 展开和关闭的动画时间
    private int menuWidth;// 菜单的宽度
    private int scaledTouchSlop;// 判断用户是否滑动的阈值
    private int maxFlingVelocity;
    private int flingVelocity;
    private float lastRawX;
    private float firstRawX;
    private boolean isDragging;
    private boolean chokeIntercept;// 扼杀事件传递：本次触摸只用于收起另一个已展开的菜单
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    /**
     * 以下是配置变量数据
     */
    private boolean isOpenChoke = true;// 有菜单展开时，触摸其它行只收起菜单
    private boolean isEnableSwipe = true;// 是否可以侧滑
    private boolean isEnableLeftMenu = false;// 菜单在内容左边
    private boolean isClickMenuAndClose = false;// 是否在点击菜单的时候关闭侧滑

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyleAttr, 0);
            isEnableSwipe = array.getBoolean(R.styleable.SwipeMenuLayout_isEnableSwipe, true);
            isEnableLeftMenu = array.getBoolean(R.styleable.SwipeMenuLayout_isEnableLeftMenu, false);
            isOpenChoke = array.getBoolean(R.styleable.SwipeMenuLayout_isOpenChoke, true);
            isClickMenuAndClose = array.getBoolean(R.styleable.SwipeMenuLayout_isClickMenuAndClose, false);
            array.recycle();
        }
        ViewConfiguration configuration = ViewConfiguration.get(context);
        scaledTouchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        flingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int height = 0;
        int contentWidth = 0;
        menuWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content takes the row's width.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentWidth = child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                menuWidth += child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // Menu children with match_parent height take the content's height.
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else if (isEnableLeftMenu) {
                child.layout(right - child.getMeasuredWidth(), top, right, top + child.getMeasuredHeight());
                right -= child.getMeasuredWidth();
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnableSwipe) {
            return super.dispatchTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                chokeIntercept = false;
                firstRawX = ev.getRawX();
                lastRawX = ev.getRawX();
                cancelAnim();
                if (openView != null && openView != this) {
                    openView.closeMenuAnim();
                    chokeIntercept = isOpenChoke;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (chokeIntercept) {
                    break;
                }
                float dx = lastRawX - ev.getRawX();
                if (!isDragging && Math.abs(ev.getRawX() - firstRawX) > scaledTouchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    scrollBy((int) dx, 0);
                    clampScroll();
                }
                lastRawX = ev.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!chokeIntercept && isDragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityX = velocityTracker.getXVelocity();
                    // A quick fling decides by its direction, a slow drag by how far it went.
                    if (Math.abs(velocityX) > flingVelocity) {
                        boolean towardsOpen = isEnableLeftMenu ? velocityX > 0 : velocityX < 0;
                        if (towardsOpen) {
                            smoothExpand();
                        } else {
                            closeMenuAnim();
                        }
                    } else if (Math.abs(getScrollX()) > menuWidth / 2) {
                        smoothExpand();
                    } else {
                        closeMenuAnim();
                    }
                }
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnableSwipe) {
            return super.onInterceptTouchEvent(ev);
        }
        if (chokeIntercept) {
            // The touch only closed another row.
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - firstRawX) > scaledTouchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // A drag is not a click on a child.
                    return true;
                }
                if (getScrollX() != 0) {
                    if (isTouchOnContent(ev)) {
                        // With the menu open, a tap on the content only closes the menu.
                        closeMenuAnim();
                        return true;
                    }
                    if (isClickMenuAndClose) {
                        closeMenuAnim();
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean performLongClick() {
        // 侧滑时禁止长按
        if (isDragging || getScrollX() != 0) {
            return false;
        }
        return super.performLongClick();
    }

    private boolean isTouchOnContent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        Rect rect = new Rect();
        content.getHitRect(rect);
        rect.offset(-getScrollX(), 0);
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    private void clampScroll() {
        int x = getScrollX();
        if (isEnableLeftMenu) {
            x = Math.max(-menuWidth, Math.min(0, x));
        } else {
            x = Math.max(0, Math.min(menuWidth, x));
        }
        if (x != getScrollX()) {
            scrollTo(x, 0);
        }
    }

    /**
     * 平滑展开菜单
     */
    private void smoothExpand() {
        openView = this;
        animateScrollTo(isEnableLeftMenu ? -menuWidth : menuWidth, null);
    }

    /**
     * 平滑关闭菜单
     */
    public void closeMenuAnim() {
        if (openView == this) {
            openView = null;
        }
        animateScrollTo(0, null);
    }

    private void animateScrollTo(int target, Animator.AnimatorListener listener) {
        cancelAnim();
        if (getScrollX() == target) {
            return;
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animDuration);
        animator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void cancelAnim() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = null;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        cancelAnim();
        if (openView == this) {
            openView = null;
        }
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
        super.onDetachedFromWindow();
    }
}

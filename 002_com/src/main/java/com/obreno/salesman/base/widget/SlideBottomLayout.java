/*
 * Implements a bottom drawer whose single child is laid out movedMaxDis pixels down, that is its
 * height minus visibilityHeight, and is moved back up by the layout's own scroll offset.
 * movedMaxDis is recomputed on every measure and is the full travel. movedDis tracks the current
 * offset in [0, movedMaxDis], and arriveTop records whether the last settle was at the top. When
 * canTouch is set, drags scroll the content directly and a release either toggles or hides. show
 * and hide start a Scroller animation that computeScroll advances frame by frame, and
 * OnVisibleListener is told the outcome of each release.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.obreno.salesman.base.R;

/**
 * 底部（显示/抽屉布局）
 */
public class SlideBottomLayout extends LinearLayout {
    private View childView;
    private Scroller mScroller;
    private int moveY;
    private int downY;
    /**
     * The current visible strip in pixels. initVisbleHeight keeps the configured value that
     * restore returns to.
     */
    private float visibilityHeight;//顶部固定显示几个像素
    private float initVisbleHeight;
    /**
     * Current upward scroll in pixels, kept between 0 and movedMaxDis by touchActionMove and set
     * to an end value by the scroll methods.
     */
    private int movedDis;
    private int movedMaxDis;
    private float hideWeight = 0.25f;// 松手时判断显示或关闭的比例
    /**
     * False by default, so onTouchEvent passes every event to LinearLayout until
     * setCanTouch(true).
     */
    boolean canTouch;
    public OnVisibleListener onVisibleListener;
    /**
     * 是否已经到达了最顶部
     */
    private boolean arriveTop = false;

    /**
     * Without attributes the handle height is 0, so movedMaxDis equals the child's full height.
     */
    public SlideBottomLayout(Context context) {
        super(context);
        initConfig(context);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Values outside (0, 1] throw IllegalArgumentException.
     */
    public void setHideWeight(float hideWeight) {
        if (hideWeight <= 0 || hideWeight > 1f)
            throw new IllegalArgumentException("hideWeight should belong (0f,1f]");
        this.hideWeight = hideWeight;
    }


    /**
     * Applied when onMeasure next runs; restore, setHandlerHeight and scroll2Offset request that
     * layout themselves.
     */
    public void setVisibilityHeight(float visibilityHeight) {
        this.visibilityHeight = visibilityHeight;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.SlideBottomLayout);
        // handler_height is read as a dimension in pixels, defaulting to 0, and becomes both the
        // initial and the restore value.
        initVisbleHeight = ta.getDimension(
                R.styleable.SlideBottomLayout_handler_height, 0);
        visibilityHeight = initVisbleHeight;
        ta.recycle();
        //其他配置
        initConfig(context);
    }


    private void initConfig(Context context) {
        if (null == mScroller) {
            mScroller = new Scroller(context);
        }
        setBackgroundColor(0x00000000);
    }

    public void restore() {
        visibilityHeight = initVisbleHeight;
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly one child is allowed when the layout is inflated, since only that child is
        // moved.
        if (getChildCount() == 0 || getChildAt(0) == null)
            throw new RuntimeException("there have no child-View in the SlideBottomLayout！");
        if (getChildCount() > 1)
            throw new RuntimeException("there just alow one child-View in the SlideBottomLayout!");
        childView = getChildAt(0);
    }

    public void setHandlerHeight(float height) {
        initVisbleHeight = height;
        visibilityHeight = initVisbleHeight;
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (childView == null) childView = getChildAt(0);
        // Example: a 600 px child with an 80 px handle gives movedMaxDis 520, the distance the
        // content must scroll to show the child fully.
        movedMaxDis = (int) (childView.getMeasuredHeight() - visibilityHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // At scroll 0 the child's top sits at y = movedMaxDis. Scrolling up by movedMaxDis brings
        // it to y = 0.
        childView.layout(0, movedMaxDis, childView.getMeasuredWidth(), childView.getMeasuredHeight() + movedMaxDis);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canTouch) {
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (touchActionDown(y)) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE: //最下方每次滑动移动的高度
                    if (touchActionMove(y)) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Both release and cancel settle the drawer; touchActionUp always returns
                    // true.
                    if (touchActionUp(y)) {
                        return true;
                    }
                default:
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (null == mScroller) mScroller = new Scroller(getContext());
        // While the Scroller is still running, each frame jumps to its current Y and asks for
        // another frame. Once it finishes, the scroll stays where it ended.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    public boolean touchActionUp(float y) {
        // Example with movedMaxDis 520 and hideWeight 0.25: a drag that leaves movedDis above 130
        // toggles from the last settled state via switchVisible, and a shorter one always hides.
        if (movedDis > movedMaxDis * hideWeight) { //显示多少页面
            boolean visible = switchVisible();
            if (onVisibleListener != null) {
                if (visible) onVisibleListener.SlideBottomVisible();
                else onVisibleListener.SlideBottomHide();
            }
        } else {
            hide();
            if (onVisibleListener != null)
                onVisibleListener.SlideBottomHide();
        }
        return true;
    }

    public boolean touchActionMove(float y) {
        moveY = (int) (y);
        int dy = downY - moveY;
        int oldDis = movedDis;
        // dy > 0 means the finger moved up since the last recorded point, opening the drawer. The
        // scroll applied is the clamped change in movedDis.
        if (dy > 0) {
            movedDis = movedDis + dy;
            if (movedDis > movedMaxDis) {
                movedDis = movedMaxDis;
            }
            scrollBy(0, movedDis - oldDis);
            if (movedDis < movedMaxDis) {
                downY = moveY;
                return true;
            } else {
                // Once fully open, downY is not updated, and false lets the event fall through to
                // LinearLayout.
                return false;
            }
        } else {
            movedDis = movedDis + dy;
            if (movedDis < 0) {
                movedDis = 0;
            }
            scrollBy(0, movedDis - oldDis);
            downY = moveY;
            return true;
        }
    }

    public boolean touchActionDown(float y) {
        downY = (int) y;
        // The gesture is taken when the drawer is at the top or the touch starts at or below
        // movedMaxDis. For example, with movedMaxDis 520 a touch at y 500 on a closed drawer is
        // not taken.
        return arriveTop || downY >= movedMaxDis;
    }

    public void show() {
        scroll2TopImmediate();
    }

    public void hide() {
        scroll2BottomImmediate();
    }

    /**
     * 切换
     */
    public boolean switchVisible() {
        // Decides from arriveTop, not from the drag direction, and returns the new state.
        if (arriveTop()) {
            hide();
        } else {
            show();
        }
        return arriveTop();
    }

    public boolean arriveTop() {
        return arriveTop;
    }


    /**
     * visibilityHeight is read in onMeasure, so a new layout is requested for the offset to apply.
     */
    public void scroll2Offset(int offset) {
        visibilityHeight += offset;
        requestLayout();
        postInvalidate();
    }

    public void scroll2TopImmediate() { //根据高度显示弹窗
        // Animates from the current scroll to movedMaxDis over the Scroller's default duration.
        // movedDis and arriveTop take their end values at once, before the animation finishes.
        mScroller.startScroll(0, getScrollY(), 0, movedMaxDis - getScrollY());
        invalidate();
        movedDis = movedMaxDis;
        arriveTop = true;
    }

    public void scroll2BottomImmediate() { //滚回底部隐藏弹窗
        // Scrolls back to 0, so only the handle strip shows once it ends.
        mScroller.startScroll(0, getScrollY(), 0, -getScrollY());
        postInvalidate();
        movedDis = 0;
        arriveTop = false;
    }

    public void setOnVisibleListener(OnVisibleListener onVisibleListener) {
        this.onVisibleListener = onVisibleListener;
    }

    public interface OnVisibleListener {
        void SlideBottomVisible(); // 显示时候的处理
        void SlideBottomHide(); // 隐藏时候的处理
    }

}

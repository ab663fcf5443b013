// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): the pull-to-refresh / load-more layout, with the members the program calls under the names it uses.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.d.c_2;
import com.scwang.smartrefresh.layout.kernel.RefreshLayout;
import com.scwang.smartrefresh.layout.kernel.h;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds the list as its content child. A refresh starts from iH/bR (auto refresh) or from a pull
 * down while the content under the finger is at its top; a load-more starts from a pull up while
 * the content is at its bottom. Starting calls the listeners, and the finish methods set the state
 * back to idle. No header or footer is drawn.
 */
public class SmartRefreshLayout extends FrameLayout implements h, RefreshLayout {

    private com.scwang.smartrefresh.layout.c.a refreshListener;
    private com.scwang.smartrefresh.layout.c.c_2 loadmoreListener;
    private OnRefreshListener onRefreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private b state = b.None;
    /**
     * Delayed starts and finishes run on the main thread whether or not the layout is attached
     * yet (BaseListFragment starts its first refresh from onViewCreated).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Where the finger went down, and which start (Refreshing or Loading) the move turned into.
     */
    private float downY;
    private b pulling;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * setOnRefreshListener: only refreshes are reported.
     */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.a listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * setOnRefreshLoadmoreListener: refreshes and load-mores are reported to the same listener.
     */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.d_2 listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    /**
     * Only refreshes are reported, even when the listener also takes load-mores.
     */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /**
     * setEnableLoadmore
     */
    public SmartRefreshLayout X(boolean enabled) {
        enableLoadmore = enabled;
        return this;
    }

    /**
     * setEnableRefresh
     */
    public SmartRefreshLayout Y(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /**
     * autoRefresh: starts a refresh on the next pass of the main loop.
     */
    public boolean iH() {
        return bR(0);
    }

    /**
     * autoRefresh after delayed ms. Returns false, and starts nothing, while refresh is disabled
     * or a refresh or load-more is running.
     */
    public boolean bR(int delayed) {
        if (state != b.None || !enableRefresh) {
            return false;
        }
        handler.postDelayed(this::startRefresh, delayed);
        return true;
    }

    /**
     * finishRefresh
     */
    public SmartRefreshLayout iE() {
        return bP(0);
    }

    /**
     * finishRefresh after delayed ms.
     */
    public SmartRefreshLayout bP(int delayed) {
        return finish(b.Refreshing, delayed);
    }

    /**
     * finishLoadmore
     */
    public SmartRefreshLayout iF() {
        return j(0, true);
    }

    public SmartRefreshLayout finishLoadMore() {
        return j(0, true);
    }

    /**
     * Ends the refresh at once; the listeners call it when they could not load.
     */
    @Override
    public SmartRefreshLayout iP() {
        return bP(0);
    }

    /**
     * finishLoadmore after delayed ms. The layout shows no footer, so success changes nothing
     * else.
     */
    @Override
    public SmartRefreshLayout j(int delayed, boolean success) {
        return finish(b.Loading, delayed);
    }

    /**
     * Sets the state back to idle if it is still the given one when the delay ends.
     */
    private SmartRefreshLayout finish(final b running, int delayed) {
        Runnable end = () -> {
            if (state == running) {
                state = b.None;
            }
        };
        if (delayed > 0) {
            handler.postDelayed(end, delayed);
        } else {
            end.run();
        }
        return this;
    }

    private void startRefresh() {
        if (state != b.None || !enableRefresh) {
            return;
        }
        state = b.Refreshing;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (state != b.None || !enableLoadmore || loadmoreListener == null) {
            return;
        }
        state = b.Loading;
        loadmoreListener.onLoadmore(this);
    }

    /**
     * Decides, once the finger has moved past the touch slop, whether the move is a pull down at
     * the top (refresh) or a pull up at the bottom (load-more). The tree's c_2 looks at the view
     * under the finger.
     */
    private void judgePull(MotionEvent ev) {
        if (pulling != null || state != b.None) {
            return;
        }
        float dy = ev.getY() - downY;
        if (dy > touchSlop && enableRefresh && (refreshListener != null || onRefreshListener != null)
                && c_2.a(this, ev)) {
            pulling = b.Refreshing;
        } else if (dy < -touchSlop && enableLoadmore && loadmoreListener != null && !c_2.c(this, ev)) {
            pulling = b.Loading;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            judgePull(ev);
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                judgePull(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling == b.Refreshing) {
                    startRefresh();
                } else if (pulling == b.Loading) {
                    startLoadmore();
                }
                pulling = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = null;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

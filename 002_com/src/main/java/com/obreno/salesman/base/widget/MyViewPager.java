/*
 * ViewPager whose paging can be switched off at runtime through setScrollable; when off, neither
 * touch hook lets the pager handle events, so the pager does not page on swipes.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrollable = true;

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false leaves the touch stream with the children instead of the pager.
            if (scrollable) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        } catch (Exception e) {
            // If the pager throws while intercepting, the result falls back to the scrollable
            // setting.
            return scrollable;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (scrollable) {
                return super.onTouchEvent(event);
            } else {
                return false;
            }
        } catch (Exception e) {
            // On an exception the event is passed to the pager once more, even when paging is off.
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}

/*
 * Overlay FrameLayout with a half-transparent black background that starts invisible and hosts one
 * content fragment at a time, using its own view id as the fragment container. Fragments go
 * through the support FragmentManager of the hosting activity, so the context must be a
 * FragmentActivity. A tap on the overlay while no fragment is shown calls the close listener,
 * which must be set before then.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SearchContentView extends FrameLayout {
    /**
     * ARGB colour: alpha 0x7f on black gives a roughly half-opaque dark backdrop.
     */
    private String colorString = "#7f000000";
    private OnSearchCloseListener closeListener;
    public SearchContentView(Context context) {
        super(context);
    }

    public SearchContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(Color.parseColor(colorString));
        // Being clickable keeps touches from passing through to the views behind the overlay.
        setClickable(true);
        // Stays hidden until show or setContentFragment is called.
        setVisibility(View.INVISIBLE);
    }

    public void setCloseListener(OnSearchCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    FragmentManager getFragmentManager() {
        // A context that is not a FragmentActivity causes a ClassCastException here.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    private Fragment contentFragment;

    /**
     * Shows the overlay if needed, then removes the previous fragment and adds the new one in the
     * same transaction. commitAllowingStateLoss lets this run even after the activity saved its
     * state.
     */
    public void setContentFragment(Fragment fragment) {
        if (!isShow()) {
            show();
        }
        setBackgroundColor(Color.parseColor(colorString));
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (null != contentFragment) {
            transaction.remove(contentFragment);
        }
        // The view needs an id for this to find the container.
        transaction.add(getId(), fragment).commitAllowingStateLoss();
        contentFragment = fragment;
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Removes the given fragment, which need not be the stored one, and forgets the stored
     * fragment either way. The view then becomes GONE rather than the INVISIBLE it starts with,
     * and isShow reports false in both cases.
     */
    public void hide(Fragment fragment) {
        setBackgroundColor(Color.parseColor(colorString));
        if (null != fragment)
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        contentFragment = null;
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        setVisibility(View.GONE);
    }

    public interface OnSearchCloseListener {
        void onClose();
    }


    int downX;

    // A tap (little horizontal movement) while no content fragment is shown closes the search
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int)ev.getRawX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            float upX = ev.getRawX();
            // A movement under 30 pixels between down and up or cancel counts as a tap; with a
            // fragment shown, taps reach the fragment instead.
            if (Math.abs(upX - downX) < 30 && null == contentFragment) {
                closeListener.onClose();
            }
        }
        // The event is always passed on, so the children and the clickable background still see
        // it.
        return super.dispatchTouchEvent(ev);
    }
}

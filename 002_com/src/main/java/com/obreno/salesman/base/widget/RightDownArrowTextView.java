/*
 * Text view that shows a down or up arrow in the right compound-drawable slot, index 2 of
 * getCompoundDrawables. The down arrow is loaded in the constructor and the up arrow on first use
 * and then cached, so the same two instances are reused. That reuse is what lets isArrowDown and
 * switchArrowUpOrDown tell the state apart by comparing references.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.obreno.salesman.base.R;

public class RightDownArrowTextView extends AppCompatTextView {
    private Drawable downArrow;
    private Drawable upArrow;

    public RightDownArrowTextView(Context context) {
        this(context, null);
    }

    public RightDownArrowTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightDownArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        downArrow = AppCompatResources.getDrawable(context, R.drawable.svg_drawable_arrow_gray);
        setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
    }

    public void setArrowUp() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, getArrowUp(), null);
    }

    public void setArrowDown() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
    }

    public boolean isArrowDown() {
        // Compares by reference, so a right drawable set from outside this class counts as not
        // down.
        return getCompoundDrawables()[2] == downArrow;
    }

    public void switchArrowUpOrDown() {
        Drawable drawable;
        // Any right drawable other than downArrow, including none, switches to the down arrow.
        if (getCompoundDrawables()[2] == downArrow) {
            drawable = getArrowUp();
            upArrow = drawable;
        } else {
            drawable = downArrow;
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Protected and lazy, so a subclass can supply a different up arrow; the cached instance keeps
     * later reference checks stable.
     */
    protected Drawable getArrowUp() {
        if (null == upArrow) {
            upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.svg_drawable_arrow_up_gray);
        }
        return upArrow;
    }
}

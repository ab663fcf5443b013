/*
 * Shows a bar of three tappable labels inflated from a layout, each with a right-hand arrow that
 * flips between up and down. A tap first reports the tab's index (1, 2 or 3) and its current flag
 * to the listener. setArrowImg then toggles that tab and resets the other two to the down arrow
 * and the muted color. The three isTop fields are the only state, and at most one of them is false
 * at any time.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obreno.salesman.base.R;

public class FilterView extends LinearLayout {
    private TextView tvSort;
    private TextView tvGrouping;
    private TextView tvFilter;
    /**
     * True means the next tap on this tab will raise its arrow and turn its text black. The
     * listener receives this value as it was before the tap toggles it.
     */
    private boolean isTop1;
    private boolean isTop2;
    private boolean isTop3;
    /**
     * Public and may be null; every click handler checks for null before calling it.
     */
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public TextView getSortTextView() {
        return tvSort;
    }

    public TextView getGroupingTextView() {
        return tvGrouping;
    }

    public TextView getFilterTextView() {
        return tvFilter;
    }

    public FilterView(Context context) {
        super(context);
        this.mContext = context;
        init(this.mContext);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(this.mContext);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(this.mContext);
    }

    /**
     * Inflates into this view itself, so the three labels become children of the bar.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filter, this);

        tvSort = (TextView) view.findViewById(R.id.tv_sort);
        tvGrouping = (TextView) view.findViewById(R.id.tv_grouping);
        tvFilter = (TextView) view.findViewById(R.id.tv_filter);

        // The listener sees the flag before it is toggled. A first tap on sort gives onClick(1,
        // true), then setArrowImg flips isTop1 to false, so a second tap gives onClick(1, false).
        tvSort.setOnClickListener(view1 -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onClick(1, isTop1);
            setArrowImg(tvSort.getId());
        });

        tvGrouping.setOnClickListener(view12 -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onClick(2, isTop2);
            setArrowImg(tvGrouping.getId());
        });

        tvFilter.setOnClickListener(view13 -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onClick(3, isTop3);
            setArrowImg(tvFilter.getId());
        });

        // All tabs start in the state where their next tap raises the arrow.
        isTop1 = true;
        isTop2 = true;
        isTop3 = true;
    }

    /**
     * Called by the click handlers with a tab's id. An id of 0 returns at once, and an id matching
     * no tab changes nothing. Drawables are loaded and given bounds on each call because
     * setCompoundDrawables, unlike its intrinsic-bounds variant, draws with whatever bounds the
     * drawable already has.
     */
    public void setArrowImg(int viewId) {
        if (viewId == 0) return;
        Drawable top = getTopDrawable();
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        Drawable bottom = getBottomDrawable();
        bottom.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        // Each branch toggles the tapped tab and forces the other two back to the down arrow, the
        // muted color and isTop true, so raising one tab lowers the others.
        if (viewId == tvSort.getId()) {
            if (isTop1) {
                tvSort.setCompoundDrawables(null, null, top, null);
                isTop1 = false;
                tvSort.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            } else {
                tvSort.setCompoundDrawables(null, null, bottom, null);
                isTop1 = true;
                tvSort.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
            }
            isTop2 = true;
            isTop3 = true;
            tvGrouping.setCompoundDrawables(null, null, bottom, null);
            tvFilter.setCompoundDrawables(null, null, bottom, null);
            tvGrouping.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
            tvFilter.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
        } else if (viewId == tvGrouping.getId()) {
            if (isTop2) {
                tvGrouping.setCompoundDrawables(null, null, top, null);
                tvGrouping.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                isTop2 = false;
            } else {
                tvGrouping.setCompoundDrawables(null, null, bottom, null);
                tvGrouping.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
                isTop2 = true;
            }
            isTop1 = true;
            isTop3 = true;
            tvSort.setCompoundDrawables(null, null, bottom, null);
            tvFilter.setCompoundDrawables(null, null, bottom, null);
            tvSort.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
            tvFilter.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
        } else if (viewId == tvFilter.getId()) {
            if (isTop3) {
                tvFilter.setCompoundDrawables(null, null, top, null);
                isTop3 = false;
                tvFilter.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            } else {
                tvFilter.setCompoundDrawables(null, null, bottom, null);
                isTop3 = true;
                tvFilter.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
            }
            isTop2 = true;
            isTop1 = true;
            tvGrouping.setCompoundDrawables(null, null, bottom, null);
            tvSort.setCompoundDrawables(null, null, bottom, null);
            tvGrouping.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
            tvSort.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * index is 1 for sort, 2 for grouping and 3 for filter. isTop is that tab's flag before this
     * tap toggles it.
     */
    public interface OnItemClickListener {
        void onClick(int index, boolean isTop);
    }

    private Drawable getTopDrawable() {
        return AppCompatResources.getDrawable(mContext, R.drawable.svg_drawable_arrow_up_gray);
    }

    private Drawable getBottomDrawable() {
        return AppCompatResources.getDrawable(mContext, R.drawable.svg_drawable_arrow_gray);
    }
}

/*
 * An EditText whose decimal limits come from the pointLeftLength and pointRightLength XML
 * attributes or from the setters. Every path ends in setFilter, which installs one DecimalFilter
 * on first use and afterwards only updates its lengths. setFilters is overridden to add new
 * filters after the existing ones instead of replacing them.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.obreno.salesman.base.R;

/**
 * 用于输入数字等受限输入型输入控件,代码中使用默认值,可以通过attrs中属性设置布局默认值
 */
public class DigitsEditText extends AppCompatEditText {
    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private DecimalFilter moneyValueFilter;

    public DigitsEditText(Context context) {
        this(context, null);
    }

    public DigitsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Defaults are no practical limit before the point and two places after it. These initializers
     * run before init, because init is called after the super constructor returns.
     */
    int pointLeftLength = Integer.MAX_VALUE;
    int pointRightLength = 2;

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.InputEditView);
        // The filter is installed only when pointLeftLength is present; pointRightLength on its
        // own is not applied here.
        if (typedArray.hasValue(R.styleable.InputEditView_pointLeftLength)) {
            pointLeftLength = typedArray.getInt(R.styleable.InputEditView_pointLeftLength, Integer.MAX_VALUE);
            pointRightLength = typedArray.getInt(R.styleable.InputEditView_pointRightLength, 2);
            setFilter();
        }
        typedArray.recycle();
    }

    public void setPointLeftLength(int pointLeftLength) {
        this.pointLeftLength = pointLeftLength;
        setFilter();
    }

    public void setPointRightLength(int pointRightLength) {
        this.pointRightLength = pointRightLength;
        setFilter();
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        InputFilter[] fs = getFilters();
        if (fs != null && fs.length > 0) {
            // Appends instead of replacing: existing [A] plus new [B] becomes [A, B], so filters
            // set elsewhere stay active.
            InputFilter[] n = new InputFilter[filters.length + fs.length];
            System.arraycopy(fs, 0, n, 0, fs.length);
            System.arraycopy(filters, 0, n, fs.length, filters.length);
            filters = n;
        }
        super.setFilters(filters);
    }

    private void setFilter() {
        // Reusing the instance matters because setFilters appends; a second call would stack
        // another DecimalFilter.
        if (moneyValueFilter == null) {
            moneyValueFilter = new DecimalFilter(pointLeftLength, pointRightLength);
            setFilters(new InputFilter[]{moneyValueFilter});
        } else {
            moneyValueFilter.setPointerLeftLength(pointLeftLength);
            moneyValueFilter.setPointerRightLength(pointRightLength);
        }
    }


}

package com.obreno.salesman.base.view.toast.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Look of a custom toast: where it sits (gravity and offset), its colours, corner radius, text
 * size and padding. A style subclass gives its own values; the helpers turn dp and sp into
 * pixels for the toast's context. By default the toast is centred.
 */
public abstract class BaseToastStyle {
    private final Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    protected int dp2px(int dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    protected int sp2px(int spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 当前Toast对齐方式
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Offset in pixels from the edge that getGravity picks.
     */
    public int getYOffset() {
        return 0;
    }

    public abstract int getBackgroundColor();

    public abstract int getTextColor();

    public abstract int getCornerRadius();

    /**
     * Text size in pixels.
     */
    public abstract float getTextSize();

    /**
     * Padding left and right of the text, in pixels.
     */
    public abstract int getPaddingStart();

    /**
     * Padding above and below the text, in pixels.
     */
    public abstract int getPaddingTop();
}

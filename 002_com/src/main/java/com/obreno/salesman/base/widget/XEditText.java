package com.obreno.salesman.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Input field of the forms: a DigitsEditText (point lengths for amounts and weights) whose left
 * and right compound drawables can be tapped, for example the delete icon that clears the text,
 * and which can select its whole text on focus so that typing replaces it.
 */
public class XEditText extends DigitsEditText {
    private DrawableRightListener drawableRightListener;
    private DrawableLeftListener drawableLeftListener;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取焦点时高亮（全选）文本
     */
    public void setFocusHightText(boolean focusHightText) {
        setSelectAllOnFocus(focusHightText);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.drawableRightListener = listener;
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.drawableLeftListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger lifted on a compound drawable is a tap on that icon. When its listener returns
        // true the tap is used up; otherwise the field handles it as usual.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables();
            Drawable right = drawables[2];
            if (drawableRightListener != null && right != null) {
                int start = getWidth() - getPaddingRight() - right.getBounds().width();
                if (event.getX() >= start && event.getX() <= getWidth()) {
                    if (drawableRightListener.onDrawableRightClick(this)) {
                        return true;
                    }
                }
            }
            Drawable left = drawables[0];
            if (drawableLeftListener != null && left != null) {
                int end = getPaddingLeft() + left.getBounds().width();
                if (event.getX() >= 0 && event.getX() <= end) {
                    if (drawableLeftListener.onDrawableLeftClick(this)) {
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Tap on the right compound drawable; true when the tap was handled.
     */
    public interface DrawableRightListener {
        boolean onDrawableRightClick(View view);
    }

    /**
     * Tap on the left compound drawable; true when the tap was handled.
     */
    public interface DrawableLeftListener {
        boolean onDrawableLeftClick(View view);
    }
}

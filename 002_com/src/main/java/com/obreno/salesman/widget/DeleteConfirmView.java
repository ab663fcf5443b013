/*
 * Turns a delete button into a two-tap confirmation. The first tap swaps the trash icon for a
 * confirm-delete label, and a second tap while that label shows calls OnDeleteListener. The label
 * text is the only state: onClick, the wrapped click listener and the scroll listener all read or
 * reset it. While the view is attached, a view-tree scroll listener puts the icon back whenever
 * the button is mostly on screen, so the button does not stay in the confirm state after the
 * content moves.
 */
package com.obreno.salesman.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.view.SwipeMenuLayout;

public class DeleteConfirmView extends FrameLayout implements View.OnClickListener {
    private OnDeleteListener onDeleteListener;
    private SwipeMenuLayout menuLayout;
    private TextView textView;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public DeleteConfirmView(Context context) {
        super(context);
    }

    public DeleteConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(Color.parseColor("#747FFF"));
        textView = new TextView(getContext());
        // Makes the view its own click handler, so taps toggle the confirm state even when no
        // outside listener is set. The setOnClickListener override below still ends in onClick.
        super.setOnClickListener(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(12);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.svg_delete));
        layoutParams.gravity = Gravity.CENTER;
        addView(textView, layoutParams);
        // Created only here, so a view that is built in code and never inflated has no scroll
        // listener, and the attach and detach hooks skip it.
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Resets only when the button is well inside the visible area. Hidden buttons keep
                // their label.
                if (!isHidden()) {
                    textView.setText("");
                    textView.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.svg_delete));
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollChangedListener != null) {
            getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super so the observer stops calling into a view that has left the
        // window.
        if (scrollChangedListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        final OnClickListener listener = l;
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outside listener runs only while a label is showing, which is the confirm
                // state. It runs before onClick, so it sees the text before a confirmed delete
                // clears it.
                if (!TextUtils.isEmpty(textView.getText())) {
                    listener.onClick(DeleteConfirmView.this);
                }
                DeleteConfirmView.this.onClick(view);
            }
        });
    }

    protected boolean isHidden() {
        Rect rect = new Rect();
        boolean result = getGlobalVisibleRect(rect);
        // Counts as visible only if at least 70% of the measured width and all of the measured
        // height are on screen. With a width of 100, a visible width of 70 is not hidden, but 69
        // is hidden.
        if (result && rect.width() >= 0.7 * getMeasuredWidth() && rect.height() >= getMeasuredHeight()) {
            return !result;
        }
        return true;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public void onClick(View v) {
        // Compared against the same string resource that the else branch writes, so only a tap
        // made while that label shows can delete.
        if (textView.getText().equals(getResources().getString(R.string.str_confirm_delete))) {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete(this);
                // The label is cleared only when a delete listener exists. Without one the button
                // stays in the confirm state.
                textView.setText("");
                if (menuLayout != null) {
                    menuLayout.closeMenuAnim();
                }
            }
        } else {
            textView.setText(R.string.str_confirm_delete);
            // The icon is replaced by a transparent background so only the label shows. The scroll
            // listener puts the icon back.
            textView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface OnDeleteListener {
        void onDelete(View view);
    }
}

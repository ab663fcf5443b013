/*
 * A two-tap delete button. The first tap swaps the trash icon for the confirm-delete text. The
 * second tap, recognised by comparing that text, calls OnDeleteListener and clears the text. The
 * text in textView is the only state marking which step is active, and the scroll listener added
 * on attach and removed on detach puts the icon back.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.view.SwipeMenuLayout;

public class DeleteConfirmView extends FrameLayout implements View.OnClickListener {
  private OnDeleteListener onDeleteListener;

  private TextView textView;

  private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

  public DeleteConfirmView(@NonNull Context context) {
    super(context);
  }

  public DeleteConfirmView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public DeleteConfirmView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Children and listeners are created only here, so the view works only when inflated from XML.
   * onClick and the scroll listener both assume textView exists.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    setBackgroundColor(Color.parseColor("#747FFF"));
    textView = new TextView(getContext());
    // Goes through the override below with this view as the listener, so the wrapper skips the
    // external call and only runs onClick.
    setOnClickListener(this);
    LayoutParams layoutParams= new LayoutParams(-2,-2);
    textView.setLayoutParams(layoutParams);
    textView.setTextSize(12);
    textView.setTextColor(Color.WHITE);
    textView.setGravity(Gravity.CENTER);
    textView.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.svg_delete));
    layoutParams.gravity=Gravity.CENTER;
    addView(textView, layoutParams);
    scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {
        // Resets to the icon on any scroll while isHidden counts the view as shown.
        if (!isHidden()) {
          textView.setText("");
          textView.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.svg_delete));
        }
      }
    };
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (scrollChangedListener != null) {
      getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }
  }

  @Override protected void onDetachedFromWindow() {
    // Pairs with the add in onAttachedToWindow, so the observer stops calling this view once it
    // leaves the window.
    if (scrollChangedListener != null) {
      getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
    }
    super.onDetachedFromWindow();
  }

  @Override
  public void setOnClickListener(@Nullable final OnClickListener listener) {
    // The given listener, unless it is this view, runs only while some text is showing, which is
    // the confirm step. This view's onClick always runs afterwards.
    super.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The external listener runs before onClick, so on the confirming tap it still sees the
        // confirm text.
        if(listener != DeleteConfirmView.this && !TextUtils.isEmpty(textView.getText())) {
          listener.onClick(DeleteConfirmView.this);
        }
        DeleteConfirmView.this.onClick(v);
      }
    });
  }

  protected boolean isHidden() {
    Rect rect = new Rect();
    boolean b = getGlobalVisibleRect(rect);
    // Counts as shown only when the visible part covers at least 70% of the measured width and the
    // full measured height. For example, a measured width of 200 needs at least 140 visible.
    if (b && rect.width() >= getMeasuredWidth() * 0.7 && rect.height() >= getMeasuredHeight()) {
      return !b;
    }
    return true;
  }

  public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
    this.onDeleteListener = onDeleteListener;
  }

  private SwipeMenuLayout menuLayout;

  @Override public void onClick(View v) {
    if (textView.getText().equals(getResources().getString(R.string.str_confirm_delete))) {
      // With no delete listener set, the confirming tap does nothing and the confirm text stays.
      if (onDeleteListener != null) {
        onDeleteListener.onDelete(this);
        textView.setText("");
        if (menuLayout != null) {
          menuLayout.closeMenuAnim();
        }
      }
    } else {
      textView.setText(R.string.str_confirm_delete);
      textView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
  }

  public interface OnDeleteListener {
    void onDelete(View view);
  }


}

/*
 * A PopupWindow that applies the pop_add animation style in every constructor. On API 24 and
 * later, its one-argument showAsDropDown can stretch the height to fill the screen below the
 * anchor. isHandlerHeight is on by default, and setHandlerHeight turns the height change off.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.obreno.salesman.base.R;

/**
 * 弹窗使用展开/收起动画；android 7.0及以上时可将高度限制在anchor下方的可见区域
 */
public class ExpandAndCollapseAnimPopupWindow extends PopupWindow {
  public ExpandAndCollapseAnimPopupWindow(Context context) {
    super(context);
    setAnimationStyle(R.style.pop_add);
  }

  public ExpandAndCollapseAnimPopupWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAnimationStyle(R.style.pop_add);
  }

  public ExpandAndCollapseAnimPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setAnimationStyle(R.style.pop_add);
  }

  public ExpandAndCollapseAnimPopupWindow(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setAnimationStyle(R.style.pop_add);
  }

  public ExpandAndCollapseAnimPopupWindow() {
    super();
    setAnimationStyle(R.style.pop_add);
  }

  public ExpandAndCollapseAnimPopupWindow(View contentView) {
    super(contentView);
    setAnimationStyle(R.style.pop_add);
  }

  public ExpandAndCollapseAnimPopupWindow(int width, int height) {
    super(width, height);
    setAnimationStyle(R.style.pop_add);
  }

  public ExpandAndCollapseAnimPopupWindow(View contentView, int width, int height) {
    super(contentView, width, height);
    setAnimationStyle(R.style.pop_add);
  }

  public ExpandAndCollapseAnimPopupWindow(View contentView, int width, int height,
      boolean focusable) {
    super(contentView, width, height, focusable);
    setAnimationStyle(R.style.pop_add);
  }

  boolean isHandlerHeight = true;

  @Override
  public void showAsDropDown(View anchor) {
    if (Build.VERSION.SDK_INT >= 24 && isHandlerHeight) {//android 7.0
      Rect visibleFrame = new Rect();
      anchor.getGlobalVisibleRect(visibleFrame);
      // Height is the screen height in pixels minus the bottom of the anchor's visible rectangle;
      // for example, 1920 minus 300 gives 1620. The value stays set for later shows.
      int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
      setHeight(height);
    }
    super.showAsDropDown(anchor);
  }

  /**
   * 是否在API 24及以上处理弹窗高度
   */
  public void setHandlerHeight(boolean isHandlerHeight) {
    // Takes effect at the next one-argument showAsDropDown; a height already set by an earlier
    // call is not undone.
    this.isHandlerHeight = isHandlerHeight;
  }
}

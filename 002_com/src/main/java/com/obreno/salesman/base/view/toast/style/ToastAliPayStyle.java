/*
 * Supplies fixed appearance values for a toast by overriding BaseToastStyle getters: colours as
 * ARGB ints, and sizes turned into pixels by the base class's dp2px and sp2px helpers. Those
 * helpers use the Context passed to the constructor.
 */
package com.obreno.salesman.base.view.toast.style;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.Gravity;

public class ToastAliPayStyle extends BaseToastStyle {
  public ToastAliPayStyle(Context context) {
    super(context);
  }

  @Override
  public int getYOffset() {
    return dp2px(100);
  }

  @ColorInt
  @Override
  public int getBackgroundColor() {
    return 0xEE575757;
  }

  @ColorInt
  @Override
  public int getTextColor() {
    return 0xFFFFFFFF;
  }

  @Override
  public int getCornerRadius() {
    return dp2px(5);
  }

  @Override
  public float getTextSize() {
    return sp2px(16);
  }

  @Override
  public int getPaddingStart() {
    return dp2px(16);
  }

  @Override
  public int getPaddingTop() {
    return dp2px(10);
  }

  /**
   * 当前Toast对齐方式
   */
  @Override
  public int getGravity() {
    // Bottom-centred; getYOffset supplies the vertical distance that goes with this gravity.
    return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
  }
}

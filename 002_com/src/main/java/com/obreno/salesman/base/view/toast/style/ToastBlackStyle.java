/*
 * Gives a second set of toast appearance values, with sizes converted by the base class's dp2px
 * and sp2px helpers. Gravity and Y offset are not overridden, so they come from BaseToastStyle.
 */
package com.obreno.salesman.base.view.toast.style;

import android.content.Context;
import android.support.annotation.ColorInt;

public class ToastBlackStyle extends BaseToastStyle {
  public ToastBlackStyle(Context context) {
    super(context);
  }

  @ColorInt
  @Override
  public int getBackgroundColor() {
    return 0x88000000;
  }

  @ColorInt
  @Override
  public int getTextColor() {
    return 0xEEFFFFFF;
  }

  @Override
  public int getCornerRadius() {
    return dp2px(8);
  }

  @Override
  public float getTextSize() {
    return sp2px(14);
  }

  @Override
  public int getPaddingStart() {
    return dp2px(24);
  }

  @Override
  public int getPaddingTop() {
    return dp2px(16);
  }
}

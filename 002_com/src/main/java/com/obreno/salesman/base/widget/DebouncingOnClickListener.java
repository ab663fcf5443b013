/*
 * Ignores repeat clicks for DELAY milliseconds after one is accepted, and calls doClick only for
 * the accepted click.
 */
package com.obreno.salesman.base.widget;

import android.view.View;

/**
 * 简约自定义防抖
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
  static int DELAY = 1000; // in milliseconds
  /**
   * Static, so a click on any view using a subclass blocks every such listener until ENABLE_AGAIN
   * runs on the clicked view.
   */
  static boolean enabled = true;
  private final Runnable ENABLE_AGAIN = new Runnable() {
    @Override public void run() {
      enabled = true;
    }
  };

  @Override public final void onClick(View v) {
    if (enabled) {
      enabled = false;
      v.postDelayed(ENABLE_AGAIN, DELAY);
      doClick(v);
    }
  }

  public abstract void doClick(View v);
}

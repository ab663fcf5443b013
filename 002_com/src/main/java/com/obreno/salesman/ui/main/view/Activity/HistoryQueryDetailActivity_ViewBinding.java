/*
 * Fills the two date labels of HistoryQueryDetailActivity from its layout by view id and clears
 * them again on unbind.
 */
package com.obreno.salesman.ui.main.view.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class HistoryQueryDetailActivity_ViewBinding implements Unbinder {
  private HistoryQueryDetailActivity target;

  public HistoryQueryDetailActivity_ViewBinding(HistoryQueryDetailActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryQueryDetailActivity_ViewBinding(HistoryQueryDetailActivity target, View source) {
    this.target = target;

    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryQueryDetailActivity target = this.target;
    // A second unbind throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartDate = null;
    target.tvEndDate = null;
  }
}

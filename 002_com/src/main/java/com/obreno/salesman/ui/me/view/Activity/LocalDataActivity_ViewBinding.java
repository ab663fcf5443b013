/*
 * Attaches a debouncing click listener to the collect-address row that calls onViewClicked, and
 * removes it on unbind. No view is assigned to the activity, so only the clicked view is kept for
 * unbinding; a second unbind throws.
 */
package com.obreno.salesman.ui.me.view.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class LocalDataActivity_ViewBinding implements Unbinder {
  private LocalDataActivity target;

  private View viewRlCollectAddress;

  public LocalDataActivity_ViewBinding(LocalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalDataActivity_ViewBinding(final LocalDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_collect_address, "method 'onViewClicked'");
    viewRlCollectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target acts as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlCollectAddress.setOnClickListener(null);
    viewRlCollectAddress = null;
  }
}

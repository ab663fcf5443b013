package com.obreno.salesman.ui.main.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

/**
 * Binds the operation-query grid's list and clears it again on unbind.
 */
public class InfieldHistoryQueryActivity_ViewBinding implements Unbinder {
  private InfieldHistoryQueryActivity target;

  public InfieldHistoryQueryActivity_ViewBinding(InfieldHistoryQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfieldHistoryQueryActivity_ViewBinding(InfieldHistoryQueryActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfieldHistoryQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}

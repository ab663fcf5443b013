/*
 * Binds DistributionScopeActivity's four view fields to their layout views and clears them again.
 * The constructor looks up each required id in the given root, or in the window's decor view by
 * default, and assigns it to the matching field. unbind nulls the same fields.
 */
package com.obreno.salesman.opquery.freight.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.opquery.R;

public class DistributionScopeActivity_ViewBinding implements Unbinder {
  private DistributionScopeActivity target;

  public DistributionScopeActivity_ViewBinding(DistributionScopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistributionScopeActivity_ViewBinding(DistributionScopeActivity target, View source) {
    this.target = target;

    target.ievAddress = Utils.findRequiredViewAsType(source, R.id.iev_location, "field 'ievAddress'", InputEditView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", SalemanButton.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.vs_tip, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    DistributionScopeActivity target = this.target;
    // A second unbind throws, because the target reference was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ievAddress = null;
    target.rv = null;
    target.btnConfirm = null;
    target.viewStub = null;
  }
}

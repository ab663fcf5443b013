/*
 * Binds ExpressTrackingActivity's five view fields to their layout views and clears them again.
 * The constructor looks up each required id in the given root, or in the window's decor view by
 * default, and assigns it to the matching field. unbind sets those same fields back to null.
 */
package com.obreno.salesman.opquery.freight.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.opquery.R;

public class ExpressTrackingActivity_ViewBinding implements Unbinder {
  private ExpressTrackingActivity target;

  public ExpressTrackingActivity_ViewBinding(ExpressTrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressTrackingActivity_ViewBinding(ExpressTrackingActivity target, View source) {
    this.target = target;

    target.ievNo = Utils.findRequiredViewAsType(source, R.id.iev_no, "field 'ievNo'", InputEditView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.ievDispatchCode = Utils.findRequiredViewAsType(source, R.id.iev_dispatchcode, "field 'ievDispatchCode'", InputEditView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", SalemanButton.class);
  }

  @Override
  public void unbind() {
    ExpressTrackingActivity target = this.target;
    // Calling unbind twice throws, since the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ievNo = null;
    target.rv = null;
    target.rlInfo = null;
    target.ievDispatchCode = null;
    target.btnConfirm = null;
  }
}

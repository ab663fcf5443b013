/*
 * Binds AviationSendListActivity's RecyclerView field to its layout view by id, and clears the
 * field again on unbind.
 */
package com.obreno.salesman.ui.aviation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class AviationSendListActivity_ViewBinding implements Unbinder {
  private AviationSendListActivity target;

  public AviationSendListActivity_ViewBinding(AviationSendListActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AviationSendListActivity_ViewBinding(AviationSendListActivity target, View source) {
    this.target = target;

    // The view is required: a missing id or a wrong view type makes ButterKnife throw.
    target.rv_aviation_send = Utils.findRequiredViewAsType(source, R.id.rv_aviation_send, "field 'rv_aviation_send'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AviationSendListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_aviation_send = null;
  }
}

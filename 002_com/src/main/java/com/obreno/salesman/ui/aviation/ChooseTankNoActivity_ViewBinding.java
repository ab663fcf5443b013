/*
 * Binds ChooseTankNoActivity's airport, center and rv_tankno_choose fields to the views with
 * matching ids, and clears them on unbind.
 */
package com.obreno.salesman.ui.aviation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class ChooseTankNoActivity_ViewBinding implements Unbinder {
  private ChooseTankNoActivity target;

  public ChooseTankNoActivity_ViewBinding(ChooseTankNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTankNoActivity_ViewBinding(ChooseTankNoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so binding stops
    // at the first such view.
    target.airport = Utils.findRequiredViewAsType(source, R.id.airport, "field 'airport'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.rv_tankno_choose = Utils.findRequiredViewAsType(source, R.id.rv_tankno_choose, "field 'rv_tankno_choose'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseTankNoActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airport = null;
    target.center = null;
    target.rv_tankno_choose = null;
  }
}

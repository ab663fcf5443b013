/*
 * Connects AviationToListActivity's rv_aviation_to field to the RecyclerView with that id, and
 * clears the field again on unbind.
 */
package com.obreno.salesman.ui.aviation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class AviationToListActivity_ViewBinding implements Unbinder {
  private AviationToListActivity target;

  public AviationToListActivity_ViewBinding(AviationToListActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AviationToListActivity_ViewBinding(AviationToListActivity target, View source) {
    this.target = target;

    target.rv_aviation_to = Utils.findRequiredViewAsType(source, R.id.rv_aviation_to, "field 'rv_aviation_to'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AviationToListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_aviation_to = null;
  }
}

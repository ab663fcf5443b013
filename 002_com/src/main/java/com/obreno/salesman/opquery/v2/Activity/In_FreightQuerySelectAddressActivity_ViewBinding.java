/*
 * Finds the three column lists, the search results list and the keyword field of
 * In_FreightQuerySelectAddressActivity, and routes confirm-button clicks to its onClick through a
 * debouncing listener. The button is held only in view2131492904, not in a field of the activity,
 * so that unbind can detach its listener. Unbind clears the five view fields and throws if called
 * a second time.
 */
package com.obreno.salesman.opquery.v2.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.opquery.v2.R;

public class In_FreightQuerySelectAddressActivity_ViewBinding implements Unbinder {
  private In_FreightQuerySelectAddressActivity target;

  private View view2131492904;

  public In_FreightQuerySelectAddressActivity_ViewBinding(In_FreightQuerySelectAddressActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public In_FreightQuerySelectAddressActivity_ViewBinding(final In_FreightQuerySelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rl_search_view, "field 'rvSearch'", RecyclerView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keywork, "field 'etKeyword'", EditText.class);
    // The button is looked up only for its click handler, so its description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131492904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    In_FreightQuerySelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProvince = null;
    target.rvCity = null;
    target.rvArea = null;
    target.rvSearch = null;
    target.etKeyword = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131492904.setOnClickListener(null);
    view2131492904 = null;
  }
}

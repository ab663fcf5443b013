/*
 * Binds the views of In_FreightQueryActivity from a root view and routes clicks on the confirm
 * button and the goods field to onClick and onClickGoodsInfo through debouncing listeners. Those
 * two views are also kept in view2131492904 and view2131493000 so unbind can detach their
 * listeners. Unbind clears every bound field and may run only once.
 */
package com.obreno.salesman.opquery.v2.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.opquery.v2.R;

public class In_FreightQueryActivity_ViewBinding implements Unbinder {
  private In_FreightQueryActivity target;

  private View view2131492904;

  private View view2131493000;

  public In_FreightQueryActivity_ViewBinding(In_FreightQueryActivity target) {
    // The one-argument form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public In_FreightQueryActivity_ViewBinding(final In_FreightQueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the view is missing, so a layout
    // lacking any of these ids fails the binding at construction.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_confirm, "field 'btnSubmit'", SalemanButton.class);
    view2131492904 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTotalFreight = Utils.findRequiredViewAsType(source, R.id.tv_total_freight, "field 'tvTotalFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iev_goods_info, "field 'ievGoodsInfo' and method 'onClickGoodsInfo'");
    target.ievGoodsInfo = Utils.castView(view, R.id.iev_goods_info, "field 'ievGoodsInfo'", InputEditView.class);
    view2131493000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoodsInfo();
      }
    });
    target.ievSenderInfo = Utils.findRequiredViewAsType(source, R.id.iev_sender_info, "field 'ievSenderInfo'", InputEditView.class);
    target.ievReceiverInfo = Utils.findRequiredViewAsType(source, R.id.iev_receiver_info, "field 'ievReceiverInfo'", InputEditView.class);
    target.ievCode = Utils.findRequiredViewAsType(source, R.id.iev_code, "field 'ievCode'", InputEditView.class);
  }

  @Override
  public void unbind() {
    In_FreightQueryActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.tvTotalFreight = null;
    target.ievGoodsInfo = null;
    target.ievSenderInfo = null;
    target.ievReceiverInfo = null;
    target.ievCode = null;

    // Removing the listeners drops their references to the activity once bindings are cleared.
    view2131492904.setOnClickListener(null);
    view2131492904 = null;
    view2131493000.setOnClickListener(null);
    view2131493000 = null;
  }
}

/*
 * Binds the activity's view fields from the layout by id, wires the print button to onViewClicked,
 * and clears both again on unbind. The one-argument constructor looks views up under the activity
 * window's decor view and hands off to the two-argument one. Each view is looked up as required,
 * so a missing or wrongly typed view fails at construction. unbind works once; a second call
 * throws because target is already null.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;

public class ScanPrinterActivity_ViewBinding implements Unbinder {
  private ScanPrinterActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View tvPrintView;

  public ScanPrinterActivity_ViewBinding(ScanPrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanPrinterActivity_ViewBinding(final ScanPrinterActivity target, View source) {
    this.target = target;

    View view;
    target.ievPrinter = Utils.findRequiredViewAsType(source, R.id.iev_printer, "field 'ievPrinter'", InputEditView.class);
    target.ievWaybillno = Utils.findRequiredViewAsType(source, R.id.iev_waybillno, "field 'ievWaybillno'", InputEditView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.tvSenderPhone = Utils.findRequiredViewAsType(source, R.id.tv_sender_phone, "field 'tvSenderPhone'", TextView.class);
    target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_sender_address, "field 'tvSenderAddress'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_address_info, "field 'rlAddressInfo'", LinearLayout.class);
    // tv_print is fetched as a plain View first so the same reference serves both the field cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrinter' and method 'onViewClicked'");
    target.tvPrinter = Utils.castView(view, R.id.tv_print, "field 'tvPrinter'", TextView.class);
    tvPrintView = view;
    // ButterKnife's debouncing listener drops a click that arrives too soon after the previous
    // one, then calls the activity's @OnClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScanPrinterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared so that a repeated call fails the check
    // above.
    this.target = null;

    target.ievPrinter = null;
    target.ievWaybillno = null;
    target.tvSenderName = null;
    target.tvSenderPhone = null;
    target.tvSenderAddress = null;
    target.tvReceiverName = null;
    target.tvReceiverPhone = null;
    target.tvReceiverAddress = null;
    target.rlAddressInfo = null;
    target.tvPrinter = null;
    target.flBottom = null;
    target.viewLoading = null;

    // The listener captures the activity, so it is detached along with the fields.
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
  }
}

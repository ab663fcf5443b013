/*
 * Wires the change-password layout to the activity. It finds the three input views, the checkbox
 * and the button by id and assigns them to the activity's fields. Clicks on the checkbox and the
 * button go to onClick through debouncing listeners. unbind reverses this once, clearing the
 * fields and listeners; a second call throws.
 */
package com.obreno.salesman.ui.me.view.Activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewCbShowPass;

  private View viewBtnConfirm;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.ievOldPassword = Utils.findRequiredViewAsType(source, R.id.iev_old_password, "field 'ievOldPassword'", InputEditView.class);
    target.ievNewPassword = Utils.findRequiredViewAsType(source, R.id.iev_new_password, "field 'ievNewPassword'", InputEditView.class);
    target.ievConfirmPassword = Utils.findRequiredViewAsType(source, R.id.iev_confirm_password, "field 'ievConfirmPassword'", InputEditView.class);
    // The view is kept in a field so unbind can remove the same listener later.
    view = Utils.findRequiredView(source, R.id.cb_show_pass, "field 'cbShowPass' and method 'onClick'");
    target.cbShowPass = Utils.castView(view, R.id.cb_show_pass, "field 'cbShowPass'", CheckBox.class);
    viewCbShowPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", SalemanButton.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the fields be cleared after this.target is nulled, and
    // the null value marks the binding as used.
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ievOldPassword = null;
    target.ievNewPassword = null;
    target.ievConfirmPassword = null;
    target.cbShowPass = null;
    target.btnConfirm = null;

    viewCbShowPass.setOnClickListener(null);
    viewCbShowPass = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

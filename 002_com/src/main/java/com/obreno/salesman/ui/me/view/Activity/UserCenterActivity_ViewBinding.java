/*
 * Connects UserCenterActivity to its layout. The constructor fills seven view fields and attaches
 * a debounced click listener to eight rows and buttons, and each listener forwards to the
 * activity's onClick. unbind nulls those fields and detaches every listener, and it can run only
 * once. Unlike the manager binding, no listener is set on btn_back, while rl_bill_data, rl_sms,
 * rl_phone and rl_basic_collection_address are wired; the single-argument constructor searches
 * from the window's decor view, so the content view must already be set.
 */
package com.obreno.salesman.ui.me.view.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, where null means the bindings were already released.
   */
  private UserCenterActivity target;

  /**
   * Each of these eight View fields exists only so unbind can detach that view's listener.
   */
  private View rlBasicData;

  private View rlBillData;

  private View rlBasicCollectionAddress;

  private View btnConfirm;

  private View rlPhone;

  private View rlSms;

  private View rlSystemSetting;

  private View rlIntercept;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All fifteen ids bound here must exist in source with the expected type, or the lookup throws
   * and the constructor fails.
   */
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_network_name, "field 'tvNetworkName'", TextView.class);
    target.tvNetworkCode = Utils.findRequiredViewAsType(source, R.id.tv_network_code, "field 'tvNetworkCode'", TextView.class);
    // tvInterceptNum is the badge that onResume fills with the pending scan count.
    target.tvInterceptNum = Utils.findRequiredViewAsType(source, R.id.tv_intercept_num, "field 'tvInterceptNum'", TextView.class);
    target.pad_id = Utils.findRequiredViewAsType(source, R.id.pad_id, "field 'pad_id'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_basic_data, "method 'onClick'");
    rlBasicData = view;
    // Debounced so that a quick double tap runs onClick once and does not, for example, open the
    // download screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_bill_data is forwarded like the other views, but onClick has no case for it.
    view = Utils.findRequiredView(source, R.id.rl_bill_data, "method 'onClick'");
    rlBillData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_basic_collection_address, "method 'onClick'");
    rlBasicCollectionAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the logout button; debouncing keeps a double tap from starting the presenter's
    // offline check twice.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    rlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sms, "method 'onClick'");
    rlSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_setting, "method 'onClick'");
    rlSystemSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For the intercept row, onClick reads the pending count again at tap time instead of using
    // the badge text.
    view = Utils.findRequiredView(source, R.id.rl_intercept, "method 'onClick'");
    rlIntercept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target is used here because the field was nulled just above.
    target.ivUserIcon = null;
    target.tvName = null;
    target.tvNetworkName = null;
    target.tvNetworkCode = null;
    target.tvInterceptNum = null;
    target.pad_id = null;
    target.tvVersion = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the activity.
    rlBasicData.setOnClickListener(null);
    rlBasicData = null;
    rlBillData.setOnClickListener(null);
    rlBillData = null;
    rlBasicCollectionAddress.setOnClickListener(null);
    rlBasicCollectionAddress = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
    rlPhone.setOnClickListener(null);
    rlPhone = null;
    rlSms.setOnClickListener(null);
    rlSms = null;
    rlSystemSetting.setOnClickListener(null);
    rlSystemSetting = null;
    rlIntercept.setOnClickListener(null);
    rlIntercept = null;
  }
}

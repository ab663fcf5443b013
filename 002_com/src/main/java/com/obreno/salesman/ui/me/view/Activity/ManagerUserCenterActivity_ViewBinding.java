/*
 * Connects ManagerUserCenterActivity to its layout. The constructor looks up six views into the
 * activity's fields and attaches a debounced click listener to eight views, and each listener
 * forwards to the activity's onClick. unbind reverses this by nulling the activity's fields and
 * detaching every listener, and it may run only once per instance. The single-argument constructor
 * searches from the window's decor view, so the content view must already be set.
 */
package com.obreno.salesman.ui.me.view.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class ManagerUserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks the bindings as already released.
   */
  private ManagerUserCenterActivity target;

  /**
   * Each of these View fields is kept only so unbind can remove that view's click listener.
   */
  private View rlBasicData;

  private View rlSystemSetting;

  private View rlIntercept;

  private View rlNet;

  private View rlCenter;

  private View rlUploadLog;

  private View btnBack;

  private View btnConfirm;

  public ManagerUserCenterActivity_ViewBinding(ManagerUserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws if the id is absent from source or the view has the wrong type,
   * so the layout must contain all fourteen ids bound here.
   */
  public ManagerUserCenterActivity_ViewBinding(ManagerUserCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_network_name, "field 'tvNetworkName'", TextView.class);
    target.tvNetworkCode = Utils.findRequiredViewAsType(source, R.id.tv_network_code, "field 'tvNetworkCode'", TextView.class);
    // flQrcode is looked up without a type check because the field is declared as a plain View.
    target.flQrcode = Utils.findRequiredView(source, R.id.fl_qrcode, "field 'flQrcode'");
    target.pad_id = Utils.findRequiredViewAsType(source, R.id.pad_id, "field 'pad_id'", TextView.class);
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_basic_data, "method 'onClick'");
    rlBasicData = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not run onClick twice.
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
    view = Utils.findRequiredView(source, R.id.rl_intercept, "method 'onClick'");
    rlIntercept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_net, "method 'onClick'");
    rlNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_center, "method 'onClick'");
    rlCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_log, "method 'onClick'");
    rlUploadLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back gets a listener even though the activity makes it invisible and onClick has no case
    // for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerUserCenterActivity target = this.target;
    // A second unbind call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the bound views after unbinding.
    target.ivUserIcon = null;
    target.tvName = null;
    target.tvNetworkName = null;
    target.tvNetworkCode = null;
    target.flQrcode = null;
    target.pad_id = null;

    // Each listener is removed before its view reference is dropped, because every anonymous
    // listener reaches the activity through target.
    rlBasicData.setOnClickListener(null);
    rlBasicData = null;
    rlSystemSetting.setOnClickListener(null);
    rlSystemSetting = null;
    rlIntercept.setOnClickListener(null);
    rlIntercept = null;
    rlNet.setOnClickListener(null);
    rlNet = null;
    rlCenter.setOnClickListener(null);
    rlCenter = null;
    rlUploadLog.setOnClickListener(null);
    rlUploadLog = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}

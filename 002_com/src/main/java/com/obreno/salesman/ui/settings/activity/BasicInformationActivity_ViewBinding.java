/*
 * Binds BasicInformationActivity's view fields and click handling to its layout. The constructor
 * finds each required view in the source tree, assigns it to the activity's field, and attaches
 * debounced listeners that forward to the activity's onClick. It keeps each clickable view so that
 * unbind can remove the listeners and null the fields. unbind may run only once.
 */
package com.obreno.salesman.ui.settings.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class BasicInformationActivity_ViewBinding implements Unbinder {
  private BasicInformationActivity target;

  private View sitecodeLlView;

  private View llUploadLogView;

  private View deviceCodeSettingsLlView;

  private View rlVersionInfoView;

  public BasicInformationActivity_ViewBinding(BasicInformationActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BasicInformationActivity_ViewBinding(final BasicInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given type, so a
    // layout change fails here at bind time.
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_site_code = Utils.findRequiredViewAsType(source, R.id.tv_site_code, "field 'tv_site_code'", TextView.class);
    target.tv_deviceCode_settings = Utils.findRequiredViewAsType(source, R.id.tv_deviceCode_settings, "field 'tv_deviceCode_settings'", TextView.class);
    target.tv_deviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceId, "field 'tv_deviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sitecode_ll, "field 'sitecode_ll' and method 'onClick'");
    target.sitecode_ll = Utils.castView(view, R.id.sitecode_ll, "field 'sitecode_ll'", LinearLayout.class);
    sitecodeLlView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_log, "field 'llUploadLog' and method 'onClick'");
    target.llUploadLog = Utils.castView(view, R.id.ll_upload_log, "field 'llUploadLog'", LinearLayout.class);
    llUploadLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceCode_settings_ll, "field 'deviceCode_settings_ll' and method 'onClick'");
    target.deviceCode_settings_ll = Utils.castView(view, R.id.deviceCode_settings_ll, "field 'deviceCode_settings_ll'", LinearLayout.class);
    deviceCodeSettingsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version row has no field; only its view is kept, so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_version_info, "method 'onClick'");
    rlVersionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BasicInformationActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point = null;
    target.tv_version = null;
    target.tv_site_code = null;
    target.tv_deviceCode_settings = null;
    target.tv_deviceId = null;
    target.sitecode_ll = null;
    target.llUploadLog = null;
    target.deviceCode_settings_ll = null;

    // Listeners are removed so the views no longer reference the activity through them.
    sitecodeLlView.setOnClickListener(null);
    sitecodeLlView = null;
    llUploadLogView.setOnClickListener(null);
    llUploadLogView = null;
    deviceCodeSettingsLlView.setOnClickListener(null);
    deviceCodeSettingsLlView = null;
    rlVersionInfoView.setOnClickListener(null);
    rlVersionInfoView = null;
  }
}

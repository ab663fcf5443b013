/*
 * Binds the views of a SettingsActivity layout to its fields and connects twelve clickable views
 * to the activity's single onClick method; unbind nulls the fields and detaches the listeners.
 * Three clickable views, btn_confirm, pack_limit_ll and scan_interval_ll, get a listener but no
 * field, so the activity reaches them only through the View passed to onClick. The three Switch
 * fields get no listener here, so any change handling for them is up to the activity. Every lookup
 * is required and throws on a missing id, and unbind may run only once.
 */
package com.obreno.salesman.ui.settings.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;
    /**
     * Views that received a listener, in binding order: according_rl, voice_rl, bluetooth_rl,
     * wifi_rl, gps_rl, basic_information_rl, change_pass_rl, restore_settings_rl,
     * deviceCode_settings_rl, btn_confirm, pack_limit_ll and scan_interval_ll.
     */
    private View view7f090011;
    private View view7f0903ef;
    private View view7f090059;
    private View view7f0903f7;
    private View view7f09013e;
    private View view7f090050;
    private View view7f0900a5;
    private View view7f090253;
    private View view7f0900e0;
    private View view7f09006a;
    private View view7f090219;
    private View view7f090295;

    /**
     * Searches the activity's window decor view, which contains these ids only once the content
     * view is set.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding order matters for errors: the first missing id throws, fields bound before it stay
     * set and the rest stay unset.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // Non-clickable views are found and cast in one call; a view of a different class than
        // declared throws rather than binding.
        target.tvPackLimit = Utils.findRequiredViewAsType(source, R.id.tv_pack_limit, "field 'tvPackLimit'", TextView.class);
        target.tvScanInterval = Utils.findRequiredViewAsType(source, R.id.tv_scan_interval, "field 'tvScanInterval'", TextView.class);
        target.tv_according = Utils.findRequiredViewAsType(source, R.id.tv_according, "field 'tv_according'", TextView.class);
        target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
        target.tv_bluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'tv_bluetooth'", TextView.class);
        target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
        target.tv_gps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tv_gps'", TextView.class);
        target.tv_deviceCode_settings = Utils.findRequiredViewAsType(source, R.id.tv_deviceCode_settings, "field 'tv_deviceCode_settings'", TextView.class);
        // The switches are bound by type only; no checked-change listener is attached here.
        target.continuous_switch = Utils.findRequiredViewAsType(source, R.id.continuous_switch, "field 'continuous_switch'", Switch.class);
        target.vibrate_switch = Utils.findRequiredViewAsType(source, R.id.vibrate_switch, "field 'vibrate_switch'", Switch.class);
        target.sound_switch = Utils.findRequiredViewAsType(source, R.id.sound_switch, "field 'sound_switch'", Switch.class);
        target.continuous_scan_rl = Utils.findRequiredViewAsType(source, R.id.continuous_scan_rl, "field 'continuous_scan_rl'", LinearLayout.class);
        // Each clickable row is fetched, cast and stored, and the same instance is kept in its own
        // field for unbind.
        view = Utils.findRequiredView(source, R.id.according_rl, "field 'according_rl' and method 'onClick'");
        target.according_rl = Utils.castView(view, R.id.according_rl, "field 'according_rl'", LinearLayout.class);
        view7f090011 = view;
        // All twelve listeners forward to one target.onClick, so the activity tells the rows apart
        // by id; the debouncing base drops a repeat tap that arrives before the first click is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voice_rl, "field 'voice_rl' and method 'onClick'");
        target.voice_rl = Utils.castView(view, R.id.voice_rl, "field 'voice_rl'", LinearLayout.class);
        view7f0903ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bluetooth_rl, "field 'bluetooth_rl' and method 'onClick'");
        target.bluetooth_rl = Utils.castView(view, R.id.bluetooth_rl, "field 'bluetooth_rl'", LinearLayout.class);
        view7f090059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifi_rl, "field 'wifi_rl' and method 'onClick'");
        target.wifi_rl = Utils.castView(view, R.id.wifi_rl, "field 'wifi_rl'", LinearLayout.class);
        view7f0903f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gps_rl, "field 'gps_rl' and method 'onClick'");
        target.gps_rl = Utils.castView(view, R.id.gps_rl, "field 'gps_rl'", LinearLayout.class);
        view7f09013e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.basic_information_rl, "field 'basic_information_rl' and method 'onClick'");
        target.basic_information_rl = Utils.castView(view, R.id.basic_information_rl, "field 'basic_information_rl'", LinearLayout.class);
        view7f090050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_pass_rl, "field 'change_pass_rl' and method 'onClick'");
        target.change_pass_rl = Utils.castView(view, R.id.change_pass_rl, "field 'change_pass_rl'", LinearLayout.class);
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.restore_settings_rl, "field 'restore_settings_rl' and method 'onClick'");
        target.restore_settings_rl = Utils.castView(view, R.id.restore_settings_rl, "field 'restore_settings_rl'", LinearLayout.class);
        view7f090253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deviceCode_settings_rl, "field 'deviceCode_settings_rl' and method 'onClick'");
        target.deviceCode_settings_rl = Utils.castView(view, R.id.deviceCode_settings_rl, "field 'deviceCode_settings_rl'", LinearLayout.class);
        view7f0900e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_confirm_rl is bound with no listener, while btn_confirm gets the click further down.
        target.btn_confirm_rl = Utils.findRequiredViewAsType(source, R.id.btn_confirm_rl, "field 'btn_confirm_rl'", LinearLayout.class);
        // view1 and view2 need no cast, since findRequiredView already returns a View.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.deviceCode_pda_rl = Utils.findRequiredViewAsType(source, R.id.deviceCode_pda_rl, "field 'deviceCode_pda_rl'", LinearLayout.class);
        // From here on the views get a listener but no activity field; the description mentions
        // only the method.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view7f09006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like btn_confirm, this view must carry its id in the layout even though the activity
        // holds no field for it.
        view = Utils.findRequiredView(source, R.id.pack_limit_ll, "method 'onClick'");
        view7f090219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_interval_ll, "method 'onClick'");
        view7f090295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // Nothing is cleared on a second call; it throws instead, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 25 fields set in the constructor are nulled, so the activity holds no view
        // references afterwards.
        target.tvPackLimit = null;
        target.tvScanInterval = null;
        target.tv_according = null;
        target.tv_voice = null;
        target.tv_bluetooth = null;
        target.tv_wifi = null;
        target.tv_gps = null;
        target.tv_deviceCode_settings = null;
        target.continuous_switch = null;
        target.vibrate_switch = null;
        target.sound_switch = null;
        target.continuous_scan_rl = null;
        target.according_rl = null;
        target.voice_rl = null;
        target.bluetooth_rl = null;
        target.wifi_rl = null;
        target.gps_rl = null;
        target.basic_information_rl = null;
        target.change_pass_rl = null;
        target.restore_settings_rl = null;
        target.deviceCode_settings_rl = null;
        target.btn_confirm_rl = null;
        target.view1 = null;
        target.view2 = null;
        target.deviceCode_pda_rl = null;

        // Each listener's anonymous class captured target, so clearing them stops the views from
        // referencing the activity after unbind.
        view7f090011.setOnClickListener(null);
        view7f090011 = null;
        view7f0903ef.setOnClickListener(null);
        view7f0903ef = null;
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
        view7f0903f7.setOnClickListener(null);
        view7f0903f7 = null;
        view7f09013e.setOnClickListener(null);
        view7f09013e = null;
        view7f090050.setOnClickListener(null);
        view7f090050 = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f090253.setOnClickListener(null);
        view7f090253 = null;
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;
        // These last three belong to the views without fields, and the kept reference is the only
        // way unbind can reach their listeners.
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
        view7f090219.setOnClickListener(null);
        view7f090219 = null;
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
    }
}

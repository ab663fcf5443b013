/*
 * Looks up the views of a BlueToothSettingActivity layout, stores them in the activity's fields
 * and sends clicks on four of them to the activity's single onClick method; unbind reverses both
 * steps. Construction runs every lookup at once, and Butter Knife's findRequiredView throws when
 * an id is absent, so the layout must already hold all seventeen views. unbind works once: it
 * clears target first, and a second call finds it null and throws.
 */
package com.obreno.salesman.ui.settings.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;
import com.obreno.salesman.base.view.MyScrollView;

public class BlueToothSettingActivity_ViewBinding implements Unbinder {
    private BlueToothSettingActivity target;
    /**
     * Views that got a click listener, held so unbind can detach it: bluetooth_switch, decimal_ll,
     * weight_tip_ll and scan_electronic_scale_ll, in that order.
     */
    private View view7f09005a;
    private View view7f0900cc;
    private View view7f0903f5;
    private View view7f090293;

    /**
     * Uses the window's decor view as the search root, so the activity's content view has to be
     * set before this constructor runs or the required lookups fail.
     */
    public BlueToothSettingActivity_ViewBinding(BlueToothSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes the root explicitly, so the same bindings can run against any view tree that holds
     * these ids.
     */
    public BlueToothSettingActivity_ViewBinding(final BlueToothSettingActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are fetched once with findRequiredView and then cast, so one instance
        // becomes the field, gets the listener and is kept for unbind; the description names both
        // the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.bluetooth_switch, "field 'bluetooth_switch' and method 'onClick'");
        target.bluetooth_switch = Utils.castView(view, R.id.bluetooth_switch, "field 'bluetooth_switch'", TextView.class);
        view7f09005a = view;
        // Every listener calls the same target.onClick, so the activity must tell the four views
        // apart by id; the debouncing base class drops a repeat tap that arrives before the first
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a listener use findRequiredViewAsType, which finds and casts in one call
        // and throws on a missing id or a wrong class.
        target.electronic_scale_ll = Utils.findRequiredViewAsType(source, R.id.electronic_scale_ll, "field 'electronic_scale_ll'", LinearLayout.class);
        target.electronic_scale_state = Utils.findRequiredViewAsType(source, R.id.electronic_scale_state, "field 'electronic_scale_state'", TextView.class);
        target.electronic_scale_tip_ll = Utils.findRequiredViewAsType(source, R.id.electronic_scale_tip_ll, "field 'electronic_scale_tip_ll'", LinearLayout.class);
        target.tv_electronic_model = Utils.findRequiredViewAsType(source, R.id.tv_electronic_model, "field 'tv_electronic_model'", TextView.class);
        target.tv_weight_test = Utils.findRequiredViewAsType(source, R.id.tv_weight_test, "field 'tv_weight_test'", TextView.class);
        view = Utils.findRequiredView(source, R.id.decimal_ll, "field 'decimal_ll' and method 'onClick'");
        target.decimal_ll = Utils.castView(view, R.id.decimal_ll, "field 'decimal_ll'", LinearLayout.class);
        view7f0900cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_decimal = Utils.findRequiredViewAsType(source, R.id.tv_decimal, "field 'tv_decimal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.weight_tip_ll, "field 'weight_tip_ll' and method 'onClick'");
        target.weight_tip_ll = Utils.castView(view, R.id.weight_tip_ll, "field 'weight_tip_ll'", LinearLayout.class);
        view7f0903f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_weight_tip = Utils.findRequiredViewAsType(source, R.id.tv_weight_tip, "field 'tv_weight_tip'", TextView.class);
        target.connected_device_ll = Utils.findRequiredViewAsType(source, R.id.connected_device_ll, "field 'connected_device_ll'", LinearLayout.class);
        target.connected_device_list = Utils.findRequiredViewAsType(source, R.id.connected_device_list, "field 'connected_device_list'", RecyclerView.class);
        target.history_connected_ll = Utils.findRequiredViewAsType(source, R.id.history_connected_ll, "field 'history_connected_ll'", LinearLayout.class);
        target.history_connected_list = Utils.findRequiredViewAsType(source, R.id.history_connected_list, "field 'history_connected_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.scan_electronic_scale_ll, "field 'scan_electronic_scale_ll' and method 'onClick'");
        target.scan_electronic_scale_ll = Utils.castView(view, R.id.scan_electronic_scale_ll, "field 'scan_electronic_scale_ll'", LinearLayout.class);
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        // The field name differs from the id here: progressBar is bound from R.id.progress_bar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BlueToothSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeat call always reports the bindings as
        // already cleared.
        this.target = null;

        // Nulling the fields leaves the activity without references to these views; activity code
        // that runs after unbind must expect null here.
        target.bluetooth_switch = null;
        target.electronic_scale_ll = null;
        target.electronic_scale_state = null;
        target.electronic_scale_tip_ll = null;
        target.tv_electronic_model = null;
        target.tv_weight_test = null;
        target.decimal_ll = null;
        target.tv_decimal = null;
        target.weight_tip_ll = null;
        target.tv_weight_tip = null;
        target.connected_device_ll = null;
        target.connected_device_list = null;
        target.history_connected_ll = null;
        target.history_connected_list = null;
        target.scan_electronic_scale_ll = null;
        target.scrollView = null;
        target.progressBar = null;

        // Removing each listener also drops the anonymous class that captured target, so the views
        // stop referencing the activity.
        view7f09005a.setOnClickListener(null);
        view7f09005a = null;
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f0903f5.setOnClickListener(null);
        view7f0903f5 = null;
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
    }
}

/*
 * Binds restore_ll and clean_ll of RestoreSettingsActivity to its fields and sends clicks on both
 * to its onClick, which picks the action by id. The one-argument constructor searches the window's
 * decor view; unbind nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.obreno.salesman.ui.settings.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class RestoreSettingsActivity_ViewBinding implements Unbinder {
    private RestoreSettingsActivity target;
    /**
     * Kept so unbind can remove the listeners: the restore_ll view, then the clean_ll view.
     */
    private View view7f090251;
    private View view7f0900aa;

    public RestoreSettingsActivity_ViewBinding(RestoreSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RestoreSettingsActivity_ViewBinding(final RestoreSettingsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.restore_ll, "field 'restore_ll' and method 'onClick'");
        target.restore_ll = Utils.castView(view, R.id.restore_ll, "field 'restore_ll'", LinearLayout.class);
        view7f090251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clean_ll, "field 'clean_ll' and method 'onClick'");
        target.clean_ll = Utils.castView(view, R.id.clean_ll, "field 'clean_ll'", LinearLayout.class);
        view7f0900aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RestoreSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.restore_ll = null;
        target.clean_ll = null;

        // Detaching the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        view7f090251.setOnClickListener(null);
        view7f090251 = null;
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
    }
}

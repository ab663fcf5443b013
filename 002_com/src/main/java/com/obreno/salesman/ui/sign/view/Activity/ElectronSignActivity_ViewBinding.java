/*
 * ButterKnife binding for ElectronSignActivity. The constructor finds the confirm button and the
 * signature canvas under the source view, stores them in the activity's fields and routes
 * debounced button clicks to onViewClicked. unbind reverses this. The one-argument constructor
 * uses the window's decor view as the search root.
 */
package com.obreno.salesman.ui.sign.view.Activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;
import com.obreno.salesman.base.widget.LinePathView;

public class ElectronSignActivity_ViewBinding implements Unbinder {
    private ElectronSignActivity target;

    private View btnDetermineView;

    public ElectronSignActivity_ViewBinding(ElectronSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ElectronSignActivity_ViewBinding(final ElectronSignActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message if the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_determine, "field 'btnDetermine' and method 'onViewClicked'");
        target.btnDetermine = Utils.castView(view, R.id.btn_determine, "field 'btnDetermine'", Button.class);
        btnDetermineView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not save the
        // signature twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.lpCanvas = Utils.findRequiredViewAsType(source, R.id.lp_canvas, "field 'lpCanvas'", LinePathView.class);
    }

    @Override
    public void unbind() {
        ElectronSignActivity target = this.target;
        // target is cleared on the first unbind, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDetermine = null;
        target.lpCanvas = null;

        // Detaching the listener removes the button's last reference to the activity through the
        // click lambda.
        btnDetermineView.setOnClickListener(null);
        btnDetermineView = null;
    }
}

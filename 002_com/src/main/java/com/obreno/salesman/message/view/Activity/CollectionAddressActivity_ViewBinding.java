/*
 * Binds CollectionAddressActivity's list, empty view and add button from a root view, and sends
 * add-button clicks to onViewClicked; unbind undoes all of it.
 */
package com.obreno.salesman.message.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.message.R;

public class CollectionAddressActivity_ViewBinding implements Unbinder {
    private CollectionAddressActivity target;

    private View tvAdd;

    public CollectionAddressActivity_ViewBinding(CollectionAddressActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionAddressActivity_ViewBinding(final CollectionAddressActivity target, View source) {
        this.target = target;

        View view;
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'rlNoData'", RelativeLayout.class);
        // A required lookup throws if the id is missing from the layout; the add button is kept so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        tvAdd = view;
        // DebouncingOnClickListener ignores further taps until the main thread has run again after
        // a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionAddressActivity target = this.target;
        // A second unbind fails at once instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddress = null;
        target.rlNoData = null;

        tvAdd.setOnClickListener(null);
        tvAdd = null;
    }
}

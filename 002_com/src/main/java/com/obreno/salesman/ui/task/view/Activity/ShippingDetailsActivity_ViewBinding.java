/*
 * Fills the two view fields of ShippingDetailsActivity from its view tree when constructed and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view. A
 * required view that is missing or of the wrong type fails at binding time.
 */
package com.obreno.salesman.ui.task.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class ShippingDetailsActivity_ViewBinding implements Unbinder {
    private ShippingDetailsActivity target;

    public ShippingDetailsActivity_ViewBinding(ShippingDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShippingDetailsActivity_ViewBinding(ShippingDetailsActivity target, View source) {
        this.target = target;

        target.rvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'rvUpload'", RecyclerView.class);
        target.rlUpload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShippingDetailsActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvUpload = null;
        target.rlUpload = null;
    }
}

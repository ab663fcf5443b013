/*
 * Binds the nine views used by CollectionAddressEditActivity from a root view into its fields, and
 * clears them again in unbind. Unlike the list screen's binding, it attaches no click listeners.
 * The activity sets its confirm and phone-type listeners on these fields in onViewInit, so those
 * listeners depend on this binding having run first.
 */
package com.obreno.salesman.message.view.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.base.widget.XEditText;
import com.obreno.salesman.message.R;

public class CollectionAddressEditActivity_ViewBinding implements Unbinder {
    private CollectionAddressEditActivity target;

    public CollectionAddressEditActivity_ViewBinding(CollectionAddressEditActivity target) {
        // Roots every lookup at the window's decor view, which holds the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionAddressEditActivity_ViewBinding(CollectionAddressEditActivity target, View source) {
        this.target = target;

        // Every lookup throws if the id is missing; the fields typed as plain View use
        // findRequiredView, which skips the type check.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_save, "field 'viewBottom'");
        target.ievCollectionRemark = Utils.findRequiredViewAsType(source, R.id.iev_collection_remark, "field 'ievCollectionRemark'", InputEditView.class);
        target.ievCollectionAddress = Utils.findRequiredViewAsType(source, R.id.iev_collection_address, "field 'ievCollectionAddress'", InputEditView.class);
        target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cb_selected, "field 'cbSelected'", CheckBox.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", SalemanButton.class);
        target.etAreaCode = Utils.findRequiredViewAsType(source, R.id.et_area_code, "field 'etAreaCode'", XEditText.class);
        target.etCollectionPhoneInput = Utils.findRequiredViewAsType(source, R.id.et_collection_phone, "field 'etCollectionPhoneInput'", XEditText.class);
        target.tvCollectionPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_select, "field 'tvCollectionPhone'", TextView.class);
        target.viewAreaCode = Utils.findRequiredView(source, R.id.view_area_code, "field 'viewAreaCode'");
    }

    @Override
    public void unbind() {
        CollectionAddressEditActivity target = this.target;
        // Unbinding twice throws rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here viewBottom is null, which is why the activity's keyboard callbacks check it
        // before use.
        target.viewBottom = null;
        target.ievCollectionRemark = null;
        target.ievCollectionAddress = null;
        target.cbSelected = null;
        target.btnConfirm = null;
        target.etAreaCode = null;
        target.etCollectionPhoneInput = null;
        target.tvCollectionPhone = null;
        target.viewAreaCode = null;
    }
}

/*
 * Lets the user pick a receiver region and type a detail address, prefilled from the intent
 * extras, and returns all four to the caller with RESULT_OK. The region comes from AddressPicker
 * and is held in the three fields. The confirm button packs them, with the detail text, into the
 * result intent under the same keys the caller reads.
 */
package com.obreno.salesman.opquery.v2.Activity;

import android.content.Intent;

import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.framework.addresspicker.AddressPicker;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.opquery.v2.R;

public class In_FreightQueryEditAddressActivity extends BaseToolbarActivity {
    private InputEditView ievDetailAddress;
    private AddressBean province;
    private AddressBean city;
    private AddressBean area;

    @Override
    protected void onViewInit() {
        setTitle("收件人信息");
        InputEditView ievAddress = (InputEditView) findViewById(R.id.iev_address);
        province = (AddressBean) getIntent().getSerializableExtra("province");
        city = (AddressBean) getIntent().getSerializableExtra("city");
        area = (AddressBean) getIntent().getSerializableExtra("area");
        // Only province is checked; when it is present, city and area must be present too, as
        // their labels are read directly.
        if (province != null) {
            ievAddress.setContent(province.getLabel() + city.getLabel() + area.getLabel());
        }
        // When a region is already set, its three labels are passed to the picker; otherwise null
        // is passed.
        ievAddress.setOnClickListener(view -> AddressPicker.get().show(1, In_FreightQueryEditAddressActivity.this, (province, city, area) -> {
            In_FreightQueryEditAddressActivity.this.province = province;
            In_FreightQueryEditAddressActivity.this.city = city;
            In_FreightQueryEditAddressActivity.this.area = area;
            ievAddress.setContent(In_FreightQueryEditAddressActivity.this.province.getLabel() + In_FreightQueryEditAddressActivity.this.city.getLabel() + In_FreightQueryEditAddressActivity.this.area.getLabel());
        }, province != null ? new String[]{province.getLabel(), city.getLabel(), area.getLabel()} : null));
        ievDetailAddress = (InputEditView) findViewById(R.id.iev_detail_address);
        ievDetailAddress.setContent(getIntent().getStringExtra("detail"));
        SalemanButton btnConfirm = (SalemanButton) findViewById(com.obreno.salesman.opquery.R.id.btn_confirm);
        // The confirm button watches both the region text and the detail text.
        btnConfirm.addEditTextWatch(ievAddress.getEtContent(), ievDetailAddress.getEtContent());
        btnConfirm.setOnClickListener(v -> {
            Intent i = new Intent();
            i.putExtra("province", province);
            i.putExtra("city", city);
            i.putExtra("area", area);
            // These keys match the ones read in In_FreightQueryActivity's result callback; the
            // region objects travel as Serializable extras.
            i.putExtra("detail", ievDetailAddress.getContent().toString());
            setResult(RESULT_OK, i);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freight_query_edit_address_in;
    }
}

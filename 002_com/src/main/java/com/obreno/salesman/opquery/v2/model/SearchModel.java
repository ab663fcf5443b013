package com.obreno.salesman.opquery.v2.model;

import com.obreno.framework.addresspicker.AddressBean;

/**
 * One hit of the address search: a district with its city and province.
 */
public class SearchModel {
    public AddressBean province;
    public AddressBean city;
    public AddressBean area;

    public SearchModel(AddressBean province, AddressBean city, AddressBean area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    /** The three names joined, e.g. "广东省深圳市南山区". */
    public String getLabel() {
        return province.getLabel() + city.getLabel() + area.getLabel();
    }
}

package com.obreno.salesman.ui.task.model;

/**
 * One label/value row of the record details screen (ShippingDetailsActivity). A row whose
 * leftText is "img" carries comma-separated image paths in rightText.
 */
public class ShippingDetailsModel {
    public String leftText;
    public String rightText;

    public ShippingDetailsModel(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }
}

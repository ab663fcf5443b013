package com.obreno.salesman.ui.network.model;

/**
 * Answer of the package checks (electronicpackagelist/checkPackageCode, checkFirstCode): whether
 * the waybill fits the package, plus the package code and check type that the next check of the
 * same package sends back.
 */
public class CheckFirstCodeResult {
    /** true when the waybill may go into the package */
    public boolean checkResult;
    /** package code the server matched; sent back with the next check */
    public String packageCode;
    /** kind of check the server ran; sent back with the next check */
    public int checkType;
}

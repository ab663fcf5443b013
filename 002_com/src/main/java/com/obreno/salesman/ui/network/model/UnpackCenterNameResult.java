package com.obreno.salesman.ui.network.model;

/**
 * Answer of electronicpackagelist/getCenterName and checkIsCanPack for a package number: the
 * centre that unpacks it, how many waybills it already holds, and whether it may still be packed.
 */
public class UnpackCenterNameResult {
    /** name of the centre that unpacks the package */
    public String centerName;
    /** waybills already in the package */
    public String number;
    /** false when the package is already sealed or unpacked */
    public boolean isCanPack;
    /** false when the printing network of the package is not this one */
    public boolean isCheckPrintNetwork;
}

/*
 * Holds the verification flags the server returns for a waybill; the int flags use 1 for yes, and
 * arrivalFlag counts only when it is the string "1".
 */
package com.obreno.salesman.ui.startscan.model;

import android.text.TextUtils;

public class VerifyScanModel {
    public int interceptorFlag;//1表示拦截
    public int signFlag;//1表示签收
    // "1" 表示已操作到件
    public String arrivalFlag;
    public int freightcollectFlag;// 是否到付 1:是
    public int freightToCashFlag;// 是否更改现结标识 1:是
    public boolean freightcollect;// 到付件
    public boolean freightToCash;// 现结件
    public int deliveryOutFlag;

    public boolean isArrivalExist() {
        // Null or empty is tested first, so equals is never reached on null; any value other than
        // "1" gives false.
        return !TextUtils.isEmpty(arrivalFlag) && arrivalFlag.equals("1");
    }
}

/*
 * Callbacks through which presenters report packing results to the screen: unpack center name and
 * limit count, repeat or print-network rejections, waybill checks and transport types.
 * Request-data errors come from the inherited interface.
 */
package com.obreno.salesman.ui.network.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.protocol.entity.ITransportType;

import java.util.List;

public interface NetworkInterface extends RequestDataErrorInterface {

    public void onCenterName(String centerName);

    public void onPackRepeat();

    public void onPackPrintNetworkError();

    public void onPackLimitCount(String number);

    /**
     * correct is false both when the server rejects the waybill and when its response is not a
     * success; waybillNo echoes the scanned number.
     */
    public void onFirstCodeCorrect(boolean correct, String waybillNo);

    //获取时效类型
    public void onTransportTypesLoad(List<ITransportType> transportTypes);

    public void onTransportTypesLoad(String[] transportTypes);

    public void onRequestFirstCodeError();

    /**
     * 扫描箱包回执返回
     *
     * @param correct
     * @param waybillNo
     */
    public void onFirstCodeAndReceiptCorrect(boolean correct, String waybillNo);

}

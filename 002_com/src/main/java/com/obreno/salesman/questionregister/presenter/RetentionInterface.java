package com.obreno.salesman.questionregister.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;

import java.util.List;

/**
 * What the retention scan screens offer RetentionPresenter: the retention types once loaded, the
 * rows of the current list, and the end of a submit.
 */
public interface RetentionInterface extends RequestDataErrorInterface {

    /** The type names (index-aligned with the types) and the same types as pick-list entries. */
    void onQuestionTypesLoad(String[] questionTypes, List<INetworkInfo> networkInfoList);

    /** The retention types. */
    void onQuestionTypesLoad(List<IAbnormalPieceInfo> list);

    void onSubmitSuccess();

    /** The rows of the current list. */
    List<RetentionScanBillCode> getScanList();
}

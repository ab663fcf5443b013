package com.obreno.salesman.opquery.freight.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.opquery.freight.model.ExpressTrackingModel;
import com.obreno.salesman.opquery.freight.model.WaybillInfoModel;

import java.util.List;

/**
 * The express tracking screen as ExpressTrackingPresenter reports to it.
 */
public interface ExpressTrackingInterface extends RequestDataErrorInterface {
    /** The server knows no such waybill. */
    void onExpressNoExist();

    /** The waybill's tracking lines. */
    void onExpressTrackingSuccess(List<ExpressTrackingModel> data);

    void onDispatchCodeQuerySuccess(WaybillInfoModel data);

    void onDispatchCodeQueryError();

    /** Addresses of the reviewed pictures. */
    void onReviewImage(String[] data);

    /** Addresses of a tracking line's pictures, to show. */
    void showImagesReview(String[] data);
}

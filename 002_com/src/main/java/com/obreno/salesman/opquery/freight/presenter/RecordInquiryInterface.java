package com.obreno.salesman.opquery.freight.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.opquery.freight.model.ProblemExpressModel;

import java.util.List;

/**
 * A problem-express record screen as RecordInquiryPresenter reports to it.
 */
public interface RecordInquiryInterface extends RequestDataErrorInterface {
    /** The waybill's problem-express records. */
    void onProblemExpressSuccess(List<ProblemExpressModel> list);

    /** The waybill has no record. */
    void onProblemExpressNotExit();
}

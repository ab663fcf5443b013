package com.obreno.salesman.opquery.freight.presenter;

import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.protocol.entity.IArea;

import java.util.List;

/**
 * The distribution scope screen as DistributionScopePresenter reports to it.
 */
public interface DistributionScopeInterface extends RequestDataErrorInterface {
    /** The places delivered to under the chosen area (empty when none). */
    void onSuccess(List<IArea> data);
}

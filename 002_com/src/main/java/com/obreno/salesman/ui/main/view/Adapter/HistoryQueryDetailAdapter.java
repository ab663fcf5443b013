/*
 * Binds each history query record into an item_history_list row, showing its waybill id and its
 * scan time after DateUtils.removeDateYear has reformatted it; list handling and click wiring come
 * from CommonAdapter.
 */
package com.obreno.salesman.ui.main.view.Adapter;

import android.content.Context;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.DateUtils;
import com.obreno.salesman.ui.main.model.QueryModel;

import java.util.List;

public class HistoryQueryDetailAdapter extends CommonAdapter<QueryModel.RecordsBean> {
    public HistoryQueryDetailAdapter(Context aContext, List<QueryModel.RecordsBean> aDatas) {
        // Every row inflates item_history_list, so the tv_bill_code and tv_scan_time ids used in
        // convert must exist in that layout.
        super(aContext, R.layout.item_history_list, aDatas);
    }

    @Override
    public void convert(BaseViewHolder holder, QueryModel.RecordsBean queryDetailModel, int position) {
        holder.setText2(R.id.tv_bill_code, queryDetailModel.getWaybillId());
        holder.setText2(R.id.tv_scan_time, DateUtils.removeDateYear(queryDetailModel.getScanTimeX()));
    }
}

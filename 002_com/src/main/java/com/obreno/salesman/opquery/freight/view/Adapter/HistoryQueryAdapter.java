package com.obreno.salesman.opquery.freight.view.Adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.obreno.salesman.opquery.R;
import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;

import java.util.List;

/**
 * Rows of the tracking history: a waybill number ("waybillId") and when it was queried
 * ("scanTime"). A tap goes to the item click listener with the row's position.
 */
public class HistoryQueryAdapter extends CommonAdapter<ArrayMap<String, String>> {

    public HistoryQueryAdapter(Context context, List<ArrayMap<String, String>> list) {
        super(context, R.layout.item_history_list, list);
    }

    @Override
    public void convert(BaseViewHolder holder, ArrayMap<String, String> item, int position) {
        holder.setText2(R.id.tv_bill_code, item.get("waybillId"));
        holder.setText2(R.id.tv_scan_time, item.get("scanTime"));
    }
}

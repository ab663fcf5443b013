package com.obreno.salesman.ui.aviation.adapter;

import android.content.Context;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.ui.aviation.model.AviationTo;

import java.util.List;

/**
 * Row binder for arrival items shown by AviationToListActivity.
 */
public class AviationToAdapter extends CommonAdapter<AviationTo> {

    public AviationToAdapter(Context context, List<AviationTo> datas) {
        super(context, R.layout.adapter_aviation_to_item, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, AviationTo data, int position) {
        holder.setText2(R.id.tankno, data.getBookingSpaceNo());
        holder.setText2(R.id.airport_from, data.getOriginAirport());
        // num is already a String and is shown as it is, so a null value leaves the field empty.
        holder.setText2(R.id.count_send, String.valueOf(data.getGoodsQuantity()));
        holder.setText2(R.id.count_to, data.getNum());
    }
}

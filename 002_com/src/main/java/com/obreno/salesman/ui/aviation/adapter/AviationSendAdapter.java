/*
 * Fills each row of the sending list from an AviationTo. It shows the booking-space number,
 * destination airport and quantity, and puts the num text into the weight field.
 */
package com.obreno.salesman.ui.aviation.adapter;

import android.content.Context;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.ui.aviation.model.AviationTo;

import java.util.List;

public class AviationSendAdapter extends CommonAdapter<AviationTo> {

    public AviationSendAdapter(Context context, List<AviationTo> datas) {
        super(context, R.layout.adapter_aviation_send_item, datas);
    }

    @Override
    public void convert(BaseViewHolder holder, AviationTo data, int position) {
        holder.setText2(R.id.tankno, data.getBookingSpaceNo());
        holder.setText2(R.id.destination, data.getDestinationAirport());
        // goodsQuantity is an int and must be turned into text, so a record whose quantity was
        // never set shows 0.
        holder.setText2(R.id.count, String.valueOf(data.getGoodsQuantity()));
        holder.setText2(R.id.weight, data.getNum());
    }
}

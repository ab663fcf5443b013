/*
 * Fills each row of the booking-space picker from a TankNo: number, quantity, weight, flight, both
 * airports, destination center and both times.
 */
package com.obreno.salesman.ui.aviation.adapter;

import android.content.Context;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.ui.aviation.model.TankNo;

import java.util.List;

public class ChooseTankNoAdapter extends CommonAdapter<TankNo> {

    public ChooseTankNoAdapter(Context context, List<TankNo> data) {
        super(context, R.layout.adapter_choose_tankno_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TankNo data, int position) {
        holder.setText2(R.id.tankNo, data.getBookingSpaceNo());
        // These getters return String, so String.valueOf uses its Object overload and a null field
        // shows the four letters "null" instead of an empty view. Only the booking-space number
        // above is passed through as it is.
        holder.setText2(R.id.orderNum, String.valueOf(data.getGoodsQuantity()));
        holder.setText2(R.id.tankWeight, String.valueOf(data.getGoodsWeight()));
        holder.setText2(R.id.flightNo, String.valueOf(data.getFlightNo()));
        holder.setText2(R.id.airportFrom, String.valueOf(data.getOriginAirport()));
        holder.setText2(R.id.airportDestination, String.valueOf(data.getDestinationAirport()));
        holder.setText2(R.id.centerDestination, String.valueOf(data.getDestinationCenterName()));
        holder.setText2(R.id.takeoffTime, String.valueOf(data.getTakeOffTime()));
        holder.setText2(R.id.fallTime, String.valueOf(data.getLandingTime()));
    }
}

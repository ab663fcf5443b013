package com.obreno.salesman.record;

import android.content.Context;
import android.content.SharedPreferences;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.protocol.IDeliverProtocol;

import java.util.List;

/**
 * The deliver-operation record ("DELIVER_OPERATOR_RECORD_SERVICE"): for each waybill, the
 * operations done on it, kept as the OR of their flags.
 */
public class DeliverRecordProtocolImpl implements IDeliverProtocol {
    static final String PREFERENCES = "deliver_operator_record";

    @Override
    public void save(int operation, List<String> waybillNos) {
        SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (String waybillNo : waybillNos) {
            editor.putInt(waybillNo, preferences.getInt(waybillNo, 0) | operation);
        }
        editor.apply();
    }
}

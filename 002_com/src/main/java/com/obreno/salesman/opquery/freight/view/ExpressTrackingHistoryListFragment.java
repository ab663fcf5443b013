/*
 * Shows the locally saved history of waybill lookups as a list. Each refresh reads a JSON array of
 * strings from shared preferences under ExpressTrackingActivity.KEY_RECORDS, splits each entry on
 * "#" into waybillId and scanTime, and passes the resulting maps to the base list. Taps on items
 * and load errors are forwarded to an optional OnLoadingListener.
 */
package com.obreno.salesman.opquery.freight.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.ui.fragment.BaseListFragment;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.opquery.freight.view.Activity.ExpressTrackingActivity;
import com.obreno.salesman.opquery.freight.view.Adapter.HistoryQueryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单跟踪历史记录列表
 */
public class ExpressTrackingHistoryListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

    private HistoryQueryAdapter historyQueryDetailAdapter;

    /**
     * Keeps the last parsed records, so a refresh that finds an empty preference reuses the
     * previous list.
     */
    private List<String> records;

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    public OnLoadingListener onLoadingListener;

    public interface OnLoadingListener {
        void onItemClick(ArrayMap<String, String> m);

        void onLoadingError();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected CommonAdapter getAdapter() {
        getRecyclerView().setHasFixedSize(true);
        historyQueryDetailAdapter = new HistoryQueryAdapter(getContext(), null);
        historyQueryDetailAdapter.setOnItemClickListener(this);
        return historyQueryDetailAdapter;
    }

    @Override
    protected int getTotalCount() {
        // A fixed total of 100 is reported to the base list, and onLoadMore does nothing, so every
        // row comes from onRefresh.
        return 100;
    }

    @Override
    protected void onRefresh(int i) {

        // Skips the refresh while the fragment is detached, because getContext() is needed below.
        if (!isAdded()) {
            return;
        }
        String recordStr = SharePreferenceUitls.get(getContext(), ExpressTrackingActivity.KEY_RECORDS, "").toString();
        if (!TextUtils.isEmpty(recordStr)) {
            records = RetrofitFormNetwork.gson.fromJson(recordStr, new TypeToken<List<String>>() {
            }.getType());
        }
        List<ArrayMap<String, String>> list = new ArrayList<>();
        if (records!=null) {
            for (int k = 0; k < records.size(); k++) {
                String record = records.get(k);
                // Each entry needs at least one "#". Example: "123#t" gives waybillId "123" and
                // scanTime "t", and any parts after the second are ignored.
                String[] itm = record.split("#");
                ArrayMap<String, String> m = new ArrayMap<>();
                m.put("waybillId", itm[0]);
                m.put("scanTime", itm[1]);
                list.add(m);
            }
        }

        // With no saved history the list is empty.
        setDataChange(list);
    }

    @Override
    protected void onLoadMore(int i) {

    }

    @Override
    public void requestDataError(Throwable throwable) {
        super.requestDataError(throwable);
        // The listener is notified after the base class has handled the error.
        if (onLoadingListener != null) onLoadingListener.onLoadingError();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the adapter item at the tapped position, cast back to the map built in onRefresh.
        if (onLoadingListener != null)
            onLoadingListener.onItemClick((ArrayMap<String, String>) historyQueryDetailAdapter.get(position));
    }
}

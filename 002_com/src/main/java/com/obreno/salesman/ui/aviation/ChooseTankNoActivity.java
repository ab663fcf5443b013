/*
 * Lets the user pick a booking-space record (TankNo), optionally narrowed by destination center,
 * and returns it to the caller. onViewInit wires the list and click handlers and runs a first
 * load. selectNetworkType stores a picked center in centerInfo and reloads. loadTankNos clears the
 * list, queries the presenter with the current center code, and shows a reply only if its rows
 * match that center. A row tap ends the screen with the row under "data".
 */
package com.obreno.salesman.ui.aviation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.ui.aviation.adapter.ChooseTankNoAdapter;
import com.obreno.salesman.ui.aviation.model.TankNo;
import com.obreno.salesman.ui.aviation.presenter.AviationPresenter;

public class ChooseTankNoActivity extends BasePresenterToolbarActivity<AviationPresenter> {

    @BindView(R.id.airport)
    TextView airport;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.rv_tankno_choose)
    RecyclerView rv_tankno_choose;

    private ChooseTankNoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_tank_no;
    }

    @Override
    protected void initPresenter(AviationPresenter presenter) {

    }

    /**
     * Destination center picked by the user. It stays null until the first OK result, and while it
     * is null both the query and the reply check use a null code.
     */
    private INetworkInfo centerInfo;

    @Override
    protected void onViewInit() {
        setTitle("选择订舱号");
        adapter = new ChooseTankNoAdapter(this, null);
        rv_tankno_choose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_tankno_choose.setAdapter(adapter);

        airport.setOnClickListener(view -> {
            IntentUtils.startActivity(this, SelectNetWorkActivity.class);
        });
        // This first load runs before any center is chosen, so the presenter receives a null
        // center code.
        loadTankNos();

        center.setOnClickListener(view -> {
            selectNetworkType(view);
        });

        adapter.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("data", adapter.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void selectNetworkType(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "network");
        bundle.putString("hint", getString(R.string.str_hint_input_dest_center));
        ActivityResult.of(this)
                .className(SelectNetWorkActivity.class)
                .params(bundle)
                .forResult((resultCode, data) -> {
                    // Cancelling keeps the previous center and leaves the current list untouched.
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    centerInfo = (INetworkInfo) data.getSerializableExtra("data");
                    center.setText(centerInfo.getName());
                    // The reload runs after centerInfo is assigned, so both the query and the
                    // reply check use the new code.
                    loadTankNos();
                });
    }

    private void loadTankNos() {
        // Because the list is cleared first, a reply dropped below leaves the list empty instead
        // of showing the previous center's rows.
        adapter.clear();
        String centerCode = centerInfo == null ? null : centerInfo.getCode();
        getPresenter().loadTankNos(null, centerCode).observe(this, data -> {
            // Each value reaches only the first observer, so a late reply for an earlier query is
            // told apart by its rows' center code and dropped.
            String current = centerInfo == null ? null : centerInfo.getCode();
            // Example: with center code "A", a reply whose rows carry A, A, B returns at the third
            // row and is never shown. A null or empty list, or any list while no center is chosen,
            // is shown as it is.
            if (current != null && data != null) {
                for (TankNo tankNo : data) {
                    if (!current.equals(tankNo.getDestinationCenterCode())) {
                        return;
                    }
                }
            }
            adapter.notifyDataSetChanged(data);
        });
    }
}

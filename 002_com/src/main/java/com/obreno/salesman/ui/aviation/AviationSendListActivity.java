/*
 * Shows the outbound air bookings loaded by the presenter in a vertical list, with a search button
 * in the toolbar. The result of loadAviationSendList is observed with this activity as owner, and
 * each delivered list is shown through a new AviationSendAdapter.
 */
package com.obreno.salesman.ui.aviation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.ui.aviation.adapter.AviationSendAdapter;
import com.obreno.salesman.ui.aviation.presenter.AviationPresenter;

public class AviationSendListActivity extends BasePresenterToolbarActivity<AviationPresenter> {
    @BindView(R.id.rv_aviation_send)
    RecyclerView rv_aviation_send;
    private AviationSendAdapter adapter;


    @Override
    protected void onViewInit() {
        setTitle("发件列表");
        // The search screen is opened without a "type" extra, so it searches by destination
        // airport.
        setRightMenu("搜索", v -> IntentUtils.startActivity(this, AviationSearchActivity.class));
        rv_aviation_send.setLayoutManager(new LinearLayoutManager(AviationSendListActivity.this, LinearLayoutManager.VERTICAL, false));

        // Every delivered list builds a fresh adapter instead of updating the old one.
        getPresenter().loadAviationSendList().observe(this, aviationTos -> {
            adapter = new AviationSendAdapter(AviationSendListActivity.this, aviationTos);
            rv_aviation_send.setAdapter(adapter);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aviation_send_list;
    }

    /**
     * Left empty: the presenter gets no extra setup here.
     */
    @Override
    protected void initPresenter(AviationPresenter presenter) {

    }


}

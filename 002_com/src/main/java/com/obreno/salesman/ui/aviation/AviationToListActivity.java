/*
 * Shows the list of arrivals as AviationTo records and returns the tapped one to the caller.
 * onViewInit binds an adapter over an empty list with a vertical layout manager, then feeds every
 * list the presenter's arrival data delivers into that adapter. A row click sets that row as the
 * result and closes the screen.
 */
package com.obreno.salesman.ui.aviation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.ui.aviation.adapter.AviationToAdapter;
import com.obreno.salesman.ui.aviation.model.AviationTo;
import com.obreno.salesman.ui.aviation.presenter.AviationPresenter;

import java.util.ArrayList;

public class AviationToListActivity extends BasePresenterToolbarActivity<AviationPresenter> {

    @BindView(R.id.rv_aviation_to)
    RecyclerView rv_aviation_to;

    private AviationToAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aviation_to_list;
    }

    @Override
    protected void initPresenter(AviationPresenter presenter) {

    }

    @Override
    protected void onViewInit() {
        setTitle("到件列表");
        // Starts with an empty list, so no rows show until the observed list below delivers.
        adapter = new AviationToAdapter(this, new ArrayList<AviationTo>());
        rv_aviation_to.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_aviation_to.setAdapter(adapter);

        getPresenter().loadAviationArrivalList().observe(this, data -> {
            adapter.notifyDataSetChanged(data);
        });

        adapter.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The chosen AviationTo travels as a Serializable extra under the key "data", so the
            // caller reads it back with getSerializableExtra("data").
            intent.putExtra("data", adapter.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }
}

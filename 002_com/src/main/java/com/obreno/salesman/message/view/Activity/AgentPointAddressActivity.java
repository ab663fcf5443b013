package com.obreno.salesman.message.view.Activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.presenter.CollectionAddressInterface;
import com.obreno.salesman.message.presenter.CollectionAddressPresenter;
import com.obreno.salesman.message.view.Adapter.AgentPonitAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent points of the address book to pick one for the collection scan: a tapped row goes
 * back as "data" with RESULT_OK; "查看" on a row opens its details.
 */
public class AgentPointAddressActivity extends BaseToolbarActivity implements CollectionAddressInterface {

    private AgentPonitAddressAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_download_update;
    }

    @Override
    protected void onViewInit() {
        if (!getIntent().hasExtra(EXTRA_TITLE)) {
            setTitle("代理点");
        }
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new AgentPonitAddressAdapter(this, R.layout.item_agent_point_address, new ArrayList<>(), 0);
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("data", adapter.getmDatas().get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        rvList.setAdapter(adapter);
        new CollectionAddressPresenter(this, this).load();
    }

    @Override
    public void onLoadSuccess(List<CollectionAddressScanCodo> list) {
        if (list == null || list.isEmpty()) {
            ToastUtils.showTextToast("暂无代理点，请先在代理点地址中添加");
        }
        adapter.getmDatas().clear();
        if (list != null) {
            adapter.getmDatas().addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onSaveSuccess(CollectionAddressScanCodo codo) {
    }
}

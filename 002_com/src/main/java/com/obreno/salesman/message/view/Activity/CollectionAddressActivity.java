/*
 * Shows the stored collection addresses from the greenDAO table as a list, or an empty view when
 * there are none. Opened with FROM_SCAN, it also hands a tapped address back to its caller.
 * onViewInit builds the list and asks CollectionAddressPresenter to load, and the rows arrive in
 * onLoadSuccess. Adding opens CollectionAddressEditActivity for REQUEST_CODE, and a RESULT_OK
 * reply loads again. Back with a selected row, or a row tap in scan mode, returns that row as the
 * "data" extra with RESULT_OK.
 */
package com.obreno.salesman.message.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.message.DaoManager;
import com.obreno.salesman.message.R2;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.greendao.gen.CollectionAddressScanCodoDao;
import com.obreno.salesman.message.presenter.CollectionAddressInterface;
import com.obreno.salesman.message.presenter.CollectionAddressPresenter;
import com.obreno.salesman.message.view.Adapter.CollectionAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionAddressActivity extends BaseToolbarActivity implements AdapterView.OnItemClickListener, CollectionAddressInterface {
    @BindView(R2.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R2.id.view_no_data)
    RelativeLayout rlNoData;
    CollectionAddressAdapter mAdapter;
    /**
     * onActivityResult reloads only when the reply carries this code together with RESULT_OK.
     */
    public static int REQUEST_CODE = 1108;
    public static String FROM_SCAN = "FROM_SCAN";
    CollectionAddressPresenter mPresenter;
    /**
     * Read from the FROM_SCAN extra and false when absent; only when true does a row tap return
     * the row and close.
     */
    boolean fromScan = false;

    @Override
    protected void onViewInit() {
        setTitle("代理点地址");
        fromScan = getIntent().getBooleanExtra(FROM_SCAN, false);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, com.obreno.salesman.message.R.drawable.list_line));
        rvAddress.addItemDecoration(itemDecoration);
        // The adapter starts empty and keeps the list that onLoadSuccess clears and refills in
        // place.
        mAdapter = new CollectionAddressAdapter(this, com.obreno.salesman.message.R.layout.item_collection_address, new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        rvAddress.setAdapter(mAdapter);
        mPresenter = new CollectionAddressPresenter(this, this);
        mPresenter.load();

    }

    @Override
    protected int getLayoutId() {
        return com.obreno.salesman.message.R.layout.activity_collection_address;
    }

    @OnClick(R2.id.tv_add)
    public void onViewClicked() {
        // Counts every stored row, so at 100 or more rows (exactly 100 included) an error toast
        // shows and the edit screen does not open.
        long count = DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao().count();
        if (count >= 100) {
            ToastUtils.showErrorToast("常用地址已超过100条，请先删除部分地址");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(CollectionAddressEditActivity.INTENT_TYPE, CollectionAddressEditActivity.TYPE_ADD);
        IntentUtils.startActivityforResultAndParms(this, CollectionAddressEditActivity.class, REQUEST_CODE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The edit screen sets RESULT_OK after a save or a delete, so the list is rebuilt from
            // storage here.
            mPresenter.load();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadSuccess(List<CollectionAddressScanCodo> list) {
        // A null list is treated like an empty one: the empty view shows and the adapter ends with
        // zero rows.
        if (list == null || list.size() == 0) {
            rvAddress.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rvAddress.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
        // Clearing first stops rows from an earlier load from appearing twice after a reload.
        mAdapter.getmDatas().clear();
        if (list != null) {
            mAdapter.getmDatas().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Looks up the row flagged IsSelected and expects at most one such row in the table.
        CollectionAddressScanCodo collectionAddressScanCodo = DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao()
                .queryBuilder().where(CollectionAddressScanCodoDao.Properties.IsSelected.eq(true)).unique();
        // With a selected row, back returns it as a result; without one, back falls through to the
        // default behaviour.
        if (collectionAddressScanCodo != null) {
            Intent intent = new Intent();
            intent.putExtra("data", collectionAddressScanCodo);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fromScan) {
            // position indexes the adapter data, which holds the list from the latest
            // onLoadSuccess.
            CollectionAddressScanCodo collectionAddressScanCodo = mAdapter.getmDatas().get(position);
            Intent intent = new Intent();
            intent.putExtra("data", collectionAddressScanCodo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Required by CollectionAddressInterface; this screen neither saves nor deletes, so both
     * callbacks do nothing.
     */
    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onSaveSuccess(CollectionAddressScanCodo codo) {

    }
}

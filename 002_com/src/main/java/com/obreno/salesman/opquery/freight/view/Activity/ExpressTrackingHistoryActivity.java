package com.obreno.salesman.opquery.freight.view.Activity;

import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.freight.view.ExpressTrackingHistoryListFragment;

/**
 * The waybills queried before on the tracking screen; a tapped one goes back to it as
 * "waybillNo".
 */
public class ExpressTrackingHistoryActivity extends BaseToolbarActivity implements ExpressTrackingHistoryListFragment.OnLoadingListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_tracking_history;
    }

    @Override
    protected void onViewInit() {
        setTitle("查询记录");
        ExpressTrackingHistoryListFragment fragment = new ExpressTrackingHistoryListFragment();
        fragment.setOnLoadingListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    @Override
    public void onItemClick(ArrayMap<String, String> m) {
        Intent data = new Intent();
        data.putExtra(ExpressTrackingActivity.EXTRA_ID, m.get("waybillId"));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onLoadingError() {
    }
}

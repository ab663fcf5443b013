/*
 * Shows the delete-history screen for one scanning type under a search toolbar whose search box is
 * hidden. Other screens open it with openDeleteHistory, which puts the scan type in the extras
 * under EXTRA_SCAN_TYPE.
 */
package com.obreno.salesman.record.view.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obreno.salesman.base.ui.activity.SearchToolbarActivity;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.record.R;

/**
 * 说明：删除历史页面，通过{@link com.obreno.salesman.record.view.Activity.DeleteHistoryActivity#openDeleteHistory}传入扫描类型打开
 */
public class DeleteHistoryActivity extends SearchToolbarActivity {
    public final static String EXTRA_SCAN_TYPE = "scanType";


    public static void openDeleteHistory(Activity activity, String scanType) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SCAN_TYPE, scanType);
        IntentUtils.startActivityForParms(activity, DeleteHistoryActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delete_history;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        setTitle("删除历史");
        getSearchView().hideSearch();
    }

    @Override
    protected Fragment getSearchResultFragment(String searchContent) {
        return null;
    }


}

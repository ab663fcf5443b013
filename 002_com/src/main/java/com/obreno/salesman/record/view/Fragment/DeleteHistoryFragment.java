/*
 * Lists deletion history page by page using `DeleteHistoryAdapter` and
 * `DeleteRecordUtils.loadDeleteHistory`. Each load receives the grouping map from the previous
 * load and stores the map that comes back, and a refresh sets the map to null first. The record
 * type comes from the host activity's "scanType" extra. Restoring a record goes through
 * `confirmRestore`, which reloads the list once the restore succeeds.
 */
package com.obreno.salesman.record.view.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.ui.fragment.BaseListFragment;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.record.DeleteRecordUtils;
import com.obreno.salesman.record.R;
import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;
import com.obreno.salesman.record.view.Adapter.DeleteHistoryAdapter;

import java.util.List;
import java.util.Map;

public class DeleteHistoryFragment extends BaseListFragment {

    private DeleteHistoryAdapter adapter;
    private Map<String, List<DeleteRecordBean>> listMap;
    private Activity mactivity;

    @Override
    protected CommonAdapter getAdapter() {
        if (adapter == null) {
            // The adapter is built once, with no data, and kept; later loads supply its rows
            // through `setDataChange`.
            adapter = new DeleteHistoryAdapter(getContext(), null);
            // After a restore, `startRefresh` reloads the list so the restored record drops out of
            // the history.
            adapter.setOnRestoreListener((v, bean) -> confirmRestore(getContext(), bean, this::startRefresh));
        }
        return adapter;
    }

    /**
     * Restores a record after the user confirms; the delete-wrong-scan screens restore this way
     * too.
     */
    public static void confirmRestore(Context context, DeleteRecordBean bean, Runnable onRestored) {
        // The device vibrates before the confirmation dialog opens.
        U.vibrate();
        new CustomDialog.Builder(context)
                .view(R.layout.dialog_tip_common)
                .setTextViewStr(R.id.tv_msg, R.string.sure_restore)
                .addViewOnclick(R.id.btn_cancle, dialog -> {
                    dialog.dismiss();
                })
                .addViewOnclick(R.id.btn_sure, dialog -> {
                    dialog.dismiss();
                    // The refresh callback and the success toast run only if `restoreData` returns
                    // true; on failure the dialog just closes.
                    if (DeleteRecordUtils.restoreData(bean)) {
                        onRestored.run();
                        ToastUtils.showTextToast("恢复成功");
                    }
                }).build()
                .show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onLoadMore(int pageNo) {
        // Loading more goes through the same path as refreshing; `isRefresh`/`isLoadMore` tell the
        // two cases apart.
        onRefresh(pageNo);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept so that `onRefresh` can read the "scanType" extra from its intent.
        mactivity = activity;
    }

    @Override
    protected boolean isVerifyNetworkConnected() {
        return false;
    }

    @Override
    protected void onRefresh(int pageNo) {
        if (isRefresh()) {
            // A fresh load starts without the previous grouping map, so groups are rebuilt from
            // the first page.
            listMap = null;
            refreshLayout.X(true);
        }
        // A load before the fragment is attached has no activity to read the scan type from, so it
        // is skipped.
        if (mactivity == null) return;
        DeleteRecordUtils.loadDeleteHistory(new DeleteRecordUtils.OnRecordLoadListener() {
                @Override
                public void onLoad(Map<String, List<DeleteRecordBean>> listMap, List<DeleteRecordBean> dataList) {
                // Results that arrive after the fragment has been removed are dropped rather than
                // touching its views.
                if (!isAdded()) return;
                DeleteHistoryFragment.this.listMap = listMap;
                setRefreshing();
                refreshLayout.iF();
                setDataChange(dataList);
                // Every load-more result ends with `refreshLayout.X(false)` and the "no more data"
                // toast, whatever the page held.
                if (isLoadMore()) {
                    refreshLayout.X(false);
                    ToastUtils.showTextToast("没有更多数据");
                }
            }
        }, mactivity.getIntent().getStringExtra("scanType"), (pageNo - 1) * getPageSize(), getPageSize(), listMap);
    }

    @Override
    protected int getStatusNoDataPic() {
        return R.mipmap.iv_tip_no_delete_data;
    }

    @Override
    protected int getTotalCount() {
        // The total count is reported as `Integer.MAX_VALUE` instead of being counted from stored
        // records.
        return Integer.MAX_VALUE;
    }

    @Override
    protected String getStatusNoDataStr() {
        return getResources().getString(R.string.str_no_delete_record);
    }

}

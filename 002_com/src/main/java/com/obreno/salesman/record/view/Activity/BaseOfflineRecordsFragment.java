/*
 * Shows one tab of locally stored scan records as a list, with a bottom bar for select-all, delete
 * and upload. The bar is added the first time a type-0 fragment receives non-empty data.
 * Subclasses supply the scanning type, the fragment type, the IDs still to upload and how deletion
 * is done, and this class wires the adapter's callbacks to the bar. Results go to an
 * OnLoadingListener, which the hosting BaseOfflineRecordsFragmentActivity implements. After each
 * data change it gets the fragment type and item count, and after a delete it refreshes that tab.
 * Upload outcomes come back through callUploadSuccess or callUploadError.
 */
package com.obreno.salesman.record.view.Activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.ui.fragment.BaseListFragment;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.record.R;
import com.obreno.salesman.record.view.Adapter.RcyOfflineRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOfflineRecordsFragment extends BaseListFragment implements RcyOfflineRecordAdapter.OnItemClickListener, RcyOfflineRecordAdapter.OnSelectedListener, RcyOfflineRecordAdapter.OnUploadClickListener {
    public static final String EXTRA_SEARCH_CONTENT = "waybillNo";
    protected View operatorView;
    protected RcyOfflineRecordAdapter<IScanData> mAdapter;
    private OnLoadingListener onLoadingListener;
    /**
     * Bound to the main looper, so callUploadSuccess can be called from any thread and still touch
     * views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Loading is started from onResume instead.
     */
    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    protected CommonAdapter getAdapter() {
        if (mAdapter == null) {
            if (getRecyclerView() != null) {
                getRecyclerView().setHasFixedSize(true);
                getRecyclerView().setItemAnimator(new DefaultItemAnimator());
            }
            // The list starts with no data, and selection mode is on only for fragment type 0, the
            // same type that gets the operator bar.
            mAdapter = new RcyOfflineRecordAdapter<IScanData>(getContext(), null, getFragmentType() == 0);
            mAdapter.setOnSelectedListener(this);
            mAdapter.setOnUploadClickListener(this);
            mAdapter.setOnItemClickListener(this);
        }
        return mAdapter;
    }

    /**
     * Empty here, so paging requests do nothing unless a subclass overrides them.
     */
    @Override
    protected void onLoadMore(int page) {
    }

    @Override
    protected void onRefresh(int page) {
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    @Override
    protected int getTotalCount() {
        // Once the adapter exists this is its item count, which setDataChange reports to the
        // listener as the tab's number.
        return mAdapter != null ? mAdapter.getItemCount() : Integer.MAX_VALUE;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // Reloads every time the fragment resumes while attached, for example after returning
            // from another screen.
            startRefresh();
        }
    }

    @Override
    public int getPageSize() {
        // Thirty more than the base page size: a base of 20 gives 50 records per page.
        return super.getPageSize() + 30;
    }


    @Override
    protected void setDataChange(List datas, boolean more) {
        // Data arriving after the fragment has been detached is dropped.
        if (!isAdded()) {
            return;
        }
        // The bar is inflated once, and later only made visible again, because setStatusTip hides
        // it.
        if (getFragmentType() == 0 && datas != null && !datas.isEmpty()) {
            if (operatorView == null) {
                addOperatorView();
            } else {
                operatorView.setVisibility(View.VISIBLE);
            }
        }
        super.setDataChange(datas, more);
        // The count is read after super.setDataChange has run.
        if (onLoadingListener != null) {
            onLoadingListener.onLoadingSuccess(getFragmentType(), getTotalCount());
        }
    }

    @Override
    public void setStatusTip(int status) {
        // Any status tip hides the operator bar until the next non-empty data arrives.
        super.setStatusTip(status);
        if (operatorView != null) {
            operatorView.setVisibility(View.GONE);
        }
    }

    public void callUploadSuccess() {
        if (!isAdded()) {
            return;
        }
        // isAdded is checked again inside the runnable because the fragment may detach before it
        // runs.
        handler.post(() -> {
            if (!isAdded()) {
                return;
            }
            // Reloads this tab, lowers the activity's title count by one, then switches to tab 1
            // and reloads it. The casts require the host to be a
            // BaseOfflineRecordsFragmentActivity.
            startRefresh();
            ((BaseOfflineRecordsFragmentActivity) getActivity()).SubtractNum();
            ToastUtils.showTextToast("上传成功");
            ((BaseOfflineRecordsFragmentActivity) getActivity()).updateHaveOfflineRecordsFragment();
        });
    }

    public void callUploadError(String msg) {
        if (!isAdded()) {
            return;
        }
        // A null message falls back to a default failure text. Unlike the success path, this runs
        // on the caller's thread.
        ToastUtils.showErrorToast(msg == null ? "上传失败" : msg);
        mAdapter.updateClickBtnState();
    }


    protected void addOperatorView() {
        // The 50dp bar is pinned to the bottom of rl_parent_layout, and the refresh layout gets a
        // rule to sit above R.id.rl_view.
        RelativeLayout rlView = (RelativeLayout) view.findViewById(R.id.rl_parent_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getActivity(), 50));
        this.operatorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_deleteorupload, null, false);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        operatorView.setLayoutParams(params);
        // The upload button's label is replaced with a fixed text on builds where isInfield is
        // false.
        if (!RePluginSupport.BuildConfig.isInfield()) {
            ((TextView) operatorView.findViewById(R.id.tv_upload)).setText("上传");
        }
        rlView.addView(operatorView);
        ((RelativeLayout.LayoutParams) refreshLayout.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.rl_view);
        CheckBox checkAll = (CheckBox) operatorView.findViewById(R.id.cb_check_all);
        operatorView.findViewById(R.id.cb_check_all).setOnClickListener(v -> {
            mAdapter.chooseAll();
        });

        operatorView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<IScanData> chooseList = mAdapter.getChooseList();
                // With nothing selected, the device vibrates and shows a toast instead of opening
                // the confirm dialog.
                if (chooseList == null || chooseList.isEmpty()) {
                    U.vibrate();
                    ToastUtils.showTextToast("请选择");
                    return;
                }
                U.vibrate();
                DialogUtils.showDeleteDialog(getActivity(), dialogView -> {
                    // The selection is read again when the dialog is confirmed, not captured at
                    // click time. Select-all is cleared after the delete.
                    deleteScan(mAdapter.getChooseList());
                    ((CheckBox) operatorView.findViewById(R.id.cb_check_all)).setChecked(false);
                });
            }
        });

        operatorView.findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpload();
            }
        });
        // The intercept scanning type offers upload only.
        if ("intercept".equals(getScanningType())) {
            operatorView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
    }

    protected void startUpload() {
        // When there is nothing to upload, the device vibrates, a toast is shown and the method
        // stops.
        if (getUnUploadIds() == null || getUnUploadIds().size() == 0) {
            U.vibrate();
            ToastUtils.showTextToast("无相关可上传数据");
            return;
        }
        // Intercept uploads at once, while other types first confirm a warning that uploaded
        // records can no longer be deleted. Both paths clear select-all and pass the IDs with 0 to
        // onUpload.
        if ("intercept".equals(getScanningType())) {
            ((CheckBox) operatorView.findViewById(R.id.cb_check_all)).setChecked(false);
            onUpload(getUnUploadIds(), 0);
        } else {
            U.vibrate();
            DialogUtils.showDialog(getActivity(), "上传后将不可删除", view -> {
                ((CheckBox) operatorView.findViewById(R.id.cb_check_all)).setChecked(false);
                onUpload(getUnUploadIds(), 0);
            });
        }
    }

    /**
     * A null or empty result means there is nothing to upload.
     */
    protected abstract List<Long> getUnUploadIds();

    void deleteScan(List<IScanData> chooseList) {
        // The deletion is first recorded through the DELETE_RECORD_SERVICE service under the
        // scanning type. The subclass then removes the records, and the listener refreshes the tab
        // whose index is this fragment type.
        IDeleteRecordProtocol deleteRecordService = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordService.insertDeleteRecord(getScanningType(), chooseList);
        onDeleteScanRecord(chooseList);
        if (onLoadingListener != null) {
            onLoadingListener.onDeleteRecord(getFragmentType());
        }
    }

    protected abstract void onDeleteScanRecord(List<IScanData> chooseList);

    public String getSearchWaybillNo() {
        // Requires the fragment to have been given arguments.
        return getArguments().getString(EXTRA_SEARCH_CONTENT);
    }

    @Override
    public void onSelected(int total) {
        // Select-all is checked only when every item is chosen. With 5 items, total 5 checks it
        // and total 3 unchecks it. operatorView must already exist.
        if (total == 0) {
            ((CheckBox) operatorView.findViewById(R.id.cb_check_all)).setChecked(false);
        } else {
            ((CheckBox) operatorView.findViewById(R.id.cb_check_all)).setChecked(mAdapter.getItemCount() == total);
        }
    }

    public List getDataList() {
        // Returns the adapter's own list when it has items, otherwise a new empty list.
        if (mAdapter != null && mAdapter.getmDatas().size() > 0) {
            return mAdapter.getmDatas();
        }
        return new ArrayList();
    }


    protected abstract String getScanningType();

    /**
     * The activity also uses this value as the tab index, and type 0 turns on selection and the
     * operator bar.
     */
    protected abstract int getFragmentType();

    /**
     * 数量变化监听器
     */
    public static interface OnLoadingListener {
        /**
         * 加载完成，回传数量
         *
         * @param index 页面序号
         * @param num   数量
         */
        void onLoadingSuccess(int index, int num);

        /**
         * 删除扫描记录
         *
         * @param index 页面序号
         */
        void onDeleteRecord(int index);
    }
}

/*
 * Slide-up panel that lists scanned records from a BaseScanAdapter and offers select-all, delete
 * and upload actions on them. setScanAdapter must be called before data arrives or the panel is
 * expanded, because addData, expand, contract and the select-all checkbox all use mAdapter. When
 * collapsed and holding records, the panel is scrolled up by one row height so the first row peeks
 * out. When expanded, it shows the column header, the row checkboxes and the action bar.
 * Deletions, uploads and expand changes are passed out through OnBottomViewHandleListener, while
 * this view only changes the adapter list and its own labels.
 */
package com.obreno.salesman.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.widget.SlideBottomLayout;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;

import java.util.Iterator;
import java.util.List;

public class ScanBottomView extends SlideBottomLayout implements BaseScanAdapter.OnItemHandlerListener {

    private View childView;

    RecyclerView rvList;
    public CheckBox cbSelectAll;
    TextView tvDelete;
    TextView tvUploadNow;
    View tvExpandAll;

    BaseScanAdapter mAdapter;
    boolean isExpand;
    OnBottomViewHandleListener onBottomViewHandleListener;

    private TextView tvScanNum;
    private View operationView;
    private View viewTableTitle;
    private FrameLayout viewSlideTopCount;
    /**
     * Time in milliseconds of the last confirmed upload, or 0 before any. uploadNow uses it to
     * ignore repeat taps.
     */
    long startUploadTime = 0;
    Context context;

    public ScanBottomView(Context context) {
        this(context, null);
    }

    public ScanBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated without a parent and then added to this layout with match-parent params, so the
        // inflated root fills the panel.
        childView = LayoutInflater.from(context).inflate(R.layout.view_scan_bottom, null);
        viewSlideTopCount = childView.findViewById(R.id.view_slide_top_count);
        initList(childView);
        initOperationView(childView);
        tvExpandAll = childView.findViewById(R.id.expand_all);
        tvExpandAll.setOnClickListener(v -> {
            expand();
        });
        addView(childView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void addSlideTopCountView(View view) {
        viewSlideTopCount.addView(view);
    }

    private void initOperationView(View childView) {
        operationView = childView.findViewById(R.id.view_operation);

        cbSelectAll = childView.findViewById(R.id.cb_operation_select_all);
        // CompoundButton also calls this when setChecked changes the state in code, so the
        // checkbox updates made elsewhere in this class also select or clear every row.
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAdapter.selectAll();
            } else {
                mAdapter.clearSelect();
            }
        });
        tvDelete = childView.findViewById(R.id.tv_operation_delete);
        tvDelete.setOnClickListener((v) -> deleteSelectedList());

        tvUploadNow = childView.findViewById(R.id.tv_operation_upload);
        tvUploadNow.setOnClickListener((v) -> uploadNow());
    }

    private void initList(View childView) {
        tvScanNum = childView.findViewById(R.id.tv_scan_num);
        // Starts with zero records and zero uploaded until updateSizeTitle runs.
        tvScanNum.setText(context.getString(R.string.scan_upload_list_num, "0", "0"));
        viewTableTitle = childView.findViewById(R.id.view_list_title);
        rvList = childView.findViewById(R.id.ry_scan_code);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // 绘制分割线
        DividerItemDecoration divider2 = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable2 = ContextCompat.getDrawable(context, R.drawable.list_line);
        divider2.setDrawable(dividerDrawable2);
        rvList.addItemDecoration(divider2);

    }

    public void addData(List<BaseScanBean> list) {
        U.playScanTip();
        boolean wasEmpty = mAdapter.getDatas().isEmpty();
        // New records are inserted at index 0, so the latest batch is shown first.
        mAdapter.getDatas().addAll(0, list);
        mAdapter.notifyDataSetChanged();
        updateSizeTitle();
        // The one-row lift is applied only on the change from empty to non-empty while collapsed,
        // so later batches do not move the panel again.
        if (wasEmpty && mAdapter.getDatas().size() > 0 && !isExpand) {
            scroll2Offset(getAdapterItemViewHeight());
        }
    }

    public void updateViewByDelete() {
        updateSizeTitle();
        ToastUtils.showTextToast(context.getString(R.string.delete_success));
        if (mAdapter.getDatas().size() == 0 && !isExpand)
            scroll2Offset(-getAdapterItemViewHeight());
        getAdapter().notifyDataSetChanged();
    }


    public void updateSizeTitle() {
        // The label gets two numbers: all records in the adapter and how many the adapter counts
        // as uploaded.
        tvScanNum.setText(context.getString(R.string.scan_upload_list_num, "" + mAdapter.getDatas().size(), "" + mAdapter.getUploadSize()));
    }



    public int getAdapterItemViewHeight() {
        // One row height, which is the distance the collapsed panel is lifted so a single row
        // shows.
        return context.getResources().getDimensionPixelSize(R.dimen.dp_32);
    }


    public void setScanAdapter(BaseScanAdapter adapter) {
        mAdapter = adapter;
        // The panel becomes the adapter's item listener, so selection changes reach
        // onSelectedNumChange.
        mAdapter.setOnItemHandlerListener(this);
        rvList.setAdapter(mAdapter);
    }

    public BaseScanAdapter getAdapter() {
        return mAdapter;
    }

    public void expand() {
        isExpand = true;
        tvExpandAll.setVisibility(GONE);
        tvScanNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        viewTableTitle.setVisibility(VISIBLE);
        operationView.setVisibility(VISIBLE);
        mAdapter.setCheckBoxVisible(true);
        // show() runs after the header, action bar and checkboxes are made visible, so the panel
        // opens with its expanded content already in place.
        show();
        childView.setBackgroundResource(R.drawable.shape_slide_top_expand);
        if (onBottomViewHandleListener != null)
            onBottomViewHandleListener.onBottomViewExpand(true);
    }

    public void contract() {
        isExpand = false;
        tvExpandAll.setVisibility(VISIBLE);
        tvScanNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        viewTableTitle.setVisibility(GONE);
        operationView.setVisibility(GONE);
        mAdapter.setCheckBoxVisible(false);
        hide();
        childView.setBackgroundResource(R.mipmap.scan_bottom_bg);

        //折叠时如果列表有数据,展示上传列表
        if (mAdapter.getDatas().size() > 0) {
            restore();
            scroll2Offset(getAdapterItemViewHeight());
        } else {
            restore();
        }

        if (onBottomViewHandleListener != null)
            onBottomViewHandleListener.onBottomViewExpand(false);
    }

    public void setTitleWaybillNo(String title) {
        // Searches this view's tree, which includes the layout added in init, so it works only
        // after the constructor has run.
        TextView textView = findViewById(R.id.tv_table_waybillno_column);
        textView.setText(title);
    }

    public View getViewTableTitle() {
        return viewTableTitle;
    }

    public void setTitleOther(String title) {
        TextView textView = findViewById(R.id.tv_other_title);
        textView.setText(title);
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 删除所选条目
     */
    public void deleteSelectedList() {
        // An empty selection gets vibration and a toast without opening the confirm dialog.
        if (mAdapter.getSelectedList().size() <= 0) {
            U.vibrate();
            ToastUtils.showErrorToast(getContext().getResources().getString(R.string.tip_no_delete_select));
            return;
        }
        U.vibrate();
        new CustomDialog.Builder(context).view(R.layout.dialog_tip_common).setTextViewStr(R.id.tv_msg, "删除的扫描记录24小时内可在删除记录中恢复").setTextViewColor(R.id.btn_cancle, context.getResources().getColor(R.color.FF5454)).setTextViewColor(R.id.btn_sure, context.getResources().getColor(R.color.ff333333)).addViewOnclick(R.id.btn_cancle, dialog -> dialog.dismiss()).addViewOnclick(R.id.btn_sure, dialog -> {

            // The selection is read again when the user confirms, so it reflects any change made
            // while the dialog was open.
            List<BaseScanBean> list = mAdapter.getSelectedList();

            if (list != null && list.size() > 0) {
                // Removal goes through the iterator so rows can be dropped while walking the list.
                // Each row is matched against the selection by id.
                Iterator<BaseScanBean> it = mAdapter.getDatas().iterator();

                while (it.hasNext()) {
                    BaseScanBean bean = it.next();
                    for (BaseScanBean bean2 : list) {
                        // Ids are compared as long values rather than as objects, so equal ids
                        // always match.
                        if (bean.getId().longValue() == bean2.getId().longValue()) {
                            it.remove();
                            break;
                        }
                    }
                }
                mAdapter.clearSelect();
                if (onBottomViewHandleListener != null)
                    onBottomViewHandleListener.deleteFromDB(list);
                // Unchecking select-all here triggers its listener, which clears the selection
                // again.
                if (cbSelectAll.isChecked())
                    cbSelectAll.setChecked(false);

                updateSizeTitle();
                ToastUtils.showTextToast(context.getString(R.string.delete_success));
                // Same collapse rule as updateViewByDelete: the one-row lift is removed once the
                // list empties while collapsed.
                if (mAdapter.getDatas().size() == 0 && !isExpand)
                    scroll2Offset(-getAdapterItemViewHeight());
                dialog.dismiss();
            } else {
                U.vibrate();
                ToastUtils.showErrorToast("请选择要删除的条目");
            }

        }).build().show();
    }

    /**
     * 部分上传
     */
    private void uploadNow() {
        //如果不存在网络,不让人提交数据
        if (!NetStatsUtils.isNetworkConnected(getContext())) {
            U.vibrate();
            ToastUtils.showErrorToast(getContext().getString(R.string.str_status_no_network));
            return;
        }
        // Allows an upload if none has been confirmed yet, or if more than 5 seconds have passed.
        // A tap 3 seconds after confirming returns silently, while one at 6 seconds continues.
        if (startUploadTime == 0 || System.currentTimeMillis() - startUploadTime > 5 * 1000) {

        } else {
            return;
        }
        int checkedSize = mAdapter.getUnUploadIds().size();
        // The number still to upload is total records minus uploaded ones. Zero or less shows a
        // toast instead of the dialog.
        if (mAdapter.getDatas().size() - mAdapter.getUploadSize() <= 0) {
            U.vibrate();
            ToastUtils.showErrorToast(getContext().getResources().getString(R.string.tip_no_upload_data));
            return;
        }
        String tip = getContext().getResources().getString(R.string.tip_upload_now, "" + checkedSize);
        U.vibrate();
        // The count in the message is taken before the dialog opens, but the ids are read again
        // when the user confirms.
        new CustomDialog.Builder(getContext()).view(R.layout.dialog_tip_common).setTextViewStr(R.id.tv_msg, tip).addViewOnclick(R.id.btn_cancle, dialog -> dialog.dismiss()).addViewOnclick(R.id.btn_sure, dialog -> {
            dialog.dismiss();
            if (onBottomViewHandleListener != null) {
                // The timestamp is set only when a listener exists, so the 5-second guard starts
                // only once an upload request is actually passed on.
                startUploadTime = System.currentTimeMillis();
                onBottomViewHandleListener.onClickUpload(mAdapter.getUnUploadIds());
            }
        }).build().show();
    }

    @Override
    public void onSelectedNumChange(int number) {

        if (number == 0) {
            // Keeps the select-all box in step with the rows. Setting it to checked when every row
            // is selected makes its listener select all again, and the isChecked guard avoids that
            // when it is already checked.
            cbSelectAll.setChecked(false);
        } else if (number == mAdapter.getItemCount()) {
            if (!cbSelectAll.isChecked())
                cbSelectAll.setChecked(true);
        }
    }

    public void setOnBottomViewHandleListener(OnBottomViewHandleListener onBottomViewHandleListener) {
        this.onBottomViewHandleListener = onBottomViewHandleListener;
    }

    @Override
    public void onItemDelete(int position, BaseScanBean data) {

    }

    /**
     * Callbacks through which the panel passes work outward: ids still to upload, records removed
     * from the list, and each expand or collapse.
     */
    public interface OnBottomViewHandleListener {
        void onClickUpload(List<Long> ids);
        void deleteFromDB(List<BaseScanBean> list);
        void onBottomViewExpand(boolean isExpand);
    }
}

/*
 * Lists offline scan records with an upload button and a checkbox on each row, both shown only
 * when hasUploadIcon is set. Tapping a row toggles its checkbox and adds the record to checkedList
 * or removes it. chooseAll switches every row at once, and getChooseIdList turns the selection
 * into ids. The upload button instead reports a single record's id through OnUploadClickListener.
 */
package com.obreno.salesman.ui.task.view.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.protocol.entity.IScanData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RcyOfflineRecordAdapter<T> extends CommonAdapter<IScanData> {

    List<IScanData> checkedList = new ArrayList<IScanData>(0);

    int clickPosition;

    private boolean checkAll;

    boolean hasUploadIcon;

    public RcyOfflineRecordAdapter(Context context, List<T> mDatas, boolean hasUploadIcon) {
        // The items are copied into a new ArrayList typed as IScanData, so each element must
        // implement IScanData even though the parameter is List<T>. A null list is passed on as
        // null.
        super(context, R.layout.rcy_offline_records_item, mDatas != null ? new ArrayList<IScanData>((List) mDatas) : null);
        this.hasUploadIcon = hasUploadIcon;
    }

    @Override
    public void convert(final BaseViewHolder holder, IScanData iScanData, final int position) {

        //1.绑定运单号码，如果运单号码为空则绑定包裹号或车次号
        String waybillId = iScanData.getWaybillId();
        if (!TextUtils.isEmpty(waybillId)) {
            holder.setText(R.id.tv_bill_code, waybillId);
        } else {
            String packageNumber = iScanData.getPackageNumber();
            if (TextUtils.isEmpty(packageNumber)) {
                holder.setText(R.id.tv_bill_code, iScanData.getCarSignNumber());
            } else {
                holder.setText(R.id.tv_bill_code, packageNumber);
            }
        }

        //2.绑定扫描时间
        String scanTime = iScanData.getScanTime();
        String time;
        if (!TextUtils.isEmpty(scanTime)) {
            // The stored time first goes through U.formatDate with U.FORMAT_YYYY, and that result
            // is then formatted with the pattern MM-dd HH:mm for display.
            time = U.formatDate("MM-dd HH:mm", U.formatDate(U.FORMAT_YYYY, scanTime));
        } else {
            // An empty scan time is shown exactly as stored.
            time = scanTime;
        }
        holder.setText(R.id.tv_wait_time, time);
        //3.绑定是否可以见上传按钮
        final View uploadView = holder.getView(R.id.tv_upload);
        uploadView.setVisibility(hasUploadIcon ? View.VISIBLE : View.GONE);
        // Only the row at clickPosition is enabled here; updateClickBtnState rebinds that row so
        // this check runs again.
        if (position == clickPosition) {
            holder.getView(R.id.tv_upload).setEnabled(true);
        }
        holder.getView(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is captured at bind time, so a row clicked after items were removed may
                // point past the end, and such clicks are dropped. The listener gets a one-element
                // id list plus that position.
                if (position >= getItemCount()) return;
                IScanData iScanData1 = mDatas.get(position);
                if (onUploadClickListener != null) {
                    onUploadClickListener.onUpload(Arrays.asList(iScanData1.getId()), position);
                }

            }
        });
        final CheckBox checkBox = holder.getView(R.id.cb_check);
        // Each bind sets the box from checkAll alone, not from checkedList.
        checkBox.setChecked(checkAll);
        checkBox.setVisibility(hasUploadIcon ? View.VISIBLE : View.GONE);
        final View.OnClickListener toggle = v -> {
            checkBox.setChecked(!checkBox.isChecked());
            if (checkBox.isChecked()) {
                checkedList.add(iScanData);
            } else {
                // remove drops the first record in checkedList that is equal to this one.
                checkedList.remove(iScanData);
            }
        };
        // A row tap runs the toggle defined just above, then goes to onItemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle.onClick(v);
                if (onItemClickListener == null) return;
                onItemClickListener.onItemClick(null, v, position, 0);
            }
        });

    }

    public void updateClickBtnState() {
        notifyItemChanged(clickPosition);
    }

    /**
     * Toggles the check display for every row. checkedList is refilled with all records when
     * checking all, and emptied when unchecking all.
     */
    public void chooseAll() {
        this.checkAll = !this.checkAll;
        checkedList.clear();
        if (checkAll) checkedList.addAll(getmDatas());
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller affect later
     * getChooseIdList results.
     */
    public List<IScanData> getChooseList() {
        return checkedList;
    }

    /**
     * Returns an immutable empty list when nothing is checked, and otherwise a new list of ids in
     * the order the records were checked.
     */
    public List<Long> getChooseIdList() {
        if (checkedList.isEmpty()) {
            return Collections.emptyList();
        } else {
            List<Long> idList = new ArrayList<>();
            for (int i = 0; i < checkedList.size(); i++) {
                idList.add(checkedList.get(i).getId());
            }
            return idList;
        }
    }

    private OnUploadClickListener onUploadClickListener;

    public void setOnUploadClickListener(OnUploadClickListener onClickListener) {
        this.onUploadClickListener = onClickListener;

    }

    public interface OnUploadClickListener {
        void onUpload(List<Long> list, int position);
    }
}

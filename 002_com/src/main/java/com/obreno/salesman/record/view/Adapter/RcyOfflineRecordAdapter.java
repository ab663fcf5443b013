/*
 * Binds scan records as rows with a code, a time, and, when `hasUploadIcon` is set, an upload
 * button and a selection checkbox. `checkedList` holds the selected items and `checkAll` marks
 * select-all mode. `setmDatas` clears the selection, `add` extends it while select-all is on, and
 * `chooseAll`/`cancelChooseAll` toggle or clear it. Each selection change reports the count
 * through `onSelectedListener`, so `setOnSelectedListener` must be called before the first
 * checkbox change or select-all.
 */
package com.obreno.salesman.record.view.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.record.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * `T` only types the constructor's input list. That list is copied into a raw `ArrayList` and
 * treated as `IScanData`.
 */
public class RcyOfflineRecordAdapter<T> extends CommonAdapter<IScanData> {

    public OnItemClickListener mItemListener;
    int clickPosition;
    List<IScanData> checkedList = new ArrayList<>(0);
    private boolean checkAll;
    boolean hasUploadIcon;
    private OnUploadClickListener onUploadClickListener;
    OnSelectedListener onSelectedListener;

    public RcyOfflineRecordAdapter(Context context, List<T> list, boolean hasUploadIcon) {
        super(context, R.layout.rcy_offline_records_item,
                list == null ? null : new ArrayList(list));
        this.hasUploadIcon = hasUploadIcon;
    }

    @Override
    public void setmDatas(List<IScanData> mDatas) {
        // A new data set invalidates the old selection, so select-all mode and the checked items
        // are both reset before the data is replaced.
        this.checkAll = false;
        checkedList.clear();
        super.setmDatas(mDatas);
    }

    @Override
    public void convert(BaseViewHolder holder, final IScanData t, final int position) {
        // The code shown is the first non-empty value among the waybill id, package number, car
        // sign number and task code, tried in that order.
        String billCode = t.getWaybillId();
        if (TextUtils.isEmpty(billCode)) {
            billCode = t.getPackageNumber();
            if (TextUtils.isEmpty(billCode)) {
                billCode = t.getCarSignNumber();
                if (TextUtils.isEmpty(billCode)) {
                    billCode = t.getTaskCode();
                }
            }
        }
        // If all four are empty, the code text view keeps whatever it already held.
        if (!TextUtils.isEmpty(billCode)) {
            holder.setText2(R.id.tv_bill_code, billCode);
        }
        String format = t.getScanTime();
        // Without the upload icon, a record that has an upload time shows that time instead of its
        // scan time. The upload time is first turned into text in `U.FORMAT_YYYY`, so both cases
        // share the reformatting below.
        if (!hasUploadIcon && t.getUploadTime() != null) {
            format = U.formatDate(U.FORMAT_YYYY, new Date(t.getUploadTime()));
        }
        if (!TextUtils.isEmpty(format)) {
            // The text is parsed with `U.FORMAT_YYYY` and re-rendered as "MM-dd HH:mm", dropping
            // the year and seconds.
            format = U.formatDate("MM-dd HH:mm",
                    U.formatDate(U.FORMAT_YYYY, format));
        }
        holder.setText2(R.id.tv_wait_time, format);
        holder.getView(R.id.tv_upload)
                .setVisibility(hasUploadIcon ? View.VISIBLE : View.GONE);
        // This only ever enables the button for `clickPosition`; no line here disables it.
        if (position == clickPosition) {
            holder.getView(R.id.tv_upload).setEnabled(true);
        }
        holder.getView(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `position` is captured at bind time, so the list may have shrunk by the time of
                // the click.
                if (position >= getItemCount()) return;
                IScanData iScanData = mDatas.get(position);
                if (onUploadClickListener != null) {
                    // A single-record upload is sent as a one-element id list, the same shape that
                    // `getChooseIdList` produces for batches.
                    onUploadClickListener.onUpload(Arrays.asList(iScanData.getId()), position);
                }
            }
        });
        CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);
        // The old listener is detached before `setChecked`, so restoring a reused checkbox's state
        // does not fire a change that would edit `checkedList` for the wrong item.
        cbCheck.setOnCheckedChangeListener(null);
        cbCheck.setChecked(checkedList.contains(t));
        cbCheck.setVisibility(hasUploadIcon ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemListener == null) return;
                mItemListener.onItemClick(position);
            }
        });
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The contains check keeps an item from being listed twice when the box is
                    // checked again.
                    if (!checkedList.contains(t)) {
                        checkedList.add(t);
                    }
                } else {
                    checkedList.remove(t);
                }
                notifyChecked();
            }
        });
    }

    private void notifyChecked() {
        onSelectedListener.onSelected(checkedList.size());
    }

    public void updateClickBtnState() {
        // Rebinding the clicked row reruns `convert`, which re-enables its upload button.
        notifyItemChanged(clickPosition);
    }

    @Override
    public void add(List<IScanData> list) {
        super.add(list);
        // In select-all mode, newly appended items, such as a further page, are selected as soon
        // as they arrive.
        if (checkAll) {
            checkedList.addAll(list);
            notifyChecked();
        }
    }

    public void chooseAll() {
        // Toggles select-all. If it was on, the selection is emptied; otherwise it becomes every
        // item in the current data.
        if (checkAll) {
            checkedList.clear();
        } else {
            checkedList.clear();
            checkedList.addAll(getmDatas());
        }
        checkAll = !checkAll;
        notifyChecked();
        notifyDataSetChanged();
    }

    public void cancelChooseAll() {
        checkAll = false;
        // checkAll is turned off on every call. Listeners and the list are notified only if
        // something was selected.
        if (checkedList != null && checkedList.size() > 0) {
            checkedList.clear();
            notifyChecked();
            notifyDataSetChanged();
        }
    }

    public List<IScanData> getChooseList() {
        // Returns the live selection list, not a copy, so changes made by the caller also change
        // the adapter's selection.
        return checkedList;
    }

    public List<Long> getChooseIdList() {
        // An empty selection yields `Collections.emptyList()`, which is immutable.
        if (checkedList.isEmpty()) return Collections.emptyList();
        List<Long> idList = new ArrayList<>();
        for (int i = 0; i < checkedList.size(); i++) {
            idList.add(checkedList.get(i).getId());
        }
        return idList;
    }

    public void setOnUploadClickListener(OnUploadClickListener listener) {
        this.onUploadClickListener = listener;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemListener = itemClickListener;
    }

    public interface OnUploadClickListener {
        void onUpload(List<Long> idList, int position);
    }

    public interface OnSelectedListener {
        void onSelected(int count);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

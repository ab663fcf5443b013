/*
 * RecyclerView adapter for scan records that shows each record's code, a descending row number and
 * its upload state, and supports multi-selection. The selection is kept in selecedPositions as
 * record ids rather than list positions. selectAll, clearSelect and row clicks change the
 * selection and report the new count through onItemHandlerListener. setCheckBoxVisible switches
 * the rows between plain display and selectable mode, and getSelectedList and isExistNoUploadData
 * read the same data list.
 */
package com.obreno.salesman.message.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.BaseScanBean;
import com.obreno.salesman.protocol.entity.IScanData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseScanAdapter extends RecyclerView.Adapter<BaseScanAdapter.Viewholder> {
    List<BaseScanBean> mDatas;
    protected Context mContext;
    int layoutId;
    boolean checkboxVisible;

    /**
     * Holds record ids, despite its name.
     */
    public Set<Long> selecedPositions = new HashSet<>();

    public BaseScanAdapter(Context context, List<BaseScanBean> mDatas, int layoutId) {
        mContext = context;
        this.mDatas = mDatas;
        this.layoutId = layoutId;
    }

    public List<BaseScanBean> getDatas() {
        return mDatas;
    }

    /**
     * Shows the first non-empty value among the waybill id, package number and car sign number, or
     * blank when all three are empty.
     */
    public void convert(Viewholder holder, BaseScanBean item, int position) {
        if (!TextUtils.isEmpty(item.getWaybillId())) {
            holder.tvBillCode.setText(item.getWaybillId());
        } else if (!TextUtils.isEmpty(item.getPackageNumber())) {
            holder.tvBillCode.setText(item.getPackageNumber());
        } else if (!TextUtils.isEmpty(item.getCarSignNumber())) {
            holder.tvBillCode.setText(item.getCarSignNumber());
        } else {
            holder.tvBillCode.setText("");
        }
        // Rows count down: with 5 records, position 0 shows 5 and the last row shows 1.
        holder.tvNo.setText((mDatas.size() - position) + "");
        if (checkboxVisible) {
            // In selectable mode a tap on the row toggles the record id. onItemHandlerListener
            // must be set before this mode is enabled, because this handler calls it without a
            // null check.
            holder.itemView.setOnClickListener(v -> {
                if (selecedPositions.contains(item.getId())) {
                    selecedPositions.remove(item.getId());
                } else {
                    selecedPositions.add(item.getId());
                }
                notifyDataSetChanged();
                onItemHandlerListener.onSelectedNumChange(selecedPositions.size());
            });
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // The listener is cleared because recycled views could otherwise keep a toggle handler
            // from selectable mode.
            holder.itemView.setOnClickListener(null);
            holder.checkBox.setVisibility(View.GONE);
        }
        // The checkbox is not clickable, so touches reach the row handler. Its state is always
        // redrawn from selecedPositions, since a recycled view keeps its last value.
        holder.checkBox.setClickable(false);
        holder.checkBox.setChecked(selecedPositions.contains(item.getId()));
        setOtherTextViewData(holder.tvOther, item, position);
    }

    /**
     * Items must implement IScanData; an upload time of null or 0 counts as not uploaded.
     */
    protected boolean isUpload(BaseScanBean item) {
        IScanData item1 = (IScanData) item;
        return item1.getUploadTime() != null && item1.getUploadTime() != 0;
    }

    public void setOtherTextViewData(TextView textView, BaseScanBean item, int position) {
        if (textView == null) {
            return;
        }
        IScanData item1 = (IScanData) item;
        // Uses the same upload rule as isUpload: a null or zero upload time shows the pending
        // label in gray.
        if (item1.getUploadTime() != null && item1.getUploadTime() != 0){
            textView.setText("已上传");
            textView.setTextColor( mContext.getResources().getColor(android.R.color.holo_green_light));
        }else{
            textView.setText("待上传");
            textView.setTextColor( mContext.getResources().getColor(R.color.colorGray));
        }
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public TextView tvBillCode, tvNo;
        public TextView tvOther;
        public CheckBox checkBox;
        public View itemView;

        public Viewholder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvBillCode = (TextView) itemView.findViewById(R.id.tv_waybill_no);
            tvOther = (TextView) itemView.findViewById(R.id.tv_scan_other);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            tvNo = (TextView) itemView.findViewById(R.id.tv_no);
        }
    }

    /**
     * Returns the selected records in list order by matching ids against the current data; ids no
     * longer in the list are ignored.
     */
    public List<BaseScanBean> getSelectedList() {
        List<BaseScanBean> sc = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            BaseScanBean t = mDatas.get(i);
            if (selecedPositions.contains(t.getId())) {
                sc.add(t);
            }
        }
        return sc;
    }

    /**
     * Returns true as soon as one record has a null or zero upload time, and false for an empty
     * list.
     */
    public boolean isExistNoUploadData() {
        for (int i = 0; i < mDatas.size(); i++) {
            BaseScanBean t = mDatas.get(i);
            if (t.getUploadTime() == null || t.getUploadTime() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any earlier selection with every record not yet uploaded, then reports the count.
     */
    public void selectAll() {
        selecedPositions.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            BaseScanBean t = mDatas.get(i);
            if (!isUpload(t)) {
                selecedPositions.add(t.getId());
            }
        }
        if (onItemHandlerListener != null) {
            onItemHandlerListener.onSelectedNumChange(selecedPositions.size());
        }
        notifyDataSetChanged();
    }

    public void clearSelect() {
        selecedPositions.clear();
        if (onItemHandlerListener != null) {
            onItemHandlerListener.onSelectedNumChange(0);
        }
        notifyDataSetChanged();
    }

    public void setCheckBoxVisible(boolean visible) {
        checkboxVisible = visible;
        notifyDataSetChanged();
    }


    public interface OnItemHandlerListener {
        void onItemDelete(int position, BaseScanBean baseScanBean);

        void onItemToggle(boolean isChecked);

        void onSelectedNumChange(int number);
    }

    public OnItemHandlerListener onItemHandlerListener;

    public void setOnItemHandlerListener(OnItemHandlerListener onItemHandlerListener) {
        this.onItemHandlerListener = onItemHandlerListener;
    }
}

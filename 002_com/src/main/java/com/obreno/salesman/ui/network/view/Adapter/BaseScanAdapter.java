package com.obreno.salesman.ui.network.view.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.greendao.bean.BaseScanBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List of the rows a scan screen saved, newest first, shown in the bottom panel: number, code and
 * one more column (upload state here, the weight in the subclasses). While the panel is expanded a
 * row tap selects a row not yet uploaded; the selection is held by row id. It also counts the rows
 * marked uploaded by the upload events ("已上传 n/m").
 */
public class BaseScanAdapter extends RecyclerView.Adapter<BaseScanAdapter.Viewholder> {
    protected Context mContext;
    List<BaseScanBean> mDatas;
    int layoutId;
    boolean checkboxVisible;
    /** rows marked uploaded while the screen is open */
    int uploadSize;
    /** ids of the selected rows */
    Set<Long> selecedPositions = new HashSet<>();
    OnItemHandlerListener onItemHandlerListener;

    public BaseScanAdapter(Context context, List<BaseScanBean> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public List<BaseScanBean> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public int getUploadSize() {
        return uploadSize;
    }

    public void addUploadSize(int size) {
        uploadSize += size;
    }

    /** Ids of the rows not uploaded yet, in list order. */
    public List<Long> getUnUploadIds() {
        List<Long> ids = new ArrayList<>();
        for (BaseScanBean bean : mDatas) {
            if (!isUpload(bean)) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    public int getUnUploadSize() {
        return getUnUploadIds().size();
    }

    public Set<Long> getSelecedPositions() {
        return selecedPositions;
    }

    /** Selected rows in list order; rows no longer listed are left out. */
    public List<BaseScanBean> getSelectedList() {
        List<BaseScanBean> list = new ArrayList<>();
        for (BaseScanBean bean : mDatas) {
            if (selecedPositions.contains(bean.getId())) {
                list.add(bean);
            }
        }
        return list;
    }

    /** Selects every row not uploaded yet. */
    public void selectAll() {
        selecedPositions.clear();
        for (BaseScanBean bean : mDatas) {
            if (!isUpload(bean)) {
                selecedPositions.add(bean.getId());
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

    /** A row counts as uploaded once it has an upload time. */
    protected boolean isUpload(BaseScanBean bean) {
        return bean.getUploadTime() != null && bean.getUploadTime() != 0;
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

    public void convert(Viewholder holder, BaseScanBean item, int position) {
        if (holder.tvBillCode != null) {
            holder.tvBillCode.setText(getCode(item));
            holder.tvBillCode.setTextColor(isUpload(item) ? Color.parseColor("#FF2EA043") : Color.parseColor("#FF333333"));
        }
        // Numbers count down, so the newest row (on top) has the highest number.
        if (holder.tvNo != null) {
            holder.tvNo.setText(String.valueOf(mDatas.size() - position));
        }
        boolean selectable = checkboxVisible && !isUpload(item);
        if (holder.checkBox != null) {
            holder.checkBox.setVisibility(selectable ? View.VISIBLE : (checkboxVisible ? View.INVISIBLE : View.GONE));
            holder.checkBox.setClickable(false);
            holder.checkBox.setChecked(selecedPositions.contains(item.getId()));
        }
        if (selectable) {
            holder.itemView.setOnClickListener(v -> {
                if (selecedPositions.contains(item.getId())) {
                    selecedPositions.remove(item.getId());
                } else {
                    selecedPositions.add(item.getId());
                }
                notifyDataSetChanged();
                if (onItemHandlerListener != null) {
                    onItemHandlerListener.onSelectedNumChange(selecedPositions.size());
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
        if (holder.tvOther != null) {
            setOtherTextViewData(holder.tvOther, item, position);
        }
    }

    /** The code column: waybill, else package number, else car sign, else task number. */
    protected String getCode(BaseScanBean item) {
        if (!TextUtils.isEmpty(item.getWaybillId())) {
            return item.getWaybillId();
        } else if (!TextUtils.isEmpty(item.getPackageNumber())) {
            return item.getPackageNumber();
        } else if (!TextUtils.isEmpty(item.getCarSignNumber())) {
            return item.getCarSignNumber();
        }
        return item.getTaskCode();
    }

    /** The other column: the upload state. */
    public void setOtherTextViewData(TextView textView, BaseScanBean item, int position) {
        if (isUpload(item)) {
            textView.setText("已上传");
            textView.setTextColor(Color.parseColor("#FF2EA043"));
        } else {
            textView.setText("待上传");
            textView.setTextColor(Color.parseColor("#FF999999"));
        }
    }

    public void setOnItemHandlerListener(OnItemHandlerListener onItemHandlerListener) {
        this.onItemHandlerListener = onItemHandlerListener;
    }

    /** Views of one row. */
    public class Viewholder extends RecyclerView.ViewHolder {
        public TextView tvBillCode;
        public TextView tvOther;
        public TextView tvNo;
        public CheckBox checkBox;

        public Viewholder(View itemView) {
            super(itemView);
            tvBillCode = itemView.findViewById(R.id.tv_waybill_no);
            tvOther = itemView.findViewById(R.id.tv_scan_other);
            tvNo = itemView.findViewById(R.id.tv_no);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /** Told when the selection changes or a row is deleted (the bottom panel). */
    public interface OnItemHandlerListener {
        void onSelectedNumChange(int number);

        void onItemDelete(int position, BaseScanBean data);
    }
}

/*
 * Lists BaseScanBean scan records in a RecyclerView, with optional multi-select for records not
 * yet uploaded. The selection is a set of bean objects: checkbox changes and selectAll fill it,
 * and clearSelect empties it. Each change reports the count through
 * OnItemHandlerListener.onSelectedNumChange. getSelectedList returns the selected beans in list
 * order. Subclasses fill the extra text column by overriding setOtherTextViewData, which convert
 * calls last.
 */
package com.obreno.salesman.questionregister.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.questionregister.R;
import com.obreno.salesman.questionregister.greendao.bean.BaseScanBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseScanAdapter extends RecyclerView.Adapter<BaseScanAdapter.Viewholder> {
    /**
     * Holds beans rather than positions. Membership uses BaseScanBean's equals and hashCode, so a
     * selection follows a bean even if its position changes.
     */
    Set<BaseScanBean> selectedPositions = new HashSet<>();
    /**
     * Stored as passed in, so changes the caller makes to this list show on the next refresh.
     */
    List<BaseScanBean> mDatas;
    protected Context mContext;
    int layoutId;
    boolean checkboxVisible;

    public BaseScanAdapter(Context context, List<BaseScanBean> dataList, int layoutId) {
        mContext = context;
        mDatas = dataList;
        this.layoutId = layoutId;
    }

    public List<BaseScanBean> getDatas() {
        return mDatas;
    }

    /**
     * The code column shows the first non-empty value among waybill id, package number, car sign
     * number and task code. If all four are empty, the text is cleared.
     */
    public void convert(final Viewholder holder, final BaseScanBean bean, final int position) {
        if (!TextUtils.isEmpty(bean.getWaybillId())) {
            holder.tvBillCode.setText(bean.getWaybillId());
        } else if (!TextUtils.isEmpty(bean.getPackageNumber())) {
            holder.tvBillCode.setText(bean.getPackageNumber());
        } else if (!TextUtils.isEmpty(bean.getCarSignNumber())) {
            holder.tvBillCode.setText(bean.getCarSignNumber());
        } else if (!TextUtils.isEmpty(bean.getTaskCode())) {
            holder.tvBillCode.setText(bean.getTaskCode());
        } else {
            holder.tvBillCode.setText("");
        }

        // Builds that are not infield show 待上传; infield builds show an empty state.
        if (!RePluginSupport.BuildConfig.isInfield()) {
            holder.tvState.setText("待上传");
        } else {
            holder.tvState.setText("");
        }
        // Numbers count down: with 5 items, position 0 shows 5 and position 4 shows 1.
        holder.tvNo.setText(mDatas.size() - position + "");
        if (checkboxVisible) {
            // A row tap sets the checkbox to the opposite of the bean's selection; the checkbox
            // listener then updates the set before the full refresh.
            holder.itemView.setOnClickListener(view -> {
                holder.checkBox.setChecked(!selectedPositions.contains(bean));
                notifyDataSetChanged();
            });
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setOnClickListener(null);
            holder.checkBox.setVisibility(View.GONE);
        }
        // Runs after the visibility branch so it overrides it. A row with a non-null, nonzero
        // uploadTime hides its checkbox, shows 已上传 and gets a do-nothing tap listener, so tapping
        // cannot select it.
        if (bean.getUploadTime() != null && bean.getUploadTime() != 0) {
            holder.checkBox.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("已上传");
            holder.itemView.setOnClickListener(view -> {

            });
        }
        // The listener is cleared before setChecked, so restoring a recycled row's state does not
        // fire the previous bean's listener and change the set.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedPositions.contains(bean));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!selectedPositions.contains(bean))
                    selectedPositions.add(bean);
            } else {
                if (selectedPositions.contains(bean))
                    selectedPositions.remove(bean);
            }
            if (onItemHandlerListener != null)
                onItemHandlerListener.onSelectedNumChange(selectedPositions.size());
        });
        // Called last, so an override sees a fully bound row.
        setOtherTextViewData(holder.tvOther, bean, position);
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
        // A null list gives zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Walks mDatas, so the result follows list order and leaves out selected beans that are no
     * longer in the list.
     */
    public List<BaseScanBean> getSelectedList() {
        List<BaseScanBean> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            BaseScanBean scanBean = mDatas.get(i);
            if (selectedPositions.contains(scanBean)) {
                list.add(scanBean);
            }
        }
        return list;
    }

    /**
     * True if any record has a null or 0 uploadTime; an empty list gives false.
     */
    public boolean isExistNoUploadData() {
        for (int i = 0; i < mDatas.size(); i++) {
            BaseScanBean scanBean = mDatas.get(i);
            if (scanBean.getUploadTime() == null || scanBean.getUploadTime() == 0) {
                return true;
            }
        }
        return false;
    }

    public void selectAll() {
        selectedPositions.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            BaseScanBean scanBean = mDatas.get(i);
            // Only records with a null or non-positive uploadTime are selected; uploaded ones are
            // skipped.
            if (scanBean.getUploadTime() == null || scanBean.getUploadTime() <= 0) {
                selectedPositions.add(scanBean);
            }
        }
        if (onItemHandlerListener != null)
            onItemHandlerListener.onSelectedNumChange(selectedPositions.size());
        notifyDataSetChanged();
    }

    public void clearSelect() {
        selectedPositions.clear();
        if (onItemHandlerListener != null)
            onItemHandlerListener.onSelectedNumChange(0);
        notifyDataSetChanged();
    }

    /**
     * The refresh rebinds every row, so checkbox visibility and tap handling update at once.
     */
    public void setCheckBoxVisible(boolean visible) {
        checkboxVisible = visible;
        notifyDataSetChanged();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tvBillCode, tvOther, tvNo, tvState;
        public CheckBox checkBox;

        public Viewholder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvBillCode = (TextView) itemView.findViewById(R.id.tv_waybill_no);
            tvOther = (TextView) itemView.findViewById(R.id.tv_scan_other);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            tvNo = (TextView) itemView.findViewById(R.id.tv_no);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    /**
     * Does nothing here, so tvOther keeps its layout text unless a subclass overrides this method.
     */
    public void setOtherTextViewData(TextView tvOther, final BaseScanBean bean, final int position) {

    }

    public void setOnItemHandlerListener(OnItemHandlerListener onItemHandlerListener) {
        this.onItemHandlerListener = onItemHandlerListener;
    }

    public OnItemHandlerListener onItemHandlerListener;

    /**
     * Within this class only onSelectedNumChange is called; onItemDelete is declared for users of
     * the adapter.
     */
    public interface OnItemHandlerListener {
        void onItemDelete(int position, BaseScanBean scanData);

        void onSelectedNumChange(int num);
    }
}

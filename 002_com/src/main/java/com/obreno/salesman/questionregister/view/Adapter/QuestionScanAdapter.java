/*
 * Binds IScanData rows: the waybill id, the scan time with everything up to its first dash
 * removed, and a delete control that reports the row position through OnDeleteItemListener.
 */
package com.obreno.salesman.questionregister.view.Adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.widget.DeleteConfirmView;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.R;

import java.util.List;

public class QuestionScanAdapter extends CommonAdapter<IScanData> {
    public QuestionScanAdapter(Context context, int layoutId, List<IScanData> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(final BaseViewHolder holder, final IScanData bean, final int position) {
        holder.setText(R.id.tv_waybill_no, bean.getWaybillId());
        String scanTime = bean.getScanTime();
        if (!TextUtils.isEmpty(scanTime)) {
            // Drops the text up to and including the first "-", so "A-B-C" shows "B-C". With no
            // dash, indexOf gives -1, so the whole string is shown.
            holder.setText(R.id.tv_scan_time, scanTime.substring(scanTime.indexOf("-") + 1));
        }
        DeleteConfirmView deleteConfirmView = (DeleteConfirmView) holder.itemView.findViewById(R.id.delete_menu);
        // Layouts without delete_menu get no delete handling.
        if (deleteConfirmView != null) {
            deleteConfirmView.setOnClickListener(v -> {
                if (onDeleteItemListener != null) {
                    // Reports the position captured when the row was bound.
                    onDeleteItemListener.onListItemDelete(position);
                }
            });
        }
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }

    public interface OnDeleteItemListener {
        void onListItemDelete(int position);
    }


    public OnDeleteItemListener onDeleteItemListener;
}

/*
 * Shows a newest-first list of scanned bill codes, each with its scan time and a delete action.
 * addNo inserts each new bean at the top and rebinds the whole list. Binding greys out beans
 * already marked deleted; for the other beans, tapping the operation text opens a confirmation
 * dialog. Confirming passes the bean and its bound position to the listener set through
 * setOnDeleteListener. The adapter neither removes the row nor sets isDeleted itself, so the
 * listener's owner must update the bean and notify the adapter.
 */
package com.obreno.salesman.base.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.greendao.ScanDeleteBean;
import com.obreno.salesman.base.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ScanDeleteAdapter extends RecyclerView.Adapter<ScanDeleteAdapter.Viewholder> {

    /**
     * Public and mutable, so callers can edit it directly, but they must then notify the adapter
     * themselves.
     */
    public List<ScanDeleteBean> deleteList = new ArrayList<>();
    private final Context mContext;
    /**
     * Null until setOnDeleteListener is called; confirmations made before then reach no one.
     */
    OnDeleteListener onDeleteListener;

    public interface OnDeleteListener {
        void delete(ScanDeleteBean bean, int position);
    }

    public ScanDeleteAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scan_delete, parent, false);
        Viewholder viewholder = new Viewholder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(Viewholder viewholder, final int position) {
        final ScanDeleteBean bean = deleteList.get(position);

        viewholder.tvNo.setText(bean.billcode);
        // Keeps the text after the first '-' and before the last ':'. For 'a-b c:d' this shows 'b
        // c'. The string must contain a ':' after its first '-', or substring throws.
        String scanTime = bean.scanTime.substring(bean.scanTime.indexOf("-") + 1, bean.scanTime.lastIndexOf(":"));
        viewholder.tvScanTime.setText(scanTime);

        // The dialog callbacks read the listener through this reference when they run, so a
        // listener set after binding still receives the delete.
        ScanDeleteAdapter adapter = this;
        // Both branches set every colour and text, because a recycled holder would otherwise keep
        // the previous row's styling.
        if (bean.isDeleted) {
            viewholder.tvNo.setTextColor(Color.parseColor("#B7B7B7"));
            viewholder.tvScanTime.setTextColor(Color.parseColor("#B7B7B7"));
            viewholder.tvOperation.setTextColor(Color.parseColor("#B7B7B7"));
            viewholder.tvOperation.setText(mContext.getResources().getString(R.string.delete_already));

        } else {
            viewholder.tvNo.setTextColor(mContext.getResources().getColor(R.color.ff333333));
            viewholder.tvScanTime.setTextColor(mContext.getResources().getColor(R.color.ff333333));
            viewholder.tvOperation.setTextColor(Color.parseColor("#E60012"));
            viewholder.tvOperation.setText(mContext.getResources().getString(R.string.delete));
        }
        viewholder.tvOperation.setOnClickListener(v -> {
            // Rows already deleted keep the click listener but ignore taps, so no dialog opens for
            // them.
            if (!bean.isDeleted) {
                CustomDialog.Builder clearScannersDialog = new CustomDialog.Builder(mContext);
                clearScannersDialog.view(R.layout.dialog_tip_common)
                        .setTextViewStr(R.id.tv_msg, mContext.getString(R.string.delete_confirm))
                        .setCancelable(false)
                        .addViewOnclick(R.id.btn_cancle, dialog -> {
                            dialog.dismiss();
                        })
                        .addViewOnclick(R.id.btn_sure, dialog -> {
                            dialog.dismiss();
                            if (adapter.onDeleteListener != null) {
                                // The listener receives the bean itself together with the position
                                // captured when this row was bound.
                                adapter.onDeleteListener.delete(bean, position);
                            }
                        })
                        .build()
                        .show();
            }
        });
    }

    public void addNo(ScanDeleteBean import_no) {
        // Index 0 puts the newest scan first, and the full notify rebinds every row, which also
        // refreshes the positions captured in earlier binds.
        deleteList.add(0, import_no);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return deleteList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        public TextView tvNo;
        public TextView tvScanTime;
        public TextView tvOperation;

        public Viewholder(View view) {
            super(view);
            tvNo = (TextView) view.findViewById(R.id.tv_no);
            tvScanTime = (TextView) view.findViewById(R.id.tv_scan_time);
            tvOperation = (TextView) view.findViewById(R.id.tv_operator);
        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}

package com.obreno.salesman.ui.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.ui.view.bean.DeleteScanFile;

import java.util.ArrayList;
import java.util.List;

/**
 * List of scans on the delete-wrong-scan screens: scan type, bill code and a "删除" (flag "1") or
 * "恢复" (flag "2") button that reports to the OnImageButtonListener.
 */
public class DeleteScanFilesAdapter extends RecyclerView.Adapter<DeleteScanFilesAdapter.ScanFileHolder> {
    protected final Context context;
    protected List<DeleteScanFile> datas;
    protected OnImageButtonListener listener;

    public DeleteScanFilesAdapter(Context context, List<DeleteScanFile> datas) {
        this.context = context;
        this.datas = datas != null ? datas : new ArrayList<>();
    }

    public void setData(List<DeleteScanFile> datas) {
        this.datas = datas != null ? datas : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnImageButtonListener(OnImageButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public ScanFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanFileHolder(context);
    }

    @Override
    public void onBindViewHolder(ScanFileHolder holder, int position) {
        holder.bind(datas.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Receives the taps on a row's button.
     */
    public interface OnImageButtonListener {
        void delete(DeleteScanFile deleteScanFile);

        void restore(DeleteScanFile deleteScanFile);
    }

    /**
     * A row built in code: type, bill code, action button.
     */
    static class ScanFileHolder extends RecyclerView.ViewHolder {
        final TextView tvType;
        final TextView tvBillCode;
        final TextView tvAction;

        ScanFileHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int padding = DisplayUtils.dip2px(context, 12);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvType = newText(context, 1);
            tvBillCode = newText(context, 2);
            tvAction = newText(context, 0);
            tvAction.setGravity(Gravity.CENTER);
            tvAction.setPadding(padding, 0, 0, 0);
            row.addView(tvType);
            row.addView(tvBillCode);
            row.addView(tvAction);
        }

        private static TextView newText(Context context, float weight) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(14);
            textView.setLayoutParams(weight > 0
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }

        void bind(DeleteScanFile file, OnImageButtonListener listener) {
            tvType.setText(file.getScanType());
            tvBillCode.setText(file.getBillCode());
            tvAction.setOnClickListener(null);
            if ("1".equals(file.getScanFlag())) {
                tvAction.setText("删除");
                tvAction.setTextColor(Color.parseColor("#E73132"));
                tvAction.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.delete(file);
                    }
                });
            } else if ("2".equals(file.getScanFlag())) {
                tvAction.setText("恢复");
                tvAction.setTextColor(Color.parseColor("#4070FF"));
                tvAction.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.restore(file);
                    }
                });
            } else {
                tvAction.setText("已删除");
                tvAction.setTextColor(Color.parseColor("#999999"));
            }
        }
    }
}

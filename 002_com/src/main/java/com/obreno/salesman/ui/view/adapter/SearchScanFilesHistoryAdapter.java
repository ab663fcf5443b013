package com.obreno.salesman.ui.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.ui.view.bean.DeleteScanFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The delete history list: a date header row (type 1) before the scans of each day, each scan
 * with its "恢复" button (flag "2").
 */
public class SearchScanFilesHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 1;

    private final Context context;
    private List<DeleteScanFile> datas;
    private OnImageButtonListener listener;

    public SearchScanFilesHistoryAdapter(Context context, List<DeleteScanFile> datas) {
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
    public int getItemViewType(int position) {
        return datas.get(position).getType() == TYPE_HEADER ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView header = new TextView(context);
            int padding = DisplayUtils.dip2px(context, 12);
            header.setPadding(padding, padding, padding, padding / 2);
            header.setTextColor(Color.parseColor("#5B6687"));
            header.setTextSize(13);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new DeleteScanFilesAdapter.ScanFileHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeleteScanFile file = datas.get(position);
        if (holder instanceof DeleteScanFilesAdapter.ScanFileHolder) {
            ((DeleteScanFilesAdapter.ScanFileHolder) holder).bind(file, listener == null ? null : new DeleteScanFilesAdapter.OnImageButtonListener() {
                @Override
                public void delete(DeleteScanFile deleteScanFile) {
                    listener.delete(deleteScanFile);
                }

                @Override
                public void restore(DeleteScanFile deleteScanFile) {
                    listener.restore(deleteScanFile);
                }
            });
        } else {
            String time = file.getScanTime();
            ((TextView) holder.itemView).setText(time != null && time.length() >= 10 ? time.substring(0, 10) : time);
        }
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
}

/*
 * Shows the history of deleted records as a list of dated groups. Beans with a null id become date
 * header rows, and all other beans become record rows. A record row shows the operator and number,
 * and then either a restore icon or the time of deletion. `getItemViewType` picks the row kind,
 * and `convert` reads that kind back from the holder to decide which views to show. A restore
 * click is forwarded to the listener given to `setOnRestoreListener`; until one is set, the click
 * does nothing.
 */
package com.obreno.salesman.record.view.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.utils.DateUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.record.R;
import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeleteHistoryAdapter extends CommonAdapter<DeleteRecordBean> {

    /**
     * The two view-type constants only need to differ from each other; `convert` compares the
     * holder's type against `TYPE_HEADER`.
     */
    final int TYPE_HEADER = 0xf1;
    final int TYPE_CONTENT = 0xf2;
    private OnRestoreListener mListener;

    public DeleteHistoryAdapter(Context context, List<DeleteRecordBean> datas) {
        super(context, R.layout.item_delete_history, datas);
    }

    @Override
    public int getItemViewType(int position) {
        DeleteRecordBean bean = get(position);
        // A bean with no id is a group header rather than a stored record, so it takes the header
        // layout.
        return bean.getId() == null ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public void convert(BaseViewHolder holder, final DeleteRecordBean item, int position) {
        String addTime = item.getAddTime();
        Date format = U.formatDate(U.FORMAT_YYYY, addTime);
        Calendar calendar = Calendar.getInstance();
        // The calendar is only read by the header branch, to build a fallback date label.
        calendar.setTime(format);

        // The label stays empty unless the time is today or yesterday, and the header branch then
        // replaces it with a numeric date.
        String dataTime = "";
        if (DateUtils.isToday(item.getAddTime())) {
            dataTime = "今天";
        } else if(DateUtils.isYesterday(addTime)) {
            dataTime = "昨天";
        }

        if (holder.getItemViewType() == TYPE_HEADER) {
            holder.setVisibility2(R.id.tv_title, View.VISIBLE);

            holder.setVisibility2(R.id.tv_operator_name, View.GONE);
            holder.setVisibility2(R.id.tv_waybill, View.GONE);

            holder.setVisibility2(R.id.tv_text, View.GONE);

            if (TextUtils.isEmpty(dataTime)) {
                // `Calendar.MONTH` is zero-based, hence the +1. The fields are not zero-padded, so
                // month 3, day 7 prints as "-3-7" after the year.
                dataTime = String.format("%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            }
            holder.setText2(R.id.tv_title, dataTime);
        } else {
            holder.setVisibility2(R.id.tv_title, View.GONE);

            holder.setText2(R.id.tv_operator_name, item.getOperator());

            TextView tvText = (TextView) holder.getView(R.id.tv_text);
            ImageView ivRestore = (ImageView) holder.getView(R.id.iv_restore);
            // Records deleted within the last 24 hours can still be restored
            if (DateUtils.getDistanceByCurrentTime(addTime) < 24) {
                // INVISIBLE rather than GONE keeps the text's space in the row, so the layout does
                // not shift when the restore icon takes its place.
                tvText.setVisibility(View.INVISIBLE);
                ivRestore.setVisibility(View.VISIBLE);
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                ivRestore.setOnClickListener(v -> {
                    if (mListener == null) return;
                    mListener.onRestore(v, item);
                });
            } else {
                tvText.setText(DateUtils.getHourAndMinute(addTime));
                tvText.setTextColor(mContext.getResources().getColor(R.color.FF5b6687));
                // Holders are reused, so any click handler left from an earlier bind is cleared on
                // this path.
                tvText.setOnClickListener(null);
                tvText.setVisibility(View.VISIBLE);
                ivRestore.setVisibility(View.GONE);
            }
            holder.setText2(R.id.tv_waybill, item.getNo());
        }
    }

    public void setOnRestoreListener(OnRestoreListener listener) {
        mListener = listener;
    }

    public interface OnRestoreListener {
        void onRestore(View v, DeleteRecordBean data);
    }

}

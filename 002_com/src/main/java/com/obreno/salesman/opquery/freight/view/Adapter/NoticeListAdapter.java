package com.obreno.salesman.opquery.freight.view.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.opquery.freight.model.NoticeModel;
import com.obreno.salesman.opquery.freight.presenter.NoticeManagerPresenter;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeDetailActivity;
import com.valbeto.pickphotos.pickphotos.ui.ListDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the notice list as NoticeManagerPresenter groups them: a date header (a row with no
 * title, its date in updateTime) followed by that day's notices. Tapping a notice opens its
 * detail.
 */
public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListDataSource<NoticeModel, RecyclerView.ViewHolder> {

    private static final int TYPE_DATE = 0;
    private static final int TYPE_NOTICE = 1;

    private final Context context;
    private List<NoticeModel> datas;

    /**
     * @param presenter the list's presenter; the rows need nothing from it
     */
    public NoticeListAdapter(Context context, List<NoticeModel> datas, NoticeManagerPresenter presenter) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return TextUtils.isEmpty(datas.get(position).title) ? TYPE_DATE : TYPE_NOTICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_DATE ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeModel model = datas.get(position);
        TextView text1 = (TextView) holder.itemView.findViewById(android.R.id.text1);
        if (getItemViewType(position) == TYPE_DATE) {
            text1.setText(model.updateTime);
            text1.setTextSize(13);
            text1.setTextColor(Color.parseColor("#FF999999"));
            holder.itemView.setOnClickListener(null);
            return;
        }
        TextView text2 = (TextView) holder.itemView.findViewById(android.R.id.text2);
        text1.setText(model.title);
        text1.setSingleLine();
        text1.setEllipsize(TextUtils.TruncateAt.END);
        text2.setText(model.content);
        text2.setMaxLines(2);
        text2.setEllipsize(TextUtils.TruncateAt.END);
        holder.itemView.setOnClickListener(v -> NoticeDetailActivity.startNoticeDetail(context, model));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void add(List<NoticeModel> list) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        datas.addAll(list);
    }

    @Override
    public void setmDatas(List<NoticeModel> list) {
        datas = list == null ? null : new ArrayList<>(list);
    }

    @Override
    public List<NoticeModel> getmDatas() {
        return datas;
    }
}

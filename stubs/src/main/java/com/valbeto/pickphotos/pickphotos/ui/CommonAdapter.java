// Stand-in for the pickphotos library's generic list adapter (com.valbeto.pickphotos.pickphotos.ui.CommonAdapter), which the tree does not hold.
package com.valbeto.pickphotos.pickphotos.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: every row is inflated from one layout and filled by the
 * subclass's convert. It keeps the caller's list itself (no copy; null means no rows) and reports
 * a row tap to the item click listener with the row's position.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder>
        implements ListDataSource<T, BaseViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected AdapterView.OnItemClickListener onItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    /**
     * Fills one row with its item.
     */
    public abstract void convert(BaseViewHolder holder, T t, int position);

    /**
     * Inflates mLayoutId. A tap on the row goes to the item click listener set at that time, with
     * a null parent and the row's current position.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = BaseViewHolder.create(mContext, parent, mLayoutId);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(null, v, position, holder.getItemId());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T get(int position) {
        return mDatas.get(position);
    }

    /**
     * Sets the row tap listener and gives this adapter back, so it can be chained.
     */
    public CommonAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Appends rows; the caller redraws.
     */
    @Override
    public void add(List<T> list) {
        if (list == null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.addAll(list);
    }

    /** Removes every row and redraws. */
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the given list (kept as is); the caller redraws.
     */
    @Override
    public void setmDatas(List<T> list) {
        this.mDatas = list;
    }

    @Override
    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the rows with the given list and redraws.
     */
    public void notifyDataSetChanged(List<T> list) {
        this.mDatas = list;
        notifyDataSetChanged();
    }
}

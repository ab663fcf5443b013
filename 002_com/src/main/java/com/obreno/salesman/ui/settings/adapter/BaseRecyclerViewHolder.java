package com.obreno.salesman.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of BaseRecyclerViewAdapter: a click on the row is handed to the item click listener
 * with the row's current position.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null listener removes the row's click handling.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        if (listener == null) {
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(v -> listener.onItemClick(v, getAdapterPosition()));
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}

/*
 * Abstract RecyclerView adapter base that holds an item click listener and an item long-click
 * listener for subclasses to attach to their holders.
 */
package com.obreno.training.view.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter<B> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

	/**
	 * Both listeners stay null until their setters run, so subclasses must check before calling
	 * them.
	 */
	protected BaseRecyclerViewHolder.OnRecyclerViewItemClickListener onItemClickListener = null;
	protected BaseRecyclerViewHolder.OnRecyclerViewItemLongClickListener onItemLongClickListener = null;

	public void setOnItemClickListener(BaseRecyclerViewHolder.OnRecyclerViewItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemLongClickListener(BaseRecyclerViewHolder.OnRecyclerViewItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}


}

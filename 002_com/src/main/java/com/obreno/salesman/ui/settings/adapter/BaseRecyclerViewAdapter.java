/*
 * Keeps the item click and long-click listeners for subclass adapters. Both start null, and each
 * setter simply replaces the stored one; BlueToothAdapter reads the click listener when it builds
 * each view holder.
 */
package com.obreno.salesman.ui.settings.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter< B> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {


	protected BaseRecyclerViewHolder.OnRecyclerViewItemClickListener  onItemClickListener=null;
	protected BaseRecyclerViewHolder.OnRecyclerViewItemLongClickListener onItemLongClickListener=null;



	public void setOnItemClickListener(BaseRecyclerViewHolder.OnRecyclerViewItemClickListener onClick) {
		onItemClickListener = onClick;
	}

	public void setOnItemLongClickListener(BaseRecyclerViewHolder.OnRecyclerViewItemLongClickListener onClick) {
		onItemLongClickListener = onClick;
	}

}

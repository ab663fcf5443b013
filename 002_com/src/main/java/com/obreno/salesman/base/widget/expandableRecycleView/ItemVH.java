/*
 * Base view holder for ItemAdapter; each subclass reports an integer type through getType().
 */
package com.obreno.salesman.base.widget.expandableRecycleView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemVH extends RecyclerView.ViewHolder{
    public ItemVH(View itemView) {
        super(itemView);
    }
    public abstract int getType();
}

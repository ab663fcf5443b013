// Stand-in for the pickphotos library's list adapter interface (com.valbeto.pickphotos.pickphotos.ui.ListDataSource), which the tree does not hold.
package com.valbeto.pickphotos.pickphotos.ui;

import java.util.List;

/**
 * What BaseListFragment needs from a list adapter: its rows, replacing them, appending a page,
 * and redrawing. T is the row type; VH is the adapter's view holder type, as callers name it
 * (a RecyclerView.Adapter implementing this already has getItemCount and notifyDataSetChanged).
 */
public interface ListDataSource<T, VH> {

    int getItemCount();

    /**
     * Appends a page of rows.
     */
    void add(List<T> list);

    /**
     * Replaces all rows.
     */
    void setmDatas(List<T> list);

    List<T> getmDatas();

    void notifyDataSetChanged();
}

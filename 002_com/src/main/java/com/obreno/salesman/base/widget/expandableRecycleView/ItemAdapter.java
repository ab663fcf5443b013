/*
 * Keeps an in-memory list of Item entries behind a RecyclerView adapter. Item count and view type
 * come straight from that list, so each entry's getType() picks the view type. Subclasses create
 * and bind the view holders. Adding or clearing here calls no notify method.
 */
package com.obreno.salesman.base.widget.expandableRecycleView;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemVH> {
    private ArrayList<Item> mItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }

    public Item getItem(int position) {
        return mItems.get(position);
    }

    public void addItem(Item item) {
        mItems.add(item);
    }

    public void addAll(ArrayList<Item> items) {
        mItems.addAll(items);
    }

    /**
     * Returns the backing list itself, so changes made through it change the adapter's contents.
     */
    public ArrayList<Item> getAllItem() {
        return mItems;
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * Scans the whole list and keeps the last entry whose type and id both match; returns null
     * when none match.
     */
    public Item getItem(int type, int id) {
        Item tempItem = null;
        for (int i = 0; i < mItems.size(); i ++) {
            Item item = mItems.get(i);
            if (item.getType() == type && item.id == id) {
                tempItem = item;
            }
        }

        return tempItem;
    }

}

package com.obreno.salesman.base.widget.expandableRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of an expandable list: the rows shown are the added items plus, under each open item,
 * its sub items. toggle() opens or closes a group; the caller then refreshes the list.
 */
public abstract class ExpandableItemAdapter extends ItemAdapter {

    /**
     * Adds a row; when it is open, its sub items are listed under it.
     */
    @Override
    public void addItem(Item item) {
        super.addItem(item);
        if (item.isExpand) {
            super.addAll(visibleSubItems(item));
        }
    }

    /**
     * 展开或收起分组
     */
    public void toggle(Item item) {
        ArrayList<Item> items = getAllItem();
        int index = items.indexOf(item);
        if (item.isExpand) {
            item.isExpand = false;
            if (index >= 0) {
                removeSubItems(items, item);
            }
        } else {
            item.isExpand = true;
            if (index >= 0) {
                items.addAll(index + 1, visibleSubItems(item));
            }
        }
    }

    /**
     * Sub items of an open item, each followed by its own sub items when it is open too.
     */
    private ArrayList<Item> visibleSubItems(Item item) {
        ArrayList<Item> result = new ArrayList<>();
        List<Item> subItems = item.getSubItems();
        for (int i = 0; i < subItems.size(); i++) {
            Item sub = subItems.get(i);
            result.add(sub);
            if (sub.isExpand) {
                result.addAll(visibleSubItems(sub));
            }
        }
        return result;
    }

    private void removeSubItems(ArrayList<Item> items, Item item) {
        List<Item> subItems = item.getSubItems();
        for (int i = 0; i < subItems.size(); i++) {
            Item sub = subItems.get(i);
            if (sub.isExpand) {
                removeSubItems(items, sub);
            }
            items.remove(sub);
        }
    }
}

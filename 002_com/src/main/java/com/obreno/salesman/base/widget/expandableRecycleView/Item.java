package com.obreno.salesman.base.widget.expandableRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One row of an expandable list: a group or a child, told apart by getType(), which is also the
 * row's view type. A group holds its children (sub items) and whether it is open (isExpand).
 */
public abstract class Item {
    private static final AtomicInteger NEXT_UNIQUE_ID = new AtomicInteger(1);

    public int id;
    public String code;
    public String title;
    /** Open group: its sub items are listed under it. */
    public boolean isExpand;
    /** Index of the row among its parent's rows, set by the caller. */
    public int position;
    /** Index of the group in the caller's full list, set by the caller. */
    public int positionInList;
    /** Number given to each item when it is made. */
    public int uniqueId = NEXT_UNIQUE_ID.getAndIncrement();
    /** uniqueId of the group the item was added to, 0 for a top row. */
    public int parentUniqueId;
    private final List<Item> subItems = new ArrayList<>();

    /**
     * The row's kind; used as the adapter's view type.
     */
    public abstract int getType();

    public void addSubItem(Item item) {
        item.parentUniqueId = uniqueId;
        subItems.add(item);
    }

    public List<Item> getSubItems() {
        return subItems;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", code=" + code + ", title=" + title + "}";
    }
}

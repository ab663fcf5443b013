package com.obreno.salesman.base.view;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the current group header row (for example the letter row of an A–Z list) pinned at the
 * top of a RecyclerView while its group scrolls under it; the next header pushes it up and
 * takes its place. Header rows are the view types registered with registerTypePinnedHeader.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Says whether the row at adapterPosition, of a registered view type, is pinned.
     */
    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }

    private final SparseArray<PinnedHeaderCreator> typePinnedHeaderFactories = new SparseArray<>();
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder pinnedHeaderHolder;
    private int pinnedHeaderPosition = -1;
    private int pinnedHeaderTop;
    /** Drops the pinned header when the list data changes, so it is bound again. */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            reset();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            reset();
        }
    };

    /**
     * Rows of itemType are pinned headers when creator answers true for them.
     */
    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        typePinnedHeaderFactories.put(itemType, creator);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        createPinnedHeader(parent);
        if (pinnedHeaderHolder == null) {
            return;
        }
        View header = pinnedHeaderHolder.itemView;
        int headerHeight = header.getHeight();
        int top = parent.getPaddingTop();
        pinnedHeaderTop = top;
        // The next header row below pushes the pinned one up as it reaches it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position <= pinnedHeaderPosition || !isPinnedHeader(parent, position)) {
                continue;
            }
            int childTop = child.getTop();
            if (childTop < top + headerHeight) {
                pinnedHeaderTop = Math.min(top, childTop - headerHeight);
            }
            break;
        }
        int saveCount = c.save();
        c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        c.translate(parent.getPaddingLeft(), pinnedHeaderTop);
        header.draw(c);
        c.restoreToCount(saveCount);
    }

    private void createPinnedHeader(RecyclerView parent) {
        updateAdapter(parent.getAdapter());
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter == null || !(layoutManager instanceof LinearLayoutManager) || parent.getChildCount() == 0) {
            pinnedHeaderHolder = null;
            pinnedHeaderPosition = -1;
            return;
        }
        int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int headerPosition = -1;
        for (int i = firstVisible; i >= 0; i--) {
            if (isPinnedHeader(parent, i)) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            pinnedHeaderHolder = null;
            pinnedHeaderPosition = -1;
            return;
        }
        if (headerPosition == pinnedHeaderPosition && pinnedHeaderHolder != null) {
            return;
        }
        pinnedHeaderPosition = headerPosition;
        int type = adapter.getItemViewType(headerPosition);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, type);
        adapter.bindViewHolder(holder, headerPosition);
        View header = holder.itemView;
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int heightSpec;
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        pinnedHeaderHolder = holder;
    }

    private boolean isPinnedHeader(RecyclerView parent, int position) {
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = typePinnedHeaderFactories.get(adapter.getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    private void updateAdapter(RecyclerView.Adapter newAdapter) {
        if (adapter == newAdapter) {
            return;
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter = newAdapter;
        reset();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    private void reset() {
        pinnedHeaderHolder = null;
        pinnedHeaderPosition = -1;
    }
}

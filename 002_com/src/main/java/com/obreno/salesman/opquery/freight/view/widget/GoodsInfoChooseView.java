/*
 * Shows a string array as a grid of text labels where one label is highlighted at a time; a tap
 * moves the highlight and reports the tapped position to OnChooseListener. setSpanCount builds the
 * layout manager, padding and spacing, and setData falls back to three columns if it was not
 * called first.
 */
package com.obreno.salesman.opquery.freight.view.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.view.GridSpacingItemDecoration;
import com.obreno.salesman.opquery.R;

import java.util.Arrays;

public class GoodsInfoChooseView extends RecyclerView {

    private GridLayoutManager gridLayoutManager;
    OnChooseListener onChooseListener;
    View goodsTypeSelectedView;

    public GoodsInfoChooseView(Context context) {
        this(context, null);
    }

    public GoodsInfoChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsInfoChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call adds another GridSpacingItemDecoration on top of any earlier one. Padding is 20dp
     * on the left, none on top, and 10dp on the right and bottom.
     */
    public void setSpanCount(int spanCount) {
        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(gridLayoutManager);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_20);
        int margin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        setPadding(padding, 0, margin, margin);
        addItemDecoration(new GridSpacingItemDecoration(spanCount, margin, false));
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    public void setData(String[] data, int selectedPosition) {
        if (gridLayoutManager == null) {
            setSpanCount(3);
        }
        setAdapter(new CommonAdapter<String>(getContext(), R.layout.grid_item_bottom_sheet, Arrays.asList(data)) {
            @Override
            public void convert(BaseViewHolder holder, String s, int position) {
                TextView tvBottom = (TextView) holder.getView(R.id.tv_bottom);
                tvBottom.setText(s);
                // selectedPosition only sets the first highlight; a value matching no position
                // leaves nothing selected. goodsTypeSelectedView follows whichever label is
                // highlighted.
                tvBottom.setSelected(selectedPosition == position);
                if (tvBottom.isSelected()) {
                    goodsTypeSelectedView = tvBottom;
                }
                // Clearing the previous label first means that tapping the selected label sets it
                // false and then toggles it back to true, so it stays selected. Tapping another
                // label turns it from false to true. The listener fires on every tap.
                tvBottom.setOnClickListener(v -> {
                    if (goodsTypeSelectedView != null) {
                        goodsTypeSelectedView.setSelected(false);
                    }
                    v.setSelected(!v.isSelected());
                    if (onChooseListener != null) {
                        onChooseListener.onChoose(position);
                    }
                    goodsTypeSelectedView = v;
                });

            }
        });
    }

    public interface OnChooseListener {
        void onChoose(int position);
    }
}

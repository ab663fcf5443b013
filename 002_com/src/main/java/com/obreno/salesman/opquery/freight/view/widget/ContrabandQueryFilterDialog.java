/*
 * Drop-down filter panel for the contraband query with three choices: a type group (all, disable,
 * limit), a carriage group (all, land, air) and a grid of goods types. Each selection is held as
 * an index field. Clicking a choice first clears the view marked by the current index through
 * resetTextView, then marks the new one and stores its index. The grid re-binds on each item click
 * to move its highlight. Reset returns all three indices to 0, and ok reports them through
 * OnContrabandListener and dismisses the panel.
 */
package com.obreno.salesman.opquery.freight.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.freight.model.ContrabandTypeModel;

import java.util.List;

public class ContrabandQueryFilterDialog extends PopupWindow implements View.OnClickListener {


    private final TextView tvAll;
    private final TextView tvDisable;
    private final TextView tvLimit;
    private final TextView tvAll_carriage;
    private final TextView tvAir_carriage;
    private final TextView tvLand_carriage;
    private CommonAdapter adapter;
    OnContrabandListener onContrabandListener;

    /**
     * Builds the panel with the given starting indices and shows it below the anchor.
     */
    public static ContrabandQueryFilterDialog show(Context context, View anchor, List<ContrabandTypeModel> typeModels, int selectTypePoi, int selectCarriageTypePoi, int selectGoodsTypePoi, OnContrabandListener onContrabandListener) {
        ContrabandQueryFilterDialog popupWindow = new ContrabandQueryFilterDialog(context, typeModels, selectTypePoi,selectCarriageTypePoi, selectGoodsTypePoi, onContrabandListener);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height becomes the distance from the anchor's visible bottom to the
        // screen bottom. For example, a 1920 px screen and an anchor ending at 300 px give 1620
        // px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleRect = new Rect();
            anchor.getGlobalVisibleRect(visibleRect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleRect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Type index: 0 all, 1 disable, 2 limit.
     */
    private int selectTypePoi;
    /**
     * Position of the selected goods type within typeModels.
     */
    private int selectGoodsTypePoi;
    /**
     * Carriage index: 0 all, 1 land, 2 air. The air view sets 2 and the land view sets 1, not
     * their order on screen.
     */
    private int selectCarriageTypePoi;
    private List<ContrabandTypeModel> typeModels;

    private ContrabandQueryFilterDialog(Context context, List<ContrabandTypeModel> typeModels, int selectTypePoi, int selectCarriageTypePoi, int selectGoodsTypePoi, OnContrabandListener onContrabandListener) {
        // -2 is WRAP_CONTENT, the height used until showAsDropDown sets one.
        super(View.inflate(context, R.layout.pop_contraband_filter, null), ViewGroup.LayoutParams.MATCH_PARENT, -2);
        this.onContrabandListener = onContrabandListener;
        this.typeModels = typeModels;
        this.selectTypePoi = selectTypePoi;
        this.selectGoodsTypePoi = selectGoodsTypePoi;
        this.selectCarriageTypePoi = selectCarriageTypePoi;
        // A background together with outside-touchable lets a touch outside the panel dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        tvAll = (TextView) getContentView().findViewById(R.id.tv_all);
        tvDisable = (TextView) getContentView().findViewById(R.id.tv_disable);
        tvLimit = (TextView) getContentView().findViewById(R.id.tv_limit);
        tvAll.setOnClickListener(this);
        tvDisable.setOnClickListener(this);
        tvLimit.setOnClickListener(this);

        tvAll_carriage = (TextView) getContentView().findViewById(R.id.tv_aviation_all);
        tvAir_carriage = (TextView) getContentView().findViewById(R.id.tv_aviation_air);
        tvLand_carriage = (TextView) getContentView().findViewById(R.id.tv_aviation_land);

        tvAll_carriage.setOnClickListener(this);
        tvAir_carriage.setOnClickListener(this);
        tvLand_carriage.setOnClickListener(this);



        getContentView().findViewById(R.id.tv_reset).setOnClickListener(v -> {
            // Clears the highlights of the current choices before the indices change, because
            // resetTextView finds the view to clear from the current index.
            resetTextView(0);
            resetTextView(1);

            this.selectCarriageTypePoi = 0;
            this.selectGoodsTypePoi = 0;
            this.selectTypePoi = 0;
            // Marks the "all" entries again, and notifyDataSetChanged moves the grid highlight
            // back to position 0.
            onClick(tvAll);
            onClick(tvAll_carriage);
            adapter.notifyDataSetChanged();
        });

        getContentView().findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Reports the indices as they stand, in the order type, carriage, goods, then closes
            // the panel.
            onContrabandListener.onResult(this.selectTypePoi, this.selectCarriageTypePoi , this.selectGoodsTypePoi);
            dismiss();
        });
        TextView targetTextView = null;
        // Applies the starting indices. A value outside 0 to 2 leaves the target null; onClick
        // then returns and no view in that group is highlighted.
        if (selectTypePoi == 0) {
            targetTextView = tvAll;
        } else if (selectTypePoi == 1) {
            targetTextView = tvDisable;
        } else if (selectTypePoi == 2) {
            targetTextView = tvLimit;
        }
        onClick(targetTextView);

        TextView targetCarriageTypeView = null;

        if(selectCarriageTypePoi == 0){
            targetCarriageTypeView = tvAll_carriage;
        }else if(selectCarriageTypePoi == 1){
            targetCarriageTypeView = tvLand_carriage;
        }else if(selectCarriageTypePoi == 2){
            targetCarriageTypeView = tvAir_carriage;
        }

        onClick(targetCarriageTypeView);

        // The grid is built last, after the starting goods index has been stored. The reset button
        // needs this adapter.
        setAdapter(context);
    }

    private void setAdapter(Context context) {
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.grid_view);
        // Three columns; a type name longer than five characters spans two of them. For example, a
        // six-character name fills two of the three cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return typeModels.get(position).typeName.length() > 5 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = (CommonAdapter) new CommonAdapter<ContrabandTypeModel>(context, R.layout.grid_item_bottom_sheet, typeModels) {
            @Override
            public void convert(BaseViewHolder holder, ContrabandTypeModel o, int position) {
                // Every item gets bottom padding. All items but the last also get right padding,
                // which forms the gap between columns.
                holder.itemView.setPadding(0, 0, position == getItemCount() - 1 ? 0 : padding, padding);
                TextView tvView = (TextView) holder.getView(R.id.tv_bottom);
                // An item is highlighted only when its position equals selectGoodsTypePoi.
                tvView.setSelected(selectGoodsTypePoi == position);
                holder.setText2(R.id.tv_bottom, o.typeName);
                if (tvView.isSelected()) {
                    tvView.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    tvView.setTextColor(context.getResources().getColor(R.color.FF5b6687));
                }
            }
        }.setOnItemClickListener((adapter, v, position1, id) -> {
            // Stores the new position and re-binds every item, so the previous item loses its
            // highlight.
            selectGoodsTypePoi = position1;
            this.adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Null arrives when a starting index has no matching view.
        if (view == null) {
            return;
        }
        // resetTextView must run before the index is updated, since it locates the view to clear
        // from the old index.
        if (view.getId() == R.id.tv_all || view.getId() == R.id.tv_disable || view.getId() == R.id.tv_limit) {
            resetTextView(0);
        }

        if (view.getId() == R.id.tv_aviation_all || view.getId() == R.id.tv_aviation_air || view.getId() == R.id.tv_aviation_land) {
            resetTextView(1);
        }

        if (view.getId() == R.id.tv_all) {
            tvAll.setTextColor(Color.WHITE);
            tvAll.setSelected(true);
            selectTypePoi = 0;
        } else if (view.getId() == R.id.tv_disable) {
            tvDisable.setTextColor(Color.WHITE);
            tvDisable.setSelected(true);
            selectTypePoi = 1;
        } else if (view.getId() == R.id.tv_limit) {
            tvLimit.setTextColor(Color.WHITE);
            tvLimit.setSelected(true);
            selectTypePoi = 2;
        } else if (view.getId() == R.id.tv_aviation_all) {
            tvAll_carriage.setTextColor(Color.WHITE);
            tvAll_carriage.setSelected(true);
            selectCarriageTypePoi = 0;
        } else if (view.getId() == R.id.tv_aviation_air) {
            tvAir_carriage.setTextColor(Color.WHITE);
            tvAir_carriage.setSelected(true);
            selectCarriageTypePoi = 2;
        } else if (view.getId() == R.id.tv_aviation_land) {
            tvLand_carriage.setTextColor(Color.WHITE);
            tvLand_carriage.setSelected(true);
            selectCarriageTypePoi = 1;
        }
    }

    private void resetTextView(int type) {
        if(type == 1){
            TextView textView = getAviationSelectedTextView();
            textView.setTextColor(getContentView().getResources().getColor(R.color.FF5b6687));
            textView.setSelected(false);
        }else{
            TextView textView = getSelectedTextView();
            textView.setTextColor(getContentView().getResources().getColor(R.color.FF5b6687));
            textView.setSelected(false);
        }
    }

    private TextView getSelectedTextView() {
        // Any index other than 0 or 1 maps to tvLimit.
        return selectTypePoi == 0 ? tvAll : selectTypePoi == 1 ? tvDisable : tvLimit;
    }

    private TextView getAviationSelectedTextView() {
        // Any index other than 0 or 1 maps to the air view.
        return selectCarriageTypePoi == 0 ? tvAll_carriage : selectCarriageTypePoi == 1 ? tvLand_carriage : tvAir_carriage;
    }

    public interface OnContrabandListener {
        /**
         * poi is the type index, carriage is the carriage index and goodsPoi is the position in
         * the goods type list.
         */
        void onResult(int poi, int carriage, int goodsPoi);
    }
}

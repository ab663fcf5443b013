package com.obreno.salesman.opquery.freight.view.Adapter;

import android.content.Context;

import com.obreno.salesman.opquery.R;
import com.obreno.salesman.protocol.entity.IArea;
import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;

import java.util.List;

/**
 * Grid cells of the distribution scope: one place name each.
 */
public class DistributionScopeAdapter extends CommonAdapter<IArea> {

    public DistributionScopeAdapter(Context context, List<IArea> list) {
        super(context, R.layout.grid_item_bottom_sheet, list);
    }

    @Override
    public void convert(BaseViewHolder holder, IArea area, int position) {
        holder.setText2(R.id.tv_bottom, area.getNativeName());
    }
}

package com.obreno.salesman.ui.network.view.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.CyclePackAllocationBillCode;

import java.util.List;

/**
 * Scan list of the cycle-pack allocation screen: the code column shows the transfer code, one more
 * column the package count entered for it, and the last column the upload state.
 */
public class CyclePackAllocationScanAdapter extends BaseScanAdapter {

    @SuppressWarnings("unchecked")
    public CyclePackAllocationScanAdapter(Context context, List<CyclePackAllocationBillCode> datas, int layoutId) {
        super(context, (List<BaseScanBean>) (List<? extends BaseScanBean>) datas, layoutId);
    }

    @Override
    public void convert(Viewholder holder, BaseScanBean item, int position) {
        super.convert(holder, item, position);
        TextView tvPackNum = holder.itemView.findViewById(R.id.tv_pack_num);
        if (tvPackNum != null && item instanceof CyclePackAllocationBillCode) {
            String quantity = ((CyclePackAllocationBillCode) item).getPackageQuantity();
            tvPackNum.setText(quantity == null ? "" : quantity);
        }
    }
}

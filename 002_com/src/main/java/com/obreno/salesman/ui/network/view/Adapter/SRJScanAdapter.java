package com.obreno.salesman.ui.network.view.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.SRJScanBillCode;

import java.util.List;

/**
 * Scan list of the SRJ (receive into package) screen: the other column shows the weight entered or read from the scale
 * for each row (empty when none was given).
 */
public class SRJScanAdapter extends BaseScanAdapter {

    public SRJScanAdapter(Context context, List<BaseScanBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void setOtherTextViewData(TextView textView, BaseScanBean item, int position) {
        String weight = item instanceof SRJScanBillCode ? ((SRJScanBillCode) item).getWeight() : null;
        textView.setText(weight == null ? "" : weight);
        textView.setTextColor(0xFF333333);
    }
}

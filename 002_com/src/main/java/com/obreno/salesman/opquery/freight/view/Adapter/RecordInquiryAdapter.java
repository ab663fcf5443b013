/*
 * Binds each record model into one row of the item_record_inquiry layout, showing status, type,
 * archive date, deadline and volume. Each line is label plus value text in two tones. getStatus
 * turns the status code into a display label, and date strings are cut at their first space.
 * buildText joins each label and value into styled HTML for the holder.
 */
package com.obreno.salesman.opquery.freight.view.Adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.freight.model.ProblemExpressModel;

import java.util.List;

public class RecordInquiryAdapter extends CommonAdapter<ProblemExpressModel> {

    public RecordInquiryAdapter(Context context, List<ProblemExpressModel> mDatas) {
        super(context, R.layout.item_record_inquiry, mDatas);
    }

    @Override
    public void convert(BaseViewHolder holder, ProblemExpressModel model, int position) {
        holder.setText2(R.id.tv_status, buildText("备案状态：",getStatus(model.getRecordStatus())));
        holder.setText2(R.id.tv_type, buildText("备案类型：",model.getRecordAlias()));
        String subBeginDate = model.getArchiveDate();
        // Keeps only the part before the first space, so "day time" becomes "day". Empty strings
        // and strings without a space are shown as they are.
        if (!TextUtils.isEmpty(subBeginDate) && subBeginDate.contains(" ")) {
            subBeginDate = subBeginDate.substring(0, subBeginDate.indexOf(" "));
        }
        holder.setText2(R.id.tv_date, buildText("归档日期：",subBeginDate));
        String subEndDate = model.getRecordDeadline();
        if (!TextUtils.isEmpty(subEndDate) && subEndDate.contains(" ")) {
            subEndDate = subEndDate.substring(0, subEndDate.indexOf(" "));
        }
        holder.setText2(R.id.tv_end_date, buildText("截止日期：",subEndDate));
        holder.setText2(R.id.tv_size, buildText("长宽高：",model.getVolume()));
    }

    /**
     * Maps the codes "1" to "4" to their display labels. Any other code is returned unchanged as
     * the label.
     */
    String getStatus(String status) {
        String strStatus = status;
        switch (status) {
            case "1" :
                strStatus = "未审核";
                break;
            case "2" :
                strStatus = "审核中";
                break;
            case "3" :
                strStatus = "已归档";
                break;
            case "4" :
                strStatus = "已驳回";
                break;
        }
        return strStatus;
    }

    /**
     * The label is drawn in grey (#818181) and the value in dark grey (#333333). Html.fromHtml
     * turns the font tags into styled spans.
     */
    CharSequence buildText(String text1, String text2) {
        return Html.fromHtml(String.format("<font color='#818181'>%s</font><font color='#333333'>%s</font>", text1, text2));
    }

}

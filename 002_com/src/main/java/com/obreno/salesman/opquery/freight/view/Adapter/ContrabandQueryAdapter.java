package com.obreno.salesman.opquery.freight.view.Adapter;

import android.content.Context;
import android.text.TextUtils;

import com.obreno.salesman.opquery.freight.model.ContrabandModel;
import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;

import java.util.List;

/**
 * Rows of the contraband list: the goods name, then its category, limit (禁寄 / 限寄), carriage
 * (陆运 / 航空) and handling note.
 */
public class ContrabandQueryAdapter extends CommonAdapter<ContrabandModel> {

    public ContrabandQueryAdapter(Context context, List<ContrabandModel> list) {
        super(context, android.R.layout.simple_list_item_2, list);
    }

    @Override
    public void convert(BaseViewHolder holder, ContrabandModel model, int position) {
        holder.setText2(android.R.id.text1, model.getGoodsName());
        StringBuilder sb = new StringBuilder();
        sb.append("类别：").append(wrap(model.getTypeName()));
        sb.append("  限制：").append(model.getLimitType() == 1 ? "禁寄" : model.getLimitType() == 2 ? "限寄" : "--");
        sb.append("  运输：").append(model.getTransportType() == 1 ? "陆运" : model.getTransportType() == 2 ? "航空" : "全部");
        if (!TextUtils.isEmpty(model.getLimitExplain())) {
            sb.append("\n说明：").append(model.getLimitExplain());
        }
        holder.setText2(android.R.id.text2, sb.toString());
    }

    private static String wrap(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }
}

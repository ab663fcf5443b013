package com.obreno.salesman.opquery.v2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.obreno.salesman.opquery.v2.model.SearchModel;
import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;

import java.util.List;

/**
 * Rows of the address search: each hit's full name with the keyword shown in red. A tap goes to
 * the item click listener with the row's position.
 */
public class SearchAdapter extends CommonAdapter<SearchModel> {
    private final String keyword;

    public SearchAdapter(Context context, List<SearchModel> list, String keyword) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.keyword = keyword;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchModel model, int position) {
        String label = model.getLabel();
        SpannableString text = new SpannableString(label);
        int start = TextUtils.isEmpty(keyword) ? -1 : label.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.RED), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView textView = (TextView) holder.getView(android.R.id.text1);
        textView.setText(text);
        textView.setTextSize(14);
    }
}

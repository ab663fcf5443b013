/*
 * Shows a grid of query entries split into sections: items with no query type and a resId of 0
 * become section titles built in code, and the rest use grid_item2 with an icon, a label and a
 * count badge. getItemViewType picks the type from the item, onCreateViewHolder builds the
 * matching view, and convert fills it, relying on the title view's child order.
 */
package com.obreno.salesman.ui.task.view.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.ui.task.model.InfieldOfflineQueryItem;

import java.util.List;

public class InfieldOfflineHistoryQueryAdapter extends CommonAdapter<InfieldOfflineQueryItem> {

    final int TYPE_NORMAL = 0;

    final int TYPE_TITLE = 1;


    public InfieldOfflineHistoryQueryAdapter(Context context, List<InfieldOfflineQueryItem> datas) {
        super(context, R.layout.grid_item2, datas);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout-based holder from the parent only fits normal items, so title rows need the
        // view built in code.
        if (viewType == TYPE_TITLE) {
            return createTitleView();
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Builds a vertical LinearLayout whose child 0 is an 8dp divider and child 1 the title
     * TextView. convert reads the children by these indexes, so reordering the addView calls
     * breaks title binding.
     */
    private BaseViewHolder createTitleView() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int dp4 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        linearLayout.setPadding(0, dp4, 0, 0);
        View line = new View(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        line.setLayoutParams(layoutParams);
        line.setBackgroundResource(R.color.fenge);
        linearLayout.addView(line);
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#3C3C3C"));
        textView.setTextSize(17);
        int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        textView.setPadding(padding, padding, padding, dp4);
        linearLayout.addView(textView);
        return new BaseViewHolder(linearLayout);
    }

    /**
     * An item counts as a title only when both conditions hold. An item with a null queryType but
     * a nonzero resId is still drawn as a normal cell.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas.get(position).queryType == null && mDatas.get(position).resId == 0) {
            return TYPE_TITLE;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void convert(BaseViewHolder holder, InfieldOfflineQueryItem o, int position) {
        if (getItemViewType(position) == TYPE_TITLE) {
            ViewGroup parent = (ViewGroup) holder.itemView;
            // A title in the first row hides its divider so the list does not open with a gap bar,
            // while later titles keep it to separate sections.
            if (position == 0) {
                parent.getChildAt(0).setVisibility(View.GONE);
            } else {
                parent.getChildAt(0).setVisibility(View.VISIBLE);
            }
            TextView tvTitle = (TextView) parent.getChildAt(1);
            tvTitle.setText(o.text);
            return;
        }
        ImageView iv = holder.getView(R.id.im_img);
        Drawable drawable = AppCompatResources.getDrawable(holder.itemView.getContext(), o.resId);
        iv.setImageDrawable(drawable);
        holder.setText(R.id.tv_text, o.text);
        // Counts above 999 are capped in the badge: 42 shows "42" and 1500 shows "999+". Zero or
        // negative counts hide the badge, which also clears a badge left on a recycled row.
        if (o.num > 0) {
            String numStr = String.valueOf(o.num);
            if (o.num > 999) {
                numStr = "999+";
            }
            if (o.num > 0) {
                holder.setVisibility(R.id.tv_badge, View.VISIBLE);
                holder.setText(R.id.tv_badge, numStr);
            } else {
                holder.setVisibility(R.id.tv_badge, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.tv_badge, View.GONE);
        }
    }
}

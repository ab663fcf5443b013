/*
 * Lays out home-screen modules as grid cells with section titles mixed in. A Module with a null
 * clazz and a resId of 0 is treated as a title. onCreateViewHolder builds title views in code and
 * leaves grid_item2 cells to CommonAdapter, and convert fills either kind. setOfflineCount updates
 * the badge number of the last module and redraws the whole list.
 */
package com.obreno.salesman.ui.main.view.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.ui.main.model.Module;

import java.util.List;

public class InfieldMainAdapter extends CommonAdapter<Module> {
    public InfieldMainAdapter(Context aContext, List<Module> aDatas) {
        super(aContext, R.layout.grid_item2, aDatas);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return createTitleView();
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * The title holder is a vertical LinearLayout whose child 0 is an 8dp divider and whose child
     * 1 is the TextView; convert finds both by index, so this order must stay.
     */
    private BaseViewHolder createTitleView() {
        LinearLayout viewGroup = new LinearLayout(mContext);
        viewGroup.setOrientation(LinearLayout.VERTICAL);
        int dp4 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        viewGroup.setPadding(0, dp4, 0, 0);

        int dp8 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        View divider = new View(mContext);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp8));
        divider.setBackgroundResource(R.color.fenge);
        viewGroup.addView(divider);

        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.parseColor("#171920"));
        textView.setTextSize(17);
        int dp16 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        textView.setPadding(dp16, dp16, dp16, dp4);
        viewGroup.addView(textView);

        return new BaseViewHolder(viewGroup);
    }

    /**
     * These are the values returned by getItemViewType; any module with a non-null clazz or a
     * non-zero resId counts as TYPE_NORMAL.
     */
    final int TYPE_NORMAL = 0, TYPE_TITLE = 1;

    @Override
    public int getItemViewType(int position) {
        if (mDatas.get(position).clazz == null && mDatas.get(position).resId == 0) {
            //title view
            return TYPE_TITLE;
        } else {
            //normal view
            return TYPE_NORMAL;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Module item, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_TITLE) {
            ViewGroup view = (ViewGroup) holder.itemView;
            // The first row has nothing above it, so its divider is hidden; later titles show the
            // divider to separate sections.
            if (position == 0) {
                view.getChildAt(0).setVisibility(View.GONE);
            } else {
                view.getChildAt(0).setVisibility(View.VISIBLE);
            }
            TextView textView = (TextView) view.getChildAt(1);
            textView.setText(item.name);
        } else {
            ImageView imageView = holder.getView(R.id.im_img);
            // AppCompatResources resolves the icon from resId, which lets vector drawables load on
            // older platform versions.
            imageView.setImageDrawable(AppCompatResources.getDrawable(holder.itemView.getContext(), item.resId));
            holder.setText2(R.id.tv_text, item.name);
            // Badge text is capped: num 42 shows "42", num 1500 shows "999+", and zero or a
            // negative number hides the badge.
            if (item.num > 0) {
                String msg = String.valueOf(item.num);
                if (item.num > 999) {
                    msg = "999+";
                }
                if (item.num > 0) {
                    holder.setVisibility2(R.id.tv_badge, View.VISIBLE);
                    holder.setText2(R.id.tv_badge, msg);
                } else {
                    holder.setVisibility2(R.id.tv_badge, View.GONE);
                }
            } else {
                holder.setVisibility2(R.id.tv_badge, View.GONE);
            }
        }
    }

    public void setOfflineCount(long count) {
        // Assumes the offline module is the last entry. The long count is narrowed to int, and the
        // whole list is redrawn rather than one item.
        Module item = get(getItemCount() - 1);
        item.num = (int) count;
        notifyDataSetChanged();
    }
}

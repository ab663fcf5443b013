/*
 * Shows a grid of InfieldQueryItem entries in which a null entry in the data list stands for a
 * divider row. getItemViewType maps null to type 0 and anything else to type 1, onCreateViewHolder
 * builds a bare coloured strip for type 0 and inflates grid_item for type 1, and convert fills
 * only non-null items.
 */
package com.obreno.salesman.ui.main.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.ui.main.model.InfieldQueryItem;

import java.util.List;

public class InfieldHistoryQueryAdapter extends CommonAdapter<InfieldQueryItem> {
    public InfieldHistoryQueryAdapter(Context aContext, List<InfieldQueryItem> aDatas) {
        super(aContext, R.layout.grid_item, aDatas);
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas.get(position) == null) {
            return 0;//divider
        } else {
            return 1;//normal
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Divider rows get a plain View, full width and dp_10 tall, with no click listener, so
            // they never report clicks.
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.fegeline));
            int height = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(layoutParams);
            return new BaseViewHolder(view);
        } else {
            final BaseViewHolder holder = BaseViewHolder.create(mContext, parent, mLayoutId);
            // The listener is read when the holder is created, so setOnItemClickListener must be
            // called before rows are built. The callback gets a null parent, the holder's current
            // adapter position and id 0.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(null, v, holder.getAdapterPosition(), 0));
            }
            return holder;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, InfieldQueryItem item, int position) {
        if (null != item) {
            holder.itemView.setBackgroundResource(R.drawable.btn_see_selector);
            holder.setText2(R.id.tv_text, item.text);
            holder.setImageResource2(R.id.im_img, item.resId);
        }
    }
}

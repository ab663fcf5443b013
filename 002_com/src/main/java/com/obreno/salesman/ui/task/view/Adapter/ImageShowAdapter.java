/*
 * Binds each string in the list as an image source into a grid cell through Glide, and registers
 * an OnItemClickHandler that opens a preview dialog over the same list when a cell is clicked.
 */
package com.obreno.salesman.ui.task.view.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;

import java.util.List;

public class ImageShowAdapter extends CommonAdapter<String> {

    private Context mContext;

    public ImageShowAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_imageshow, datas);
        this.mContext = context;
        // The handler gets the same list reference, so preview indexes match the positions shown
        // here.
        setOnItemClickListener(new OnItemClickHandler(this, context, datas));
    }

    @Override
    public void convert(BaseViewHolder holder, String s, int position) {
        ImageView iv = holder.getView(R.id.iv);
        Glide.with(mContext).load(s).into(iv);
    }
}

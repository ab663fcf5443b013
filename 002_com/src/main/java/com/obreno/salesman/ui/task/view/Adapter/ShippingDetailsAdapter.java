/*
 * Shows shipping detail rows as label and value pairs, with two upload-status values in their own
 * colours. A row whose leftText is "img" hides both texts and shows a nested three-column grid
 * instead, filled by ImageShowAdapter from the comma-separated image sources in rightText. Divider
 * visibility is set last from the row position, after the image branch.
 */
package com.obreno.salesman.ui.task.view.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.R;
import com.obreno.salesman.ui.task.model.ShippingDetailsModel;

import java.util.Arrays;
import java.util.List;

public class ShippingDetailsAdapter extends CommonAdapter<ShippingDetailsModel> {
    private Context mContext;
    private String scanningType;

    public ShippingDetailsAdapter(Context context, List<ShippingDetailsModel> datas, String scanningType) {
        super(context, R.layout.item_shipping_details, datas);
        this.mContext = context;
        this.scanningType = scanningType;
    }

    @Override
    public void convert(BaseViewHolder holder, ShippingDetailsModel model, int position) {
        if (model != null) {
            View line = holder.getView(R.id.view);
            View line2 = holder.getView(R.id.view2);
            TextView tv_left = holder.getView(R.id.tv_left);
            TextView tv_right = holder.getView(R.id.tv_right);
            RecyclerView rv_imgs = holder.getView(R.id.rv_imgs);

            if (!TextUtils.isEmpty(model.leftText)) {
                tv_left.setText(model.leftText);
            } else {
                tv_left.setText("");
            }

            // A recycled holder may come from an image row where both texts were hidden, so they
            // are shown again before binding.
            if (tv_left.getVisibility() == View.GONE) {
                tv_left.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.VISIBLE);
            }
            // The status is matched against the localized strings, so rightText must hold the
            // exact resource text. For example, the not_uploaded text is drawn in the e73132
            // colour, and any other value in #626b7b.
            if (mContext.getString(R.string.uploaded_successfully).equals(model.rightText)) {
                tv_right.setText(mContext.getString(R.string.uploaded_successfully));
                tv_right.setTextColor(mContext.getResources().getColor(R.color.ff4070ff));
            } else if (mContext.getString(R.string.not_uploaded).equals(model.rightText)) {
                tv_right.setText(mContext.getString(R.string.not_uploaded));
                tv_right.setTextColor(mContext.getResources().getColor(R.color.e73132));
            } else {
                tv_right.setTextColor(Color.parseColor("#626b7b"));
                if (!TextUtils.isEmpty(model.rightText)) {
                    tv_right.setText(model.rightText);
                } else {
                    tv_right.setText("");
                }
            }

            if ("img".equals(model.leftText)){
                try {
                    // Splitting "a.jpg,b.jpg" gives two cells. A null rightText throws here, and
                    // the catch hides the whole row content, the grid included.
                    List<String> data = Arrays.asList((model.rightText).split(","));
                    ImageShowAdapter imageShowAdapter = new ImageShowAdapter(mContext, data);
                    GridLayoutManager gridLayoutManager3 = new GridLayoutManager(mContext, 3);
                    gridLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_imgs.setLayoutManager(gridLayoutManager3);
                    rv_imgs.setAdapter(imageShowAdapter);
                    rv_imgs.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                }catch (Exception e){
                    rv_imgs.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    tv_left.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                }
            }else {
                // The grid is hidden on rows that are not image rows, so a recycled holder does
                // not keep images from an earlier image row.
                rv_imgs.setVisibility(View.GONE);
            }


            // This runs after the image branch, so one divider shows again on image rows too:
            // line2 at position 0, and line everywhere else.
            if (position == 0) {
                line.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
            }
        }
    }
}

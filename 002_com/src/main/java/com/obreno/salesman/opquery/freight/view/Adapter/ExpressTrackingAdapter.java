package com.obreno.salesman.opquery.freight.view.Adapter;

import android.content.Context;
import android.text.TextUtils;

import com.obreno.salesman.opquery.freight.model.ExpressTrackingModel;
import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;

import java.util.List;

/**
 * Tracking lines of a waybill: what happened, then when and which scan. A line that has pictures
 * ends with "查看图片"; tapping it asks the listener to show them.
 */
public class ExpressTrackingAdapter extends CommonAdapter<ExpressTrackingModel> {

    private OnReviewImageClickListener onReviewImageClickListener;

    public ExpressTrackingAdapter(Context context, List<ExpressTrackingModel> list) {
        super(context, android.R.layout.simple_list_item_2, list);
    }

    /** Drops all lines and redraws. */
    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnReviewImageClickListener(OnReviewImageClickListener onReviewImageClickListener) {
        this.onReviewImageClickListener = onReviewImageClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, ExpressTrackingModel model, int position) {
        boolean hasImages = !TextUtils.isEmpty(model.abnormalImages) || !TextUtils.isEmpty(model.sigPicUrl)
                || !TextUtils.isEmpty(model.electronicSignaturePicUrl);
        holder.setText2(android.R.id.text1, model.waybillTrackingContent);
        String time = model.scanTime + (TextUtils.isEmpty(model.scanTypeName) ? "" : "  " + model.scanTypeName);
        holder.setText2(android.R.id.text2, hasImages ? time + "  查看图片" : time);
        holder.itemView.setOnClickListener(hasImages ? v -> {
            if (onReviewImageClickListener != null) {
                onReviewImageClickListener.onReview(model.waybillNo, model.scanTime, model.scanByCode, model.imgType);
            }
        } : null);
    }

    /**
     * Asked to show the pictures of a tracking line.
     */
    public interface OnReviewImageClickListener {
        /** Waybill number, scan time, scanner's code and picture type, in this order. */
        void onReview(String... args);
    }
}

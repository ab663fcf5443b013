/*
 * Binds collection address rows. The remark line is hidden when it is empty, the default tag is
 * shown only for the selected address, and the edit button opens CollectionAddressEditActivity in
 * edit mode for a result, passing the row's item.
 */
package com.obreno.salesman.message.view.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.view.Activity.CollectionAddressActivity;
import com.obreno.salesman.message.view.Activity.CollectionAddressEditActivity;

import java.util.List;

public class CollectionAddressAdapter extends CommonAdapter<CollectionAddressScanCodo> {

    public CollectionAddressAdapter(Context context, int layoutId, List<CollectionAddressScanCodo> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(BaseViewHolder holder, CollectionAddressScanCodo item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_remark);
        // Visibility is set in both branches because recycled rows can carry the previous item's
        // state.
        if (TextUtils.isEmpty(item.getProxyRemark())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getProxyRemark());
        }

        holder.setText2(R.id.tv_address, item.getProxyAddress());
        holder.setText2(R.id.tv_phone, item.getProxyPhone());
        // The default tag's visibility is likewise set both ways, so a reused row never keeps
        // another address's tag.
        if (item.getIsSelected()) {
            holder.setVisibility2(R.id.tv_default, View.VISIBLE);
        } else {
            holder.setVisibility2(R.id.tv_default, View.GONE);
        }
        holder.setOnClickListener2(R.id.tv_edit, view -> {
            Bundle bundle = new Bundle();
            bundle.putInt(CollectionAddressEditActivity.INTENT_TYPE, CollectionAddressEditActivity.TYPE_EDIT);
            bundle.putSerializable(CollectionAddressEditActivity.INTENT_DATA, item);
            // The context must be a CollectionAddressActivity, because the result goes back to it
            // under its REQUEST_CODE; any other context type makes this cast fail.
            IntentUtils.startActivityforResultAndParms((CollectionAddressActivity) mContext, CollectionAddressEditActivity.class, CollectionAddressActivity.REQUEST_CODE, bundle);
        });
    }

}

/*
 * Binds agent point address rows. Each row shows the joined province, city, area and detailed
 * address, plus a phone and a name, and its view button opens AgentPonitDetailsActivity with the
 * row's item, the adapter's type and the host activity's toolbar title.
 */
package com.obreno.salesman.message.view.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valbeto.pickphotos.pickphotos.ui.BaseViewHolder;
import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.view.Activity.AgentPointAddressActivity;
import com.obreno.salesman.message.view.Activity.AgentPonitDetailsActivity;

import java.util.List;

public class AgentPonitAddressAdapter extends CommonAdapter<CollectionAddressScanCodo> {
    int type = 0;

    public AgentPonitAddressAdapter(Context context, int layoutId, List<CollectionAddressScanCodo> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder holder, CollectionAddressScanCodo item, int position) {
        // Null or empty parts become empty strings, so missing parts are skipped rather than
        // printed as "null".
        String address = getString(item.getProvinceName()) + getString(item.getCityName()) + getString(item.getAreaName()) + getString(item.getDetailedAddress());
        holder.setText2(R.id.tv_address, address);
        // The mobile phone is preferred; the fixed telephone is shown only when the mobile phone
        // is empty.
        if (!TextUtils.isEmpty(item.getPhone())) {
            holder.setText2(R.id.tv_phone, item.getPhone());
        } else {
            holder.setText2(R.id.tv_phone, item.getFixedTelephone());
        }
        holder.setText2(R.id.tv_name, item.getName());
        holder.setOnClickListener2(R.id.tv_view, view -> {
            Bundle bl = new Bundle();
            bl.putSerializable("details", item);
            bl.putInt("type", type);
            // The adapter must be created with an AgentPointAddressActivity as its context, since
            // this click casts mContext to read the title.
            bl.putString("title", ((AgentPointAddressActivity) mContext).getToolbarTitle());
            IntentUtils.startActivityForParms(mContext, AgentPonitDetailsActivity.class,bl);
        });
    }

    private String getString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

}

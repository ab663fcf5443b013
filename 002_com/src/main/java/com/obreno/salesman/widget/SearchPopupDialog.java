/*
 * Shows a drop-down list of address records under an anchor view and reports the one the user
 * taps. The static show method builds the popup, which installs an adapter over the caller's list
 * and a click listener, then anchors and displays it. Taps go through SearchPopupDialog$2, which
 * reads the item back from the adapter and calls the stored OnSearchItemClickListener.
 */
package com.obreno.salesman.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;

import java.util.List;

public class SearchPopupDialog extends ListPopupWindow {
    /**
     * Package-visible so that SearchPopupDialog$2 can reach it; a tap calls it directly, so the
     * caller must supply one.
     */
    final OnSearchItemClickListener onSearchItemClickListener;

    /**
     * @param anchorView 从列表的anchorView的地方弹起
     */
    public static SearchPopupDialog show(Context context, View anchorView, List<CollectionAddressScanCodo> list, OnSearchItemClickListener onSearchItemClickListener) {
        SearchPopupDialog searchPopupDialog = new SearchPopupDialog(context, list, onSearchItemClickListener);
        // The anchor is set before show so the popup has a view to position itself against.
        searchPopupDialog.setAnchorView(anchorView);
        searchPopupDialog.show();
        return searchPopupDialog;
    }

    private SearchPopupDialog(Context context, List<CollectionAddressScanCodo> list, OnSearchItemClickListener onSearchItemClickListener) {
        super(context);
        this.onSearchItemClickListener = onSearchItemClickListener;
        // The adapter keeps a reference to the caller's list and reads it on every count, item and
        // row request.
        setAdapter(context, list);
    }

    private void setAdapter(Context context, List<CollectionAddressScanCodo> list) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int i) {
                return list.get(i);
            }

            @Override
            public long getItemId(int i) {
                // Every item id is 0, so the click path relies on the position, not the id.
                return 0;
            }

            @SuppressLint("ViewHolder")
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // The recycled view passed in is ignored, and a new row is inflated on each call;
                // the SuppressLint above covers this.
                view = View.inflate(context, R.layout.item_search_popup, null);
                TextView tvAddress = view.findViewById(R.id.tv_address);
                TextView tvPhone = view.findViewById(R.id.tv_phone);
                CollectionAddressScanCodo collectionAddressScanCodo = list.get(i);
                // Each row shows the record's proxy address and proxy phone.
                tvAddress.setText(collectionAddressScanCodo.getProxyAddress());
                tvPhone.setText(collectionAddressScanCodo.getProxyPhone());
                return view;
            }
        });
        setOnItemClickListener(new SearchPopupDialog$2(this));
    }

    public interface OnSearchItemClickListener {
        void onItemClick(CollectionAddressScanCodo addressBean);
    }
}

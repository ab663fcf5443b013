/*
 * Shows a drop-down anchored to a view that lists address records by proxy address and phone, and
 * hands the tapped record to a callback. Instances come only from the static show method. The
 * constructor sets the adapter and click handler, and show then anchors the window and displays
 * it.
 */
package com.obreno.salesman.message.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;

import java.util.List;

public class SearchPopupDialog extends ListPopupWindow {
    /**
     * This is called without a null check on every item click, so it must be non-null.
     */
    final OnSearchItemClickListener onSearchItemClickListener;

    public static SearchPopupDialog show(Context context, View anchorView, List<CollectionAddressScanCodo> list, OnSearchItemClickListener onSearchItemClickListener) {
        SearchPopupDialog searchDialog = new SearchPopupDialog(context, list, onSearchItemClickListener);
        searchDialog.setAnchorView(anchorView);
        searchDialog.show();
        return searchDialog;
    }

    private SearchPopupDialog(Context context, List<CollectionAddressScanCodo> list, OnSearchItemClickListener onSearchItemClickListener) {
        super(context);
        this.onSearchItemClickListener = onSearchItemClickListener;
        setAdapter(context, list);
    }

    private void setAdapter(Context context, List<CollectionAddressScanCodo> list) {
        // The adapter reads the given list directly, so its size and order at the time of each
        // call decide what is shown.
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0, so clicks are resolved by position instead.
                return 0;
            }

            @SuppressLint("ViewHolder")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row view is inflated on each call and convertView is never reused, which
                // is what the lint suppression covers.
                View view = View.inflate(context, R.layout.item_search_popup, null);
                TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
                TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                CollectionAddressScanCodo bean = list.get(position);
                tv_address.setText(bean.getProxyAddress());
                tv_phone.setText(bean.getProxyPhone());
                return view;
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is fetched back through the list view's adapter at the clicked position
                // and cast to the record type.
                onSearchItemClickListener.onItemClick((CollectionAddressScanCodo) getListView().getAdapter().getItem(position));
            }
        });
    }

    public interface OnSearchItemClickListener {
        void onItemClick(CollectionAddressScanCodo item);
    }
}

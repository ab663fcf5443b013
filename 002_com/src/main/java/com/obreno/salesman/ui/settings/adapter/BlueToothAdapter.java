/*
 * Shows a list of Bluetooth devices as rows of name and address. onCreateViewHolder inflates one
 * row layout per holder, and onBindViewHolder fills it from the held list by position. Each holder
 * copies the click listener from the base adapter when it is built, so that listener has to be set
 * before rows are created. setAdapterData swaps in a new list and chooses between a full refresh
 * and a notice of one inserted row.
 */
package com.obreno.salesman.ui.settings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.BluetoothDeviceInfo;

import java.util.List;

public class BlueToothAdapter extends BaseRecyclerViewAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is held by reference, not copied. It may be null, which getItemCount
     * treats as zero rows.
     */
    private List<BluetoothDeviceInfo> data;

    public BlueToothAdapter(Context ctx, List<BluetoothDeviceInfo> data) {
        context = ctx;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_bluetooth_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        BluetoothDeviceInfo item = data.get(position);
        myViewHolder.bluetooth_name.setText(item.name);
        String address = item.address;
        // With an empty address the address view is left as it was.
        if (!TextUtils.isEmpty(address)) {
            myViewHolder.bluetooth_addr.setText(address);
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setAdapterData(List<BluetoothDeviceInfo> data,boolean notifyAll) {
        this.data = data;
        if(notifyAll){
            notifyDataSetChanged();
        }else{
            // With two or more items, only an insertion at index data.size() - 1 is announced. A null,
            // empty or single-item list gets a full refresh.
            if (data != null && data.size() > 1) {
                notifyItemInserted(data.size() - 1);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public BluetoothDeviceInfo getAdapterItem(int position) {
        return data.get(position);
    }

    public class MyViewHolder extends BaseRecyclerViewHolder{
        public TextView bluetooth_name;
        public TextView bluetooth_addr;

        public MyViewHolder(View view){
            super(view);

            bluetooth_name = view.findViewById(R.id.bluetooth_name);
            bluetooth_addr = view.findViewById(R.id.bluetooth_addr);
            // Takes the listener current at construction time; a listener set on the adapter later
            // does not reach this holder.
            setOnItemClickListener(BlueToothAdapter.this.onItemClickListener);
        }
    }
}

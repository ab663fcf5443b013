package com.obreno.salesman.ui.printer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obreno.salesman.R;

import java.util.List;

/**
 * Rows of the paired-device list in PrintHelper's printer picker: each row shows a bonded device's
 * name and address, and the item at a position is the BluetoothDevice itself.
 */
public class BluetoothDeviceAdapter extends BaseAdapter {

    private final Activity context;
    private final List<BluetoothDevice> devices;
    private final int layoutId;

    public BluetoothDeviceAdapter(Activity context, List<BluetoothDevice> devices, int layoutId) {
        this.context = context;
        this.devices = devices;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("MissingPermission")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = context.getLayoutInflater().inflate(layoutId, parent, false);
        }
        BluetoothDevice device = getItem(position);
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(device.getName());
        ((TextView) view.findViewById(R.id.tv_device_address)).setText(device.getAddress());
        return view;
    }
}

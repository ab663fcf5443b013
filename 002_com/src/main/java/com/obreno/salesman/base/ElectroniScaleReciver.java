package com.obreno.salesman.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the system's Bluetooth broadcasts (adapter on and off, discovery, devices found,
 * connections) into calls on the listener of the Bluetooth settings screen.
 */
public class ElectroniScaleReciver extends BroadcastReceiver {
    private OnBluetoohConnectListener onBluetoohConnectListener;

    /** What the Bluetooth screen hears of the adapter and the devices. */
    public interface OnBluetoohConnectListener {
        void onDiscoveryStarted();

        void onDiscoveryFinished();

        void onDeviceFound(BluetoothDevice device);

        void onConnected(BluetoothDeviceInfo info, boolean inHistory);

        void open();

        void close();

        void connected(BluetoothDevice device);

        void disconnect();
    }

    public void setOnBluetoohConnectListener(OnBluetoohConnectListener listener) {
        this.onBluetoohConnectListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OnBluetoohConnectListener listener = onBluetoohConnectListener;
        String action = intent.getAction();
        if (listener == null || action == null) {
            return;
        }
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    listener.open();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    listener.close();
                }
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                listener.onDiscoveryStarted();
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                listener.onDiscoveryFinished();
                break;
            case BluetoothDevice.ACTION_FOUND:
                listener.onDeviceFound((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                listener.connected((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                listener.disconnect();
                break;
            default:
                break;
        }
    }
}

/*
 * Wraps the default Bluetooth adapter to turn Bluetooth on, discover devices and remember the
 * chosen device in shared preferences. The constructor subscribes to the application-wide receiver
 * and relays its discovery, state and connection events to one optional listener.
 * connectToBluetooth either records a bonded device, both in the history and as the current
 * device, or starts bonding for an unbonded one. getCurrentBtInfo reads the current device back
 * statically, with no helper instance. After onDestory the activity reference is null, so
 * searchDevices and connectToBluetooth are not to be called again.
 */
package com.obreno.salesman.ui.settings.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obreno.salesman.R;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.BluetoothDeviceInfo;
import com.obreno.salesman.base.ElectroniScaleReciver;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BluetoothHelperNew {

    /**
     * Keys for the current device. Both are cleared at the start of each connectToBluetooth call
     * and filled again only for a bonded device.
     */
    private static final String SP_BT_CURRENT_NAME = "current_bt_name";
    private static final String SP_BT_CURRENT_ADDRESS = "current_bt_address";

    /**
     * Request code sent with the location permission request in searchDevices; the activity's
     * onRequestPermissionsResult receives it back.
     */
    public static final int PERMISSION_REQUEST_BLUETOOTH = 0x88;
    Activity mContext;
    BluetoothAdapter mBluetoothAdapter;
    ElectroniScaleReciver bluetoothReceiver;
    BluetoohConnectListener onBluetoohConnectListener;
    /**
     * The history is stored under this key as a Gson JSON array of BluetoothDeviceInfo, newest
     * entry first.
     */
    private static final String SP_BLUETOOTH_CONNECT_INFO = "sp_bluetooth_info";//蓝牙机连接过的蓝牙设备

    public BluetoothHelperNew(Activity ctx) {
        mContext = ctx;
        // getDefaultAdapter returns null on hardware without Bluetooth, which trunOnBluetooth and
        // searchDevices check before use.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothReceiver = BaseApplication.getScaleReciver();
        // Events are forwarded only while a listener is set.
        // The receiver's own onConnected is ignored; this class raises onConnected from
        // connectToBluetooth instead.
        bluetoothReceiver.setOnBluetoohConnectListener(new ElectroniScaleReciver.OnBluetoohConnectListener() {
            @Override
            public void onDiscoveryStarted() {
                if (onBluetoohConnectListener != null) {
                    onBluetoohConnectListener.onDiscoveryStarted();
                }
            }

            @Override
            public void onDiscoveryFinished() {
                if (onBluetoohConnectListener != null) {
                    onBluetoohConnectListener.onDiscoveryFinished();
                }
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                if (onBluetoohConnectListener != null) {
                    onBluetoohConnectListener.onDeviceFound(device);
                }
            }

            @Override
            public void onConnected(BluetoothDeviceInfo info, boolean inHistory) {

            }

            @Override
            public void open() {
                if (onBluetoohConnectListener != null) {
                    onBluetoohConnectListener.open();
                }
            }

            @Override
            public void close() {
                if (onBluetoohConnectListener != null) {
                    onBluetoohConnectListener.close();
                }
            }

            @Override
            public void connected(BluetoothDevice device) {
                if (onBluetoohConnectListener != null) {
                    onBluetoohConnectListener.connected(device);
                }
            }

            @Override
            public void disconnect() {
                if (onBluetoohConnectListener != null) {
                    onBluetoohConnectListener.disconnect();
                }
            }
        });
    }

    public BluetoothAdapter getMyBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void trunOnBluetooth() {
        // It always returns early without an adapter; the toast is shown only when a listener is set.
        if (mBluetoothAdapter == null) {
            if (onBluetoohConnectListener != null) {
                ToastUtils.showTextToast(mContext.getResources().getString(R.string.bluetooth_not_available));
            }
            return;
        }
        // The enable request is started from the top activity known to ActivityManager, not from
        // the activity given to the constructor.
        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        ActivityManager.getTopActivity().startActivity(enableBluetooth);
    }

    public void searchDevices() {
        if (mBluetoothAdapter == null) {
            return;
        }
        // A scan that is still running is cancelled so that startDiscovery begins a fresh one.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        // On Android 6+ without the permission, it is requested and discovery does not start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_BLUETOOTH);
            return;
        }
        mBluetoothAdapter.startDiscovery();
    }

    public void connectToBluetooth(BluetoothDevice bluetoothDevice){
        // Because these are cleared first, getCurrentBtInfo returns null while an unbonded device
        // is being paired, until connectToBluetooth is called again once it is bonded.
        SharePreferenceUitls.put(mContext,SP_BT_CURRENT_NAME,"");
        SharePreferenceUitls.put(mContext,SP_BT_CURRENT_ADDRESS,"");

        int boundState = bluetoothDevice.getBondState();
        if(boundState== BluetoothDevice.BOND_BONDED){
            BluetoothDeviceInfo info = new BluetoothDeviceInfo( bluetoothDevice.getName(),bluetoothDevice.getAddress());
            // Becomes true when the address is already in the history, and is then passed to the
            // listener as inHistory. Example: history [A, B] and bonded device C give [C, A, B]
            // and onConnected(C, false); connecting A again leaves the list unchanged and gives
            // onConnected(A, true).
            boolean exclude = false;
            List<BluetoothDeviceInfo> list = getBtConnectedHistoryList();
            if (list.size() > 0) {
                for (BluetoothDeviceInfo itemData : list) {
                    if (itemData.address.equals(info.address)) {
                        exclude = true;
                    }
                }
            }
            if (!exclude) {
                list.add(0, new BluetoothDeviceInfo(info.name, info.address));
                String json = new Gson().toJson(list);
                SharePreferenceUitls.put(mContext, SP_BLUETOOTH_CONNECT_INFO, json);

            }
            // A null name is saved as an empty string. getCurrentBtInfo needs both values to be
            // non-empty, so a device without a name is stored but not reported as current.
            String name = TextUtils.isEmpty(info.name)?"":info.name;
            SharePreferenceUitls.put(mContext, SP_BT_CURRENT_NAME, name);
            SharePreferenceUitls.put(mContext, SP_BT_CURRENT_ADDRESS, info.address);
            if (onBluetoohConnectListener != null) {
                onBluetoohConnectListener.onConnected(info, exclude);
            }
        }else{//调用系统方法，尝试配对
            // createBond is reached through reflection and returns before bonding ends.
            // onConnected is not raised on this path, and a failed call ends in a toast.
            try {
                Method creMethod = BluetoothDevice.class
                        .getMethod("createBond");
                creMethod.invoke(bluetoothDevice);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showTextToast("无法执行配对");
            }
        }
    }


    public List<BluetoothDeviceInfo> getBtConnectedHistoryList(){
        List<BluetoothDeviceInfo> list = null;
        // An absent key falls back to an empty string, which yields a new empty list rather than
        // null.
        String historyJson= (String) SharePreferenceUitls.get(mContext,SP_BLUETOOTH_CONNECT_INFO,"");
        if(!TextUtils.isEmpty(historyJson)){
            list = new Gson().fromJson(historyJson,new TypeToken<List<BluetoothDeviceInfo>>() {
            }.getType());
        }else{
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Static so the service can read the current device with any context. It returns null unless
     * both name and address are non-empty.
     */
    public static BluetoothDeviceInfo getCurrentBtInfo(Context context){
        String name = (String) SharePreferenceUitls.get(context, SP_BT_CURRENT_NAME, "");
        String address = (String) SharePreferenceUitls.get(context, SP_BT_CURRENT_ADDRESS, "");
        if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(address)){
            return new BluetoothDeviceInfo(name,address);
        }else{
            return null;
        }
    }
    /**
     * Cancels a running discovery and drops the listener and activity. The shared receiver stays in place.
     */
    public void onDestory(){
        if (mBluetoothAdapter!= null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        onBluetoohConnectListener = null;
        mContext = null;
    }

    public void setBluetoohConnectListener(BluetoohConnectListener onBluetoohConnectListener) {
        this.onBluetoohConnectListener = onBluetoohConnectListener;
    }

    /**
     * Receives the events relayed from the shared receiver, plus onConnected, which only
     * connectToBluetooth raises; inHistory is true when the address was already in the history.
     */
    public interface BluetoohConnectListener{
        void onDiscoveryStarted() ;
        void onDiscoveryFinished() ;
        void onDeviceFound(BluetoothDevice device) ;
        void onConnected(BluetoothDeviceInfo deviceIno,boolean inHistory);
        void open();
        void close();
        void connected(BluetoothDevice device);
        void disconnect();
    }
}

/*
 * Connects to a Bluetooth scale over an RFCOMM serial socket and keeps the most recent weight it
 * reports. connectPrinter opens the socket and sets isConnected. connectionBluetooth then calls
 * start, which reads the stream one character at a time on the calling thread and parses each
 * frame into the weight field. getWeigh wraps that value for callers while the link is up.
 * onDestroy closes the socket and clears isConnected, which ends the read loop.
 */
package com.obreno.salesman.ui.printer.weigh;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.reflect.Reflect;
import com.obreno.salesman.ui.printer.PrintHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.UUID;

/**
 * 电子秤的使用
 *
 */
public class ElectronicScaleHelper extends PrintHelper {

    OnEletronicResultListener onEletronicResultListener;

    public interface OnEletronicResultListener {
        void onEletronicResult(String result);
    }

    public void setOnEletronicResultListener(OnEletronicResultListener onEletronicResultListener) {
        this.onEletronicResultListener = onEletronicResultListener;
    }

    public ElectronicScaleHelper(Activity context, OnConnectListener onConnectListener) {
        super(context, onConnectListener);
    }

    /**
     * Static, so the last 8-byte frame and its repeat count are shared by every instance of the
     * helper; freshWeigh compares incoming frames against this copy.
     */
    private static byte[] freshWeigh = new byte[8]; // 称的指令
    private static int freshTimes = 0; // 相同指令的次数
    private InputStream inputStream = null;

    @Override
    protected String getSharePreferenceAddressName() {
        return "electronic_address";
    }

    @Override
    protected String getSharePreferenceBluetoothName() {
        return "electronic_bluetooth_name";
    }


    BluetoothSocket bluetoothSocket;


    BluetoothDevice connectDevice; //要连接的蓝牙设备

    //蓝牙通信的UUID
    private static final String MY_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    @Override
    public boolean connectPrinter(BluetoothDevice connectDevice) {
        // Returns early if a socket is already open; the device passed in is not compared with the
        // one already connected.
        if (bluetoothSocket != null && bluetoothSocket.isConnected() && this.connectDevice != null) {
            return true;
        }
        try {
            // A stale socket is closed, and connectDevice is cleared so the remote device is
            // looked up again from the address passed in.
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
                bluetoothSocket = null;
                this.connectDevice = null;
            }
            if (this.connectDevice == null) {
                this.connectDevice = myBluetoothAdapter.getRemoteDevice(connectDevice.getAddress());
            }
            if (bluetoothSocket == null) {
                bluetoothSocket = this.connectDevice.createRfcommSocketToServiceRecord(UUID.fromString(MY_UUID));
            }

            // connect() blocks until the link is made or throws; the 100 ms pause runs before
            // isConnected() is checked.
            bluetoothSocket.connect();
            Thread.sleep(100);
            if (bluetoothSocket.isConnected()) {
                this.isConnected = true;
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                // Fallback after an IOException: calls the hidden createRfcommSocket(int) by
                // reflection to open RFCOMM channel 1 directly, skipping the service lookup by
                // UUID.
                bluetoothSocket = Reflect.on(this.connectDevice).call("createRfcommSocket", Integer.valueOf(1)).get();
                bluetoothSocket.connect();
                this.isConnected = bluetoothSocket.isConnected();
                return this.isConnected;
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void connectionBluetooth(String address, String name) {
        super.connectionBluetooth(address, name);
        // start() blocks in its read loop, so this call returns only after the connection ends or
        // the read fails.
        start();
    }

    @Override
    protected String getSelectConnect() {
        return context.getString(R.string.connected_electronic_scale);
    }

    @Override
    protected String getSelectPair() {
        return context.getString(R.string.pair_electronic_scale);
    }

    /**
     * Stays null until the first frame parses, so getWeigh before then wraps the text "null"
     * (String.valueOf of a null Double).
     */
    private Double weight;

    /**
     * Frames end at '=' or newline and arrive digit-reversed. Example: the characters "0.521="
     * fill the buffer, reverse to "=125.0", lose the '=' and parse to 125.0.
     */
    public void start() {
        try {
            InputStreamReader read = new InputStreamReader(bluetoothSocket.getInputStream());
            StringBuffer buffer = new StringBuffer();
            // Ends when isConnected turns false, or when the read throws because onDestroy closed
            // the socket.
            while (isConnected) {
                final char[] data = new char[1];
                int read1 = read.read(data);
                if (read1 > 0) {
                    buffer.append(data);
                    if (data[0] == '=' || data[0] == '\n') {
                        String weight = buffer.reverse().toString().replaceAll("=", "");
                        // The -1 limit keeps trailing empty parts, so "1.2." splits into 3 parts
                        // and the frame is dropped.
                        if (weight.split("\\.", -1).length > 2) {
                            Log.i("bluetooth", "多个小数点");
                            buffer.setLength(0);
                            continue;
                        }
                        if (weight.length() > 0) {

                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < weight.length(); i++) {
                                char chars = weight.charAt(i);
                                if (chars != '0' || chars != '.') {
                                    sb.append(chars);
                                }
                            }
                            // A lone "." or empty text is skipped; other text that is not a number
                            // makes parseDouble throw, and the catch below disconnects.
                            if (!".".equals(sb.toString()) && sb.length() > 0) {
                                this.weight = Double.parseDouble(sb.toString());
                            }
                            buffer.setLength(0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse failure tears the connection down through disconnectPrinter.
            e.printStackTrace();
            disconnectPrinter();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        }
    }

    @Override
    public void disconnectPrinter() {
        onDestroy();
        setState(1);
    }

    /**
     * Counts how many times the same 8-byte frame arrives in a row; a new frame is copied in and
     * the count resets to 0, and input that is null or not 8 bytes long is ignored.
     */
    private void freshWeigh(byte[] bytes) {
        if (bytes != null && bytes.length == 8) {
            if (Arrays.equals(freshWeigh, bytes)) {
                freshTimes++;
            } else {
                System.arraycopy(bytes, 0, freshWeigh, 0, 8);
                freshTimes = 0;
            }
        }
    }

    StringBuffer buffer;

    public WeighBean getWeigh() {
        // The socket is read once into a local, so a socket nulled by onDestroy is not touched.
        BluetoothSocket socket = bluetoothSocket;
        // Returns null unless the flag and the socket both report a live link.
        if (!isConnected || socket == null || !socket.isConnected()) {
            return null;
        }
        return new WeighBean(String.valueOf(weight));
    }

    @Override
    public void onDestroy() {
        // The field is nulled only if close succeeds.
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
                bluetoothSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Clearing the flag lets start's loop exit on its next check.
        isConnected = false;
    }
}

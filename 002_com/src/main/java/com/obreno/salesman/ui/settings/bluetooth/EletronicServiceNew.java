/*
 * Keeps a Bluetooth RFCOMM link open to the saved scale device from a started service, and turns
 * incoming readings into weight events. onStartCommand and retry messages call startConnection. It
 * builds a clientThread that connects the shared socket and hands it to a readThread. That thread
 * parses readings and sends them to LinkDetectedHandler on the main thread, which posts EventBus
 * events and stores the connection state. Connection and read failures both send message -1, so
 * one retry counter and the linked flag drive reconnection until the service stops.
 */
package com.obreno.salesman.ui.settings.bluetooth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.BluetoothDeviceInfo;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.ui.printer.weigh.WeighBean;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.ui.settings.activity.BlueToothSettingActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("MissingPermission")
public class EletronicServiceNew extends Service {

    public final static String CONTENT_REUSLT = "com.obreno.salesman.ui.settings.bluetooth.EletronicServiceNew";
    private clientThread clientConnectThread;
    /**
     * Shared by both worker threads and onDestroy: clientThread's constructor creates it,
     * readThread reads from it, and cancel and onDestroy close it.
     */
    private BluetoothSocket socket;
    private BluetoothDevice device;
    private readThread mreadThread;
    private BluetoothAdapter mBtAdapter;

    /**
     * Counts the retries started by message 66. showDialog clears it, and so does the runnable
     * posted five seconds after the retry limit is reached.
     */
    int linkCout = 0;
    /**
     * Set true once socket.connect returns and false after any connect or read failure. The
     * give-up branch checks it, so a link that came back in the meantime gets no dialog and no new
     * retry cycle.
     */
    boolean linked = false;

    @SuppressLint("HandlerLeak")
    private Handler LinkDetectedHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://连接失败，重新连接
                    new DataSave(getApplicationContext()).setBlueToothState(false);
                    // Worked case: the first attempt, from onStartCommand, fails with linkCout 0,
                    // so message 66 follows ten seconds later and raises the count to 1. Attempts
                    // at counts 1 through 5 follow, and when the sixth attempt fails the count is
                    // 5, so control falls to the give-up branch.
                    if (linkCout < 5) {
                        sendEmptyMessageDelayed(66, 10000);
                    } else {
                        if (!linked) {
                            ToastUtils.showErrorToast("多次连接蓝牙失败！停止连接！请检查蓝牙设备！");
                            MyEvent event = new MyEvent();
                            event.event_type = 1;
                            event.type = false;
                            EventBus.getDefault().post(event);
                            showDialog();
                        }
                        // Inside the lambda, this does not refer to the handler, so a local
                        // reference is kept. After five seconds the count is reset and, if the
                        // link is still down, a new cycle of attempts starts at once.
                        Handler o = this;
                        postDelayed(() -> {
                            linkCout = 0;
                            if (!linked) o.sendEmptyMessage(66);
                        }, 5000);
                    }
                    break;
                case 66://准备蓝牙的连接
                    // Incremented before connecting, so the count checked in case -1 equals the
                    // number of retries made.
                    linkCout++;
                    startConnection();
                    break;
                case 0://提示信息
                    ToastUtils.showTextToast((String) msg.obj);
                    break;
                case 1: {
                    MyEvent event = new MyEvent();
                    event.type = true;
                    event.bean = (WeighBean) msg.obj;
                    EventBus.getDefault().post(event);
                    // Any parsed weight marks the link as up in saved state.
                    new DataSave(getApplicationContext()).setBlueToothState(true);
                    break;
                }
            }
        }

        ;
    };
    AlertDialog dialog;

    void showDialog() {
        linkCout = 0;
        // Posting defers the dialog until handleMessage returns. The new handler belongs to the
        // calling thread, which is the main thread when this is reached from case -1.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Keeps a single dialog: further give-ups while it is still shown do nothing.
                if (dialog != null && dialog.isShowing()) {
                    Log.i("dialog---->", "已存在");
                    return;
                }
                dialog = new AlertDialog.Builder(getApplicationContext())
                        .setTitle("")
                        .setMessage("蓝牙连接设备失败,请前往设置")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Skips opening the settings screen when it is already the top
                                // activity, or when no top activity is known.
                                if (ActivityManager.getTopActivity() != null && ActivityManager.getTopActivity().getClass() != BlueToothSettingActivity.class) {
                                    Intent intent = new Intent(getApplicationContext(), BlueToothSettingActivity.class);
                                    // Needed because startActivity is called from a service
                                    // context, not from an activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Stopping the service runs onDestroy, which clears isRuning, so
                                // pending retries return without connecting.
                                stopSelf();
                            }
                        }).create();
                // A dialog built on the application context has no activity window, so it needs an
                // overlay window type; API 26 and later use TYPE_APPLICATION_OVERLAY in place of
                // TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
                }

                dialog.show();
                Log.i("dialog---->", "已弹出");
            }
        });
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("启动服务", "1111");
        // Set before startConnection, because that method returns early when the service is not
        // marked running.
        isRuning = true;
        startConnection();
        // Asks the system to recreate the service after it is killed; the intent is never read, so
        // a null intent on re-creation does not matter here.
        return Service.START_STICKY;
    }


    void startConnection() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDeviceInfo info = BluetoothHelperNew.getCurrentBtInfo(BaseApplication.getContext());
        // These early returns send no -1 message, so a missing saved device, a disabled adapter or
        // a stopped service ends the retry chain until the service is started again.
        if (info == null) return;
        if (!mBtAdapter.isEnabled()) {
            Log.i("service-----", "蓝牙未打开");
            return;
        }
        if (!isRuning) {
            Log.i("service-----", "服务已停止");
            return;
        }
        isRestricted();
        Log.i("蓝牙连接地址名称-----", info.name);
        device = mBtAdapter.getRemoteDevice(info.address);
        // The constructor replaces the shared socket field, so each attempt works on a new socket.
        clientConnectThread = new clientThread(device);
        clientConnectThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("服务停止", "111");
        Message msg = new Message();
        msg.obj = "连接蓝牙秤失败，稍后自动进行重试！";
        msg.what = 2;
        LinkDetectedHandler.sendMessage(msg);
        new DataSave(getApplicationContext()).setBlueToothState(false);
        // Cleared before the cleanup thread runs, so a read failure caused by closing the socket
        // does not send -1 and start a reconnect.
        isRuning = false;
        // Closing the socket is what makes a blocked connect or read throw and end its worker
        // thread; the interrupts only mark the threads.
        new Thread() {
            public void run() {
                if (clientConnectThread != null) {
                    clientConnectThread.interrupt();
                    clientConnectThread = null;
                }

                if (mreadThread != null) {
                    mreadThread.interrupt();
                    mreadThread = null;
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    socket = null;
                }
            }

            ;
        }.start();
    }


    @Override
    public IBinder onBind(Intent intent) {

        // The service is only started, never bound; returning null refuses binding.
        return null;
    }


    /**
     * Connects on its own thread, because socket.connect blocks until the link is made or fails.
     */
    private class clientThread extends Thread {
        public clientThread(BluetoothDevice device) {

            try {
                socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void run() {
            try {
                //连接
                Log.i("socket连接-->", device.getAddress());
                MyEvent event = new MyEvent();
                event.event_type = 0;
                event.type = false;
                EventBus.getDefault().post(event);
                socket.connect();
                linked = true;
                // On success the read thread takes over the same socket and this thread ends.
                mreadThread = new readThread(socket);
                mreadThread.start();
            } catch (IOException e) {
                linked = false;

                try {
                    // When no socket was created there is nothing to close, and returning here
                    // also sends no retry message.
                    if (socket == null) {
                        return;
                    }
                    socket.close();
                } catch (IOException eab) {
                    eab.printStackTrace();
                    Log.e(TAG, "run: unable to close");
                }
                Log.e("connect", "--连接服务端异常！稍后自动进行重试--", e);
                ToastUtils.showErrorToast("连接蓝牙秤失败，稍后自动进行重试！");
                new DataSave(getApplicationContext()).setBlueToothState(false);
                Message msg = new Message();
                msg.obj = "连接蓝牙秤失败，稍后自动进行重试！";
                msg.what = -1;
                // Feeds the retry logic in case -1 of the handler.
                LinkDetectedHandler.sendMessage(msg);
            }
        }
    }


    private String TAG = "EletronicServiceNew";
    private boolean isRuning = false;

    /**
     * Reads from the open socket until it fails, turning each reading into a WeighBean sent as
     * message 1.
     */
    private class readThread extends Thread {

        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private DecimalFormat df;

        public readThread(BluetoothSocket socket) {
            df = new DecimalFormat("#.##");
            Log.d(TAG, "create ConnectedThread");
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e(TAG, "temp sockets not created", e);
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;

            MyEvent event = new MyEvent();
            event.event_type = 1;
            event.type = false;
            EventBus.getDefault().post(event);
        }

        public void run() {
            InputStreamReader inputStreamReader = new InputStreamReader(mmInStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = null;
            long prevRead = 0;
            String lastLine = null;
            StringBuffer sb = new StringBuffer();
            while (true) {
                try {
                    // weightType picks the parser: when true, characters are read one at a time
                    // into sb until a delimiter arrives; when false, whole lines are read.
                    if (weightType) {
                        char[] data = new char[1];
                        if (inputStreamReader.read(data) > 0) {
                            sb.append(data);
                            // Readings arrive with their characters reversed and end with '=' or a
                            // newline. For a buffer of "52.10=", reversing gives "=01.25",
                            // stripping '=' leaves "01.25", and parseDouble returns 1.25.
                            if (data[0] == '=' || data[0] == '\n') {
                                String wd = sb.reverse().toString().replaceAll("=", "");
                                if (wd.length() > 0) {
                                    StringBuffer sb1 = new StringBuffer();
                                    for (int i = 0; i < wd.length(); i++) {
                                        char c = wd.charAt(i);
                                        if (c != '0' || c != '.') {
                                            sb1.append(c);
                                        }
                                    }
                                    // Rejects a lone point, an empty value, and anything with more
                                    // than one point, such as "1.2.3", which splits into three
                                    // parts.
                                    if (!".".equals(sb1.toString()) && sb1.length() > 0) {
                                        if (sb1.toString().split("\\.").length <= 2) {
                                            prevRead = System.currentTimeMillis();
                                            Double d;
                                            try {
                                                d = Double.parseDouble(sb1.toString());
                                            } catch (NumberFormatException e) {
                                                Log.e(TAG, "数据解析失败：" + sb1, e);
                                                sb.setLength(0);
                                                // A value that still fails to parse is dropped, the
                                                // buffer is cleared, and reading goes on.
                                                continue;
                                            }
                                            //这里做保留几位小数处理

                                            String decimal = new DataSave(getApplicationContext()).getDecimal();
                                            // The decimal setting is parsed as an int outside the
                                            // inner try, so a non-numeric value lands in the outer
                                            // catch and is handled like a lost connection.
                                            WeighBean bean = new WeighBean(d, 0, Integer.parseInt(decimal));
                                            bean.getWeigh();
                                            Message msg = new Message();
                                            msg.obj = bean;
                                            msg.what = 1;
                                            LinkDetectedHandler.sendMessage(msg);
                                        }
                                    }
                                    sb.setLength(0);
                                }
                            }
                        }
                        continue;
                    }
                    line = reader.readLine();
                    // readLine returns null at end of stream, once the remote side closes; the
                    // loop then ends without scheduling a reconnect.
                    if (line == null) {
                        Log.i("bluetooth", "连接已经断开");
                        new DataSave(getApplicationContext()).setBlueToothState(false);
                        break;
                    }
                    long readTimestamp = System.currentTimeMillis();
                    // Drops a line equal to the previous one, and any line arriving within 200 ms
                    // of the last accepted one, so a scale that repeats its reading does not flood
                    // the handler.
                    if (line.equals(lastLine) || readTimestamp - prevRead < 200) {
                        Log.i("bluetooth", "数据与上次相同：" + line);
                        continue;
                    }
                    lastLine = line;
                    prevRead = readTimestamp;
                    try {
                        // The weight is the second whitespace-separated field: "A 1.25" splits
                        // into "A" and "1.25", giving 1.25. A line with a single field throws, and
                        // the catch below logs it and skips the line.
                        String[] split = line.split("\\s+");
                        Double weight = Double.parseDouble(split[1]);
                        //这里做保留几位小数处理
                        String decimal = new DataSave(getApplicationContext()).getDecimal();
                        WeighBean bean = new WeighBean(weight, 0, Integer.parseInt(decimal));
                        Message msg = new Message();
                        msg.obj = bean;
                        msg.what = 1;
                        LinkDetectedHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "连接已经断开", e);
                    new DataSave(getApplicationContext()).setBlueToothState(false);
                    linked = false;
                    // Only a running service reconnects; after onDestroy, the cleanup thread is
                    // already closing the socket.
                    if (isRuning) {
                        cancel();
                        LinkDetectedHandler.sendEmptyMessage(-1);
                    }
                    break;
                }
            }
        }

        /**
         * Closes the outer socket field before message -1 starts a reconnect.
         */
        public void cancel() {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }

    /**
     * Selects the parser in readThread.run; it is read at the top of each loop pass, so a change
     * takes effect on the next read.
     */
    boolean weightType = true;

}

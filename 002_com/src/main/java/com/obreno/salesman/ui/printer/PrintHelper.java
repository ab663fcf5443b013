/*
 * Manages one Bluetooth printer connection for an activity and sends waybills to it, choosing the
 * driver by the prefix of the device's name. A connection starts either from the saved address in
 * onResume or from the picker reached through turnOnBluetoothAndConnect, connectPrint and
 * selectBluetooth; both paths run connectPrinter on a worker thread and, on success,
 * connectionBluetooth saves the address and name. The name in connectedDeviceName then steers
 * checkPrinterStatus, waitPrintSuccess, Print and onDestroy to the matching driver field, so it
 * must be set before any of them runs. State changes reach the OnConnectListener through setState,
 * which posts to the handler.
 */
package com.obreno.salesman.ui.printer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.a.a.a.b.Decoder;
import com.a.a.a.c.InstructionType;
import com.a.a.b.b.BluetoothChannel;
import com.label.print.sdk.device.LabelPrinter;
import com.qr.print.PrintPP_CPCL;
import com.obreno.salesman.R;
import com.obreno.salesman.base.aspectj.DoubleClickAspectJ;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;

import cpcl.PrinterHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import xprinter.cpcl.CpclPrinter;

public class PrintHelper {

    /**
     * Request code sent with the system enable-Bluetooth intent; the answer arrives in the
     * activity's onActivityResult, not in this class.
     */
    public static final int REQUEST_ENABLE_BT = 10;
    /**
     * Connection states handed to OnConnectListener.onConnectChange through setState: not
     * connected, connecting, connected, failed.
     */
    public static final int STATE_NOT_CONNECT = 1;
    public static final int STATE_CONNECT_ING = 2;
    public static final int STATE_CONNECT_SUCCESS = 3;
    public static final int STATE_CONNECT_ERROR = 4;


    protected Activity context;

    protected BluetoothAdapter myBluetoothAdapter;
    protected boolean isConnected = false;
    /**
     * Created on the constructing thread, so it posts to that thread's looper; setState relies on
     * this to deliver callbacks from the worker threads started in onResume and the item click.
     */
    protected Handler handler = new Handler();
    OnConnectListener onConnectListener;


    public PrintHelper(Activity context, OnConnectListener onConnectListener) {
        this.context = context;
        this.onConnectListener = onConnectListener;
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    }


    public interface OnConnectListener {
        void onConnectChange(int state);
    }

    /**
     * Its prefix picks the driver branch in every method below; it is filled from preferences by
     * getAutoConnectInfo and set by connectionBluetooth after a successful connect.
     */
    public String connectedDeviceName;

    /**
     * Returns the bonded device whose address equals the saved one, or null when the adapter is
     * missing or off, nothing is saved, or no bonded device matches.
     */
    public BluetoothDevice getAutoConnectInfo() {
        if (myBluetoothAdapter != null && myBluetoothAdapter.isEnabled()) {
            String printAddress = (String) SharePreferenceUitls.get(context, getSharePreferenceAddressName(), "");
            // The saved name is loaded into connectedDeviceName even when this method goes on to
            // return null.
            connectedDeviceName = (String) SharePreferenceUitls.get(context, getSharePreferenceBluetoothName(), "");

            if (printAddress != null && printAddress.length() > 0) {
                Set<BluetoothDevice> pairedDevices = myBluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() == 0) {
                    return null;
                }

                for (BluetoothDevice device : pairedDevices) {
                    if (printAddress.equals(device.getAddress())) {
                        return device;

                    }
                }
            }
        }

        return null;
    }

    /**
     * Closes only the driver for the family named by connectedDeviceName; with a null name it
     * returns before resetting isConnected.
     */
    public void onDestroy() {
        if (connectedDeviceName == null) return;
        if (connectedDeviceName.startsWith("HM-A300")) {
            try {
                PrinterHelper.PortClose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (connectedDeviceName.startsWith("QR-386") || connectedDeviceName.startsWith("IP-392A")) {
            if (iPrinter != null) {
                iPrinter.disconnect();
            }
        } else if (connectedDeviceName.startsWith("XP-")) {
            if (xPrinter != null) {
                xPrinter.disconnect();
            }
        } else if (connectedDeviceName.startsWith("BTP")) {
            if (xbyConnect != null) {
                try {
                    xbyConnect.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        isConnected = false;
    }

    /**
     * The flag alone is not enough: turning Bluetooth off after connecting makes this return
     * false.
     */
    public boolean isConnected() {
        return isConnected && myBluetoothAdapter != null && myBluetoothAdapter.isEnabled();
    }

    @SuppressLint("MissingPermission")
    public void turnOnBluetoothAndConnect() {
        if (myBluetoothAdapter == null) {
            ToastUtils.showTextToast(context.getResources().getString(R.string.bluetooth_not_available));
            return;
        }

        if (!myBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            connectPrint();
        }
    }

    /**
     * Throws if the adapter is null; turnOnBluetoothAndConnect checks for that before it calls
     * connectPrint, which leads here through selectBluetooth.
     */
    public Set<BluetoothDevice> getBondedDevices() {
        return myBluetoothAdapter.getBondedDevices();
    }

    /**
     * Opens a connection with the driver matching the name's prefix and stores the outcome in
     * isConnected; a name matching none of the four families returns false. It does not set
     * connectedDeviceName, so both callers follow success with connectionBluetooth, and both run
     * it on a worker thread.
     */
    public boolean connectPrinter(BluetoothDevice device) {
        // A null device or an empty name fails before any driver is touched.
        if (device == null || TextUtils.isEmpty(device.getName())) {
            return false;
        }
        boolean connected = false;
        if (device.getName().startsWith("HM-A300")) {
            try {
                // A zero return from PortOpenBT counts as success; any other return or an
                // exception leaves connected false.
                connected = PrinterHelper.PortOpenBT(device.getAddress()) == 0;
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } else if (device.getName().startsWith("QR-386") || device.getName().startsWith("IP-392A")) {
            // The driver object is created once and reused on later connects.
            if (iPrinter == null) {
                iPrinter = new PrintPP_CPCL();
            }
            try {
                connected = iPrinter.connect(device.getAddress());
            } catch (Exception ignore) {

            }
        } else if (device.getName().startsWith("XP-")) {
            // An earlier instance is disconnected before being replaced, so reconnecting does not
            // leave the old link open.
            if (xPrinter != null) {
                xPrinter.disconnect();
            }
            xPrinter = new CpclPrinter(device.getName());
            xPrinter.disconnect();

            try {
                connected = xPrinter.connect(device.getAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (device.getName().startsWith("BTP")) {
            // Same here: the previous channel is closed before a new one is opened.
            if (xbyConnect != null) {
                try {
                    xbyConnect.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                xbyConnect = new BluetoothChannel(myBluetoothAdapter, device.getAddress());
                // Text sent through this channel is encoded as GB18030.
                xbyConnect.setCharset("GB18030");
                xbyConnect.connect();
                connected = true;
                // The printer object built here is the one that Print and checkPrinterStatus use
                // for this family.
                LabelPrinter.Builder builder = new LabelPrinter.Builder();
                builder.a(xbyConnect);
                builder.a(InstructionType.valueOf(InstructionType.BPLC.toString()));
                xbyPrinter = builder.jB();

                connected = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        isConnected = connected;
        return isConnected;
    }

    /**
     * Returns true only when the driver reports a ready state; each other state shows a toast and
     * returns false, as does an exception in the first or fourth branch. Requires
     * connectedDeviceName to be non-null, and a name matching no family returns true without any
     * query.
     */
    public boolean checkPrinterStatus() {
        if (connectedDeviceName.startsWith("HM-A300")) {
            try {
                // Status 0 is ready; 2, 6 and 1 get their own messages and any other value gets
                // the generic error.
                int status = PrinterHelper.getstatus();
                if (status == 0) {
                    return true;
                } else if (status == 2) {
                    ToastUtils.showTextToast(context.getString(R.string.printer_status_nopage));
                } else if (status == 6) {
                    ToastUtils.showTextToast(context.getString(R.string.printer_status_open));
                } else if (status == 1) {
                    ToastUtils.showTextToast(context.getString(R.string.print_ing));
                } else {
                    ToastUtils.showTextToast(context.getString(R.string.printer_status_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (connectedDeviceName.startsWith("QR-386") || connectedDeviceName.startsWith("IP-392A")) {
            // Compared by string: "OK" passes, while "NoPaper", "CoverOpened" and "Printing" map
            // to the same three messages as the other families.
            String result = iPrinter.printerStatus();
            if (result.equals("OK")) {
                return true;
            } else if (result.equals("NoPaper")) {
                ToastUtils.showTextToast(context.getString(R.string.printer_status_nopage));
            } else if (result.equals("CoverOpened")) {
                ToastUtils.showTextToast(context.getString(R.string.printer_status_open));
            } else if (result.equals("Printing")) {
                ToastUtils.showTextToast(context.getString(R.string.print_ing));
            } else {
                ToastUtils.showTextToast(context.getString(R.string.printer_status_error));
            }
        } else if (connectedDeviceName.startsWith("XP-")) {
            // Here 0 passes, and 2, 1 and 16 get the no-paper, cover-open and printing messages.
            int status = xPrinter.mv();
            if (status == 0) {
                //状态正常
                return true;
            } else if (status == 2) {
                ToastUtils.showTextToast(context.getString(R.string.printer_status_nopage));
            } else if (status == 1) {
                ToastUtils.showTextToast(context.getString(R.string.printer_status_open));
            } else if (status == 16) {
                ToastUtils.showTextToast(context.getString(R.string.print_ing));
            } else {
                ToastUtils.showTextToast(context.getString(R.string.printer_status_error));
            }
        } else if (connectedDeviceName.startsWith("BTP")) {
            try {
                Decoder at = xbyPrinter.jA();
                // Two-byte buffer passed to decode; a negative count is treated as an error and
                // the bytes are not inspected.
                byte _status[] = {0x0, 0x0};
                int cnt = at.decode(_status);
                if (cnt < 0) {
                    ToastUtils.showTextToast(context.getString(R.string.printer_status_error));
                } else {
                    // Bit 0 of the first byte is tested before bit 1, so with both set (first byte
                    // 0x03) only the no-paper message shows.
                    if ((_status[0] & 0x01) == 0x01) {
                        //缺纸判断
                        ToastUtils.showTextToast(context.getString(R.string.printer_status_nopage));
                    } else //cover is opened
                        if ((_status[0] & 0x02) == 0x02) {
                            //盖子状态
                            ToastUtils.showTextToast(context.getString(R.string.printer_status_open));
                        } else {
                            return true;
                        }
                }
            } catch (Exception e) {
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Polls the driver every 300 ms until it reports ready and returns false once more than 10000
     * ms have passed, which is about 34 polls if it never does. It blocks the calling thread
     * throughout. The fourth family returns true at once without a query, and a name matching no
     * family just runs until the timeout.
     */
    public boolean waitPrintSuccess() {
        long start = System.currentTimeMillis();
        while (true) {
            if (connectedDeviceName.startsWith("HM-A300")) {
                try {
                    int status = PrinterHelper.getstatus();
                    if (status == 0) {
                        return true;
                    }
                } catch (Exception ignore) {
                }
            } else if (connectedDeviceName.startsWith("QR-386") || connectedDeviceName.startsWith("IP-392A")) {
                String result = iPrinter.printerStatus();
                if (result.equals("OK")) {
                    return true;
                }
            } else if (connectedDeviceName.startsWith("XP-")) {
                int status = xPrinter.mv();
                if (status == 0) {
                    return true;
                }
            } else if (connectedDeviceName.startsWith("BTP")) {
                return true;
            }
            SystemClock.sleep(300);

            if (System.currentTimeMillis() - start > 10000) {
                return false;
            }
        }
    }

    /**
     * One driver field per family; only the one matching connectedDeviceName is used, and the
     * others may be null or left over from an earlier connect.
     */
    private CpclPrinter xPrinter;

    private PrintPP_CPCL iPrinter;

    LabelPrinter xbyPrinter;
    private BluetoothChannel xbyConnect;


    /**
     * Returns false without printing when checkPrinterStatus fails, for counterfoil orders, and
     * for waybill source code "8"; otherwise it hands the order to one of three template classes
     * and returns true once that call returns. Any exception while choosing or printing shows a
     * failure toast and returns false.
     */
    public boolean Print(FreightModel order) {
        if (!checkPrinterStatus()) {
            return false;
        }
        // Both counters are set to 1 before any template class receives the order.
        order.total = 1;
        order.current = 1;

        try {
            if (order.getPrinterCounterfoil() == 1) {
                ToastUtils.showErrorToast("暂不支持客户存根打印");
                return false;
            }
            if (!TextUtils.isEmpty(order.getWaybillSourceCode()) && "8".equals(order.getWaybillSourceCode())) {
                ToastUtils.showErrorToast("暂不支持签回单打印");
                return false;

            }
            ToastUtils.showTextToast("打印中...");

            // the third digit of the waybill number selects the template
            String codeStr = order.getWaybillNo();
            // A waybill shorter than three characters, or with a non-digit at index 2, throws here
            // and the catch turns it into a failed print. This parse runs before the refund check,
            // so refund orders also need a valid third digit. Example: a third character of '7'
            // gives eleNum 7 and selects PddPrinter unless the order is a refund.
            int eleNum = Integer.parseInt(new String(new char[]{codeStr.charAt(2)}));
            // A refund flag of "1" overrides the digit; otherwise digits 5 to 9 pick PddPrinter
            // and any other digit picks Printer.
            if (!TextUtils.isEmpty(order.getIsRefund()) && order.getIsRefund().equals("1")) {
                //退件模板
                if (isHMA300()) {
                    SendBackPrinter.printA300(order, context);
                } else if (isXP()) {
                    SendBackPrinter.printXP(order, context, xPrinter);
                } else if (isBTP()) {
                    SendBackPrinter.printXBY(order, context, xbyPrinter);
                } else {
                    // Fallback: any name not matching the three checks above is sent to the
                    // iPrinter driver.
                    SendBackPrinter.printQA_IP(order, iPrinter, context);
                }
            } else if (eleNum >= 5 && eleNum <= 9) {
                if (isHMA300()) {
                    PddPrinter.printA300(order, context);
                } else if (isXP()) {
                    PddPrinter.printXP(order, context, xPrinter);
                } else if (isBTP()) {
                    PddPrinter.printBTP(order, context, xbyPrinter);
                } else {
                    PddPrinter.printQA_IP(order, iPrinter, context);
                }
            } else {
                if (isHMA300()) {
                    Printer.printA300(order, context);
                } else if (isXP()) {
                    Printer.printXP(order, context, xPrinter);
                } else if (isBTP()) {
                    Printer.printXBY(order, context, xbyPrinter);
                } else {
                    Printer.printQA_IP(order, iPrinter, context);
                }
            }
            return true;
        } catch (Exception e) {
            ToastUtils.showTextToast("打印失败");
            return false;
        }
    }

    /**
     * This helper and the two below throw if connectedDeviceName is null.
     */
    private boolean isHMA300() {
        return connectedDeviceName.startsWith("HM-A300");
    }

    private boolean isXP() {
        return connectedDeviceName.startsWith("XP-");
    }

    private boolean isBTP() {
        return connectedDeviceName.startsWith("BTP");
    }

    /**
     * Clearing both saved keys makes getAutoConnectInfo return null, so onResume will not
     * reconnect; connectedDeviceName is kept in memory so onDestroy can still pick the driver to
     * close.
     */
    public void disconnectPrinter() {
        SharePreferenceUitls.put(context, getSharePreferenceAddressName(), "");
        SharePreferenceUitls.put(context, getSharePreferenceBluetoothName(), "");
        onDestroy();
        setState(STATE_NOT_CONNECT);
    }


    /**
     * Reconnects to the saved printer if it is still bonded. The state goes to connecting at once,
     * then to success or error from the worker thread.
     */
    public void onResume() {

        BluetoothDevice info = getAutoConnectInfo();
        if (info == null) {
            return;
        }
        setState(STATE_CONNECT_ING);
        new Thread(() -> {
            if (connectPrinter(info)) {
                connectionBluetooth(info.getAddress(), info.getName());
            } else {
                setState(STATE_CONNECT_ERROR);
            }
        }).start();
    }

    /**
     * Saves the connected device so the next onResume finds it, then reports success; it is called
     * only after connectPrinter has succeeded.
     */
    public void connectionBluetooth(String address, String name) {
        connectedDeviceName = name;
        SharePreferenceUitls.put(context, getSharePreferenceAddressName(), address);
        SharePreferenceUitls.put(context, getSharePreferenceBluetoothName(), connectedDeviceName);
        setState(STATE_CONNECT_SUCCESS);
    }


    /**
     * Protected so a subclass can relabel the two dialog options.
     */
    protected String getSelectConnect() {
        return context.getString(R.string.connected_print);
    }

    protected String getSelectPair() {
        return context.getString(R.string.pai_print);
    }


    /**
     * The first option is pre-checked and leads to the paired-device picker, while the second
     * opens the system Bluetooth settings for pairing. Cancel does nothing, and
     * setCancelable(false) stops back or an outside touch from dismissing the dialog.
     */
    public void connectPrint() {
        View view = context.getLayoutInflater().inflate(R.layout.operation_dialog, null);
        final RadioGroup radioGroup = view.findViewById(R.id.operationGroup);
        RadioButton radio1 = view.findViewById(R.id.radioDelete);
        radio1.setText(getSelectConnect());
        radio1.setChecked(true);
        RadioButton radio2 = view.findViewById(R.id.radioStatus);
        radio2.setText(getSelectPair());

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setView(view);

        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(context.getString(R.string.prompt));

        builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> {
            final int radioButtonId = radioGroup.getCheckedRadioButtonId();
            if (radioButtonId == R.id.radioDelete) {
                selectBluetooth();
            } else if (radioButtonId == R.id.radioStatus) {
                try {
                    // An exception while starting the settings screen is swallowed, so the dialog
                    // just closes.
                    context.startActivity(new Intent(
                            android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
                } catch (Exception ignore) {
                }
            }
        });

        builder.setNegativeButton(context.getString(R.string.Cancel),
                (dialog, id) -> {
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Lists the bonded devices in a dialog, and picking one starts the connect through
     * HandleConnectListener. With no bonded devices it shows a toast and opens the options menu
     * instead.
     */
    private void selectBluetooth() {
        Set<BluetoothDevice> pairedDevices = getBondedDevices();
        if (pairedDevices.size() == 0) {
            ToastUtils.showTextToast(context.getString(R.string.no_paired_devices));
            context.openOptionsMenu();
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.bluetooth_device_list,
                null);
        ListView listView = view.findViewById(R.id.bluetoothDeviceList);
        List<BluetoothDevice> bluetoothDevices = new ArrayList<>();
        bluetoothDevices.addAll(pairedDevices);
        listView.setAdapter(new BluetoothDeviceAdapter(context, bluetoothDevices,
                R.layout.bluetooth_device_item));
        listView.setOnItemClickListener(new HandleConnectListener(dialog));
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 95% of the display, so a display 1080 px wide gives 1026 px.
        lp.width = ((int) (context.getWindowManager().getDefaultDisplay()
                .getWidth() * 0.95));
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Posts instead of calling the listener directly, so it always runs on the handler's thread
     * even when a connect finishes on a worker thread; with a null listener the state is dropped.
     */
    protected void setState(int state) {
        handler.post(() -> {
            if (onConnectListener != null) {
                onConnectListener.onConnectChange(state);
            }
        });
    }

    /**
     * Preference keys for the saved address and name; a subclass that overrides them keeps its own
     * saved printer.
     */
    protected String getSharePreferenceAddressName() {
        return "printAddr";

    }

    protected String getSharePreferenceBluetoothName() {
        return "printerName";
    }

    // click handling is routed through DoubleClickAspectJ
    class HandleConnectListener implements AdapterView.OnItemClickListener {
        /**
         * Static description of the onItemClick execution, built once in ajc$preClinit and reused
         * for each click's join point.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        Dialog dialog;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory;
            ajc$tjp_0 = (factory = new Factory("PrintHelper.java", HandleConnectListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onItemClick", "com.obreno.salesman.ui.printer.PrintHelper$HandleConnectListener",
                    "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"),
                    548);
        }

        public HandleConnectListener(Dialog d) {
            dialog = d;
        }

        /**
         * The real click body, reached only when the aspect's advice runs the closure. It reports
         * connecting, connects to the clicked device on a worker thread, and dismisses the picker
         * at once without waiting for the result.
         */
        static final void onItemClick_aroundBody0(HandleConnectListener listener, AdapterView parent, View view,
                                                  int position, long id, JoinPoint joinPoint) {
            // The method is static, so it reaches the outer helper through getOuter rather than
            // PrintHelper.this.
            PrintHelper helper = listener.getOuter();
            helper.setState(STATE_CONNECT_ING);
            new Thread(() -> {
                BluetoothDevice info = (BluetoothDevice) parent.getItemAtPosition(position);
                if (helper.connectPrinter(info)) {
                    helper.connectionBluetooth(info.getAddress(), info.getName());
                } else {
                    helper.setState(STATE_CONNECT_ERROR);
                }
            }).start();
            listener.dialog.dismiss();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                        new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                DoubleClickAspectJ aspect = DoubleClickAspectJ.aspectOf();
                Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
                aspect.onItemClickListener(new PrintHelper$HandleConnectListener$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Any Throwable from the advice propagates unchanged instead of being wrapped.
                throw rethrow(thrown);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable escape without being declared or
         * wrapped; the RuntimeException return type only lets callers write throw.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private PrintHelper getOuter() {
            return PrintHelper.this;
        }
    }


}

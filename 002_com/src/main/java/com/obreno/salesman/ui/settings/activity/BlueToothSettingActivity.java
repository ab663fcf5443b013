/*
 * Screen for switching Bluetooth on or off, finding and connecting a scale device, and setting the
 * decimal places and overweight limit stored through DataSave. Discovery results from
 * BluetoothHelperNew arrive through its listener and fill the found-device list, while the history
 * list shows the helper's previously connected devices. Tapping a row in either list, or scanning
 * a code holding a device address, connects through the helper and restarts EletronicServiceNew.
 * Connection state lives both in the bluetooth_connect field and in DataSave's saved Bluetooth
 * flag, and onResume and switchDevice read them to decide what to show and whether a switch needs
 * confirming. Weight readings and loading start/stop signals arrive as MyEvent posts on EventBus,
 * registered in onCreate and unregistered in onDestroy.
 */
package com.obreno.salesman.ui.settings.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.obreno.salesman.R;
import com.obreno.salesman.base.BluetoothDeviceInfo;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.MyScrollView;
import com.obreno.salesman.base.widget.LoadingDialog;
import com.obreno.salesman.basicdata.presenter.UserCenterInterface;
import com.obreno.salesman.basicdata.presenter.UserCenterPresenter;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.ui.settings.adapter.BaseRecyclerViewHolder;
import com.obreno.salesman.ui.settings.adapter.BlueToothAdapter;
import com.obreno.salesman.ui.settings.bluetooth.BluetoothHelperNew;
import com.obreno.salesman.ui.settings.bluetooth.EletronicServiceNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The helper listener set in onCreate drives most view changes, and onResume re-syncs those views
 * with the adapter and the saved settings.
 */
public class BlueToothSettingActivity extends BasePresenterToolbarActivity<UserCenterPresenter> implements UserCenterInterface {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_setting;
    }

    @Override
    protected void initPresenter(UserCenterPresenter presenter) {

    }

    @Override
    protected void onViewInit() {
        setTitle(R.string.bluetooth);
    }

    @BindView(R.id.bluetooth_switch)
    TextView bluetooth_switch;

    @BindView(R.id.tv_weight_test)
    TextView tv_weight_test;

    @BindView(R.id.tv_electronic_model)
    TextView tv_electronic_model;

    @BindView(R.id.tv_decimal)
    TextView tv_decimal;
    @BindView(R.id.tv_weight_tip)
    TextView tv_weight_tip;
    @BindView(R.id.electronic_scale_state)
    TextView electronic_scale_state;

    @BindView(R.id.electronic_scale_tip_ll)
    LinearLayout electronic_scale_tip_ll;

    /**
     * Shown while discovery runs, from onDiscoveryStarted until onDiscoveryFinished.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.connected_device_list)
    RecyclerView connected_device_list;

    @BindView(R.id.history_connected_list)
    RecyclerView history_connected_list;

    @BindView(R.id.decimal_ll)
    LinearLayout decimal_ll;
    @BindView(R.id.scan_electronic_scale_ll)
    LinearLayout scan_electronic_scale_ll;
    @BindView(R.id.weight_tip_ll)
    LinearLayout weight_tip_ll;

    @BindView(R.id.electronic_scale_ll)
    LinearLayout electronic_scale_ll;

    @BindView(R.id.history_connected_ll)
    LinearLayout history_connected_ll;

    @BindView(R.id.connected_device_ll)
    LinearLayout connected_device_ll;

    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    /**
     * blueToothAdapter feeds the found-device list and blueToothAdapter1 the history list, and
     * taps in both go through switchDevice.
     */
    BlueToothAdapter blueToothAdapter, blueToothAdapter1;

    private BluetoothHelperNew bluetoothHelper;

    /**
     * Set true by the connected callback and false by close and disconnect. Because it starts
     * false on every new screen, switchDevice also checks the flag saved in DataSave.
     */
    private boolean bluetooth_connect = false;  //设置界面蓝牙是否已连接

    /**
     * devices collects discovery results, with at most one entry per address (see filterDevice),
     * and is passed whole to blueToothAdapter after each find.
     */
    List<BluetoothDeviceInfo> devices, temporaryDevices;
    /**
     * System Bluetooth adapter taken from the helper, used for the enabled check, for discovery
     * control and to turn addresses into BluetoothDevice objects.
     */
    BluetoothAdapter adapter;
    /**
     * One Intent reused for every start and stop, so stopService targets the same service that
     * startService launched.
     */
    private Intent serviceintent;
    /**
     * Snapshot of whether the service was running when this screen was created; it is read only in
     * onCreate.
     */
    private boolean serviceState;
    private DataSave dataSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helper is created first because the Bluetooth adapter and the history list both come
        // from it.
        bluetoothHelper = new BluetoothHelperNew(this);
        dataSave = new DataSave(this);
        serviceState = ActivityManager.isServiceRunning(EletronicServiceNew.class.getName(), this);
        Log.i("服务运行状态===", serviceState + "");
        devices = new ArrayList<>();
        temporaryDevices = new ArrayList<>();
        adapter = bluetoothHelper.getMyBluetoothAdapter();
        blueToothAdapter = new BlueToothAdapter(this, new ArrayList<BluetoothDeviceInfo>());
        connected_device_list.setAdapter(blueToothAdapter);
        connected_device_list.setLayoutManager(new LinearLayoutManager(this));

        // Tapping a found device connects to it through switchDevice, which asks for confirmation
        // first if something is already connected.
        blueToothAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BluetoothDeviceInfo btDevice = blueToothAdapter.getAdapterItem(position);
                switchDevice(btDevice);
            }
        });

        blueToothAdapter1 = new BlueToothAdapter(this, new ArrayList<BluetoothDeviceInfo>());
        history_connected_list.setAdapter(blueToothAdapter1);
        history_connected_list.setLayoutManager(new LinearLayoutManager(this));

        blueToothAdapter1.setOnItemClickListener(new BaseRecyclerViewHolder.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BluetoothDeviceInfo btDevice = blueToothAdapter1.getAdapterItem(position);
                switchDevice(btDevice);
            }
        });

        // The listener must be registered before scanBluetooth at the end of onCreate, so that
        // discovery callbacks reach these views.
        bluetoothHelper.setBluetoohConnectListener(new BluetoothHelperNew.BluetoohConnectListener() {

            public void onDiscoveryStarted() {
                Log.i("搜索蓝牙----", "开始2222");
                progressBar.setVisibility(View.VISIBLE);
            }

            public void onDiscoveryFinished() {
                Log.i("搜索蓝牙----", "结束");
                progressBar.setVisibility(View.GONE);

            }


            @Override
            public void onDeviceFound(BluetoothDevice btDevice) {
                // Each find is copied into a BluetoothDeviceInfo holding only the name and
                // address, which are the fields the lists and the duplicate check use.
                final BluetoothDeviceInfo device = new BluetoothDeviceInfo();
                device.name = btDevice.getName();
                device.address = btDevice.getAddress();


                // A device already in the connection history is dropped here because the history
                // list already shows it. Otherwise it is added once per address, and the whole
                // list is sent to the adapter again; the two branches differ only in that history
                // check.
                List<BluetoothDeviceInfo> bluetoothDeviceInfos = bluetoothHelper.getBtConnectedHistoryList();
                if (null != bluetoothDeviceInfos && bluetoothDeviceInfos.size() > 0) {
                    for (BluetoothDeviceInfo deviceInfo : bluetoothDeviceInfos) {
                        if (deviceInfo.address.equals(device.address)) {
                            return;
                        }
                    }
                    if (filterDevice(device))
                        devices.add(device);
                    blueToothAdapter.setAdapterData(devices, false);
                } else {
                    if (filterDevice(device))
                        devices.add(device);
                    blueToothAdapter.setAdapterData(devices, false);
                }

            }

            @Override
            public void onConnected(BluetoothDeviceInfo devicesInfo, boolean isSucessed) {
                Log.i("连接蓝牙·····", "开始连接蓝牙");

            }

            @Override
            public void open() {
                // When Bluetooth turns on, discovery starts and the switch icon and scan row are
                // turned on.
                scanBluetooth();
                bluetooth_switch.setBackgroundResource(R.drawable.icon_radio_on);
                scan_electronic_scale_ll.setEnabled(true);
            }

            @Override
            public void close() {
                Log.i("Activity·····", "蓝牙已关闭");
                // Turning Bluetooth off clears both the field and the saved flag and hides every
                // connection section, so onResume will not bring them back.
                bluetooth_connect = false;
                adapter.cancelDiscovery();
                bluetooth_switch.setBackgroundResource(R.drawable.icon_radio_off);
                scan_electronic_scale_ll.setEnabled(false);
                tv_electronic_model.setText("");
                electronic_scale_state.setText("");
                dataSave.setBlueToothState(false);
                electronic_scale_ll.setVisibility(View.GONE);
                electronic_scale_tip_ll.setVisibility(View.GONE);
                history_connected_ll.setVisibility(View.GONE);
                connected_device_ll.setVisibility(View.GONE);


            }

            @Override
            public void connected(BluetoothDevice devicesInfo) {
                // On connection the field becomes true, the connection sections appear, the
                // history list is reloaded from the helper, and the device name is shown, or empty
                // text if the device has no name.
                bluetooth_connect = true;
                electronic_scale_ll.setVisibility(View.VISIBLE);
                scan_electronic_scale_ll.setEnabled(true);
                electronic_scale_state.setText("已连接");
                blueToothAdapter1.setAdapterData(bluetoothHelper.getBtConnectedHistoryList(), true);
                electronic_scale_tip_ll.setVisibility(View.VISIBLE);
                history_connected_ll.setVisibility(View.VISIBLE);
                connected_device_ll.setVisibility(View.VISIBLE);
                tv_electronic_model.setText(TextUtils.isEmpty(devicesInfo.getName()) ? "" : devicesInfo.getName());


            }

            @Override
            public void disconnect() {
                Log.i("Activity·····", "蓝牙已断开连接");
                // Disconnecting clears the field, the saved flag and the weight reading but leaves
                // the sections visible, with the disconnected text in the model field.
                bluetooth_connect = false;
                electronic_scale_state.setText("");
                tv_weight_test.setText("");
                tv_electronic_model.setText("蓝牙已断开");
                dataSave.setBlueToothState(false);


            }
        });
        serviceintent = new Intent(this, EletronicServiceNew.class);
        // If the service is not running while Bluetooth is on, a saved connected flag is stale, so
        // it is reset; onResume then won't show a connection that no longer exists.
        if (!serviceState && adapter.isEnabled()) {
            //服务未运行，重置蓝牙连接状态
            dataSave.setBlueToothState(false);
        } else {
            Log.i("服务运行状态===", serviceState + "--return");
        }

        // Registration lets onWeightEvent receive MyEvent posts; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // Starts discovery at once if Bluetooth is already on; otherwise the open callback starts
        // it later.
        scanBluetooth();

        // From Android 6.0 on, drawing over other apps needs a user grant, so the dialog sends the
        // user to the system overlay settings when that grant is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermission();
            }
        }

    }

    /**
     * Returns false when devices already holds the same address, so each address is added at most
     * once; an empty or null list lets any device through.
     */
    private boolean filterDevice(BluetoothDeviceInfo device) {
        if (devices != null && devices.size() > 0) {
            for (BluetoothDeviceInfo device1 : devices) {
                if (device1.address.equals(device.address)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Stopping first means an instance already running for an earlier device is stopped and
     * started fresh, instead of only receiving another start request.
     */
    private void startService() {
        stopService(serviceintent);
        startService(serviceintent);
    }

    /**
     * Posted to the scroll view's queue, so the jump to the top runs after any pending layout
     * work.
     */
    private void toup() {
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }


    private void switchDevice(final BluetoothDeviceInfo device) {
        // The device name is reported as a statistics event only when it is present.
        if (!TextUtils.isEmpty(device.name)) {
            Map<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("bloothName", device.name);
            StatService.onEvent(this, "10000", "连接蓝牙名称", 1, eventMap);
        }

        // Either source can mark a connection: the field set by this screen's callbacks, or the
        // DataSave flag, which outlives the screen.
        if (bluetooth_connect || dataSave.getBlueToothState()) {
            //蓝牙连接中，或者蓝牙已连接，说明要切换连接的设备
            BluetoothDeviceInfo blueDevice = BluetoothHelperNew.getCurrentBtInfo(this);

            // Devices are compared by address with the helper's current device; when no current
            // device is known, the confirmation dialog is still shown.
            if (null != blueDevice && blueDevice.address.equals(device.address)) {
                //同一个设备不用再切换
                return;
            }

            //可切换的蓝牙
            new CustomDialog.Builder(this).view(R.layout.dialog_tip_common).setTextViewStr(R.id.tv_msg, "您确定要切换设备吗？")
                    .addViewOnclick(R.id.btn_cancle, (dialog) -> {
                        dialog.dismiss();
                    })
                    .addViewOnclick(R.id.btn_sure, (dialog) -> {
                        // On confirm, the old state is cleared before connecting: the saved flag
                        // goes false and the status fields show disconnected until the connected
                        // callback fills them again.
                        dialog.dismiss();
                        toup();
                        BluetoothDevice btDevice = adapter.getRemoteDevice(device.address);
                        // The major device class is only logged and decides nothing.
                        int deviceType = btDevice.getBluetoothClass().getMajorDeviceClass();
                        Log.i("选择的设备类别==", deviceType + "");
                        dataSave.setBlueToothState(false);
                        tv_weight_test.setText("");
                        electronic_scale_state.setText("");
                        tv_electronic_model.setText("蓝牙已断开");
                        bluetoothHelper.connectToBluetooth(btDevice);
                        startService();
                    }).build().show();


        } else {
            // With no connection there is nothing to confirm, so it connects directly, without
            // clearing the status fields.
            toup();
            BluetoothDevice btDevice = adapter.getRemoteDevice(device.address);
            int deviceType = btDevice.getBluetoothClass().getMajorDeviceClass();
            Log.i("选择的设备类别==", deviceType + "");
            dataSave.setBlueToothState(false);
            bluetoothHelper.connectToBluetooth(btDevice);
            startService();

        }
    }

    /**
     * One ButterKnife handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.scan_electronic_scale_ll, R.id.weight_tip_ll, R.id.decimal_ll, R.id.bluetooth_switch})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bluetooth_switch:
                blueToothSwitch();
                break;

            case R.id.decimal_ll:
                showDecimal();

                break;
            //扫码连接蓝牙
            case R.id.scan_electronic_scale_ll:

                // Launches the scan screen with SCAN_ELECTRONIC so that onActivityResult can match
                // its result.
                startScanBack(SCAN_ELECTRONIC, "888");

                break;
            case R.id.weight_tip_ll:
                showWeightDialog();
                break;

        }

    }

    /**
     * Request code checked in onRequestPermissionsResult to restart discovery after the permission
     * is granted.
     */
    public static final int PERMISSION_REQUEST_BLUETOOTH = 0x88;

    /**
     * Request code that pairs the scan launch in onClick with its result in onActivityResult.
     */
    private static int SCAN_ELECTRONIC = 0x65;

    /**
     * Request code passed when opening the overlay-permission settings page.
     */
    private static int SYSTEM_ALERT_WINDOW = 0x3e9;

    /**
     * 扫码自动连接蓝牙
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan is handled; a cancelled scan or any other request code does
        // nothing beyond the superclass call.
        if (requestCode == SCAN_ELECTRONIC && resultCode == Activity.RESULT_OK) {

            String bluetooth = "";

            String content = data.getStringExtra("SCAN_RESULT");

            if (TextUtils.isEmpty(content)) {
                return;
            }

            // Two forms are accepted: 12 bare characters, or six colon-separated pairs. Anything
            // else, including lowercase letters, gets an error toast.
            if (!macFilter(content.trim()) && !macFilter1(content.trim())) {
                ToastUtils.showErrorToast("请扫描正确的蓝牙地址");
                return;
            }

            // The bare form is turned into the colon form, for example 0011AABBCCDD becomes
            // 00:11:AA:BB:CC:DD; the colon form is used as scanned.
            if (macFilter(content.trim())) {

                bluetooth = changeBluetoothMac(content.trim());

            } else if (macFilter1(content.trim())) {

                bluetooth = content.trim();

            }
            Log.i("蓝牙地址==", bluetooth);
            // getRemoteDevice throws IllegalArgumentException for an address Android rejects, such
            // as one with letters past F that still passed the filters. The catch turns that into
            // a toast and skips connecting.
            try {

                BluetoothDevice btDevice = adapter.getRemoteDevice(bluetooth);
                bluetoothHelper.connectToBluetooth(btDevice);
                startService();

            } catch (Exception e) {
                ToastUtils.showErrorToast("蓝牙地址有误");
            }


        }


    }

    //每两个字符后插入冒号，转成 XX:XX:XX:XX:XX:XX 格式
    private String changeBluetoothMac(String bluetooth) {

        // A colon follows every two-character group, which leaves one trailing colon for substring
        // to cut: 0011AABBCCDD gives 00:11:AA:BB:CC:DD: and then 00:11:AA:BB:CC:DD. The only
        // caller passes 12 characters, so there is always a trailing colon to remove.
        bluetooth = bluetooth.replaceAll("(.{2})", "$1:");

        return bluetooth.substring(0, bluetooth.length() - 1);

    }

    /**
     * Matches exactly 12 uppercase letters or digits, the bare form accepted from a scan.
     */
    private boolean macFilter(String mac) throws PatternSyntaxException {

        String patternStr = "^[A-Z0-9]{12}$";
        Pattern patternMac = Pattern.compile(patternStr);
        Matcher matcherMac = patternMac.matcher(mac);
        boolean isEffectiveMac = matcherMac.matches();
        return isEffectiveMac;
    }

    /**
     * Matches six colon-separated pairs of uppercase letters or digits, the address form passed to
     * getRemoteDevice.
     */
    private boolean macFilter1(String mac) throws PatternSyntaxException {

        String patternStr = "^[A-Z0-9]{2}:[A-Z0-9]{2}:[A-Z0-9]{2}:[A-Z0-9]{2}:[A-Z0-9]{2}:[A-Z0-9]{2}$";
        Pattern patternMac = Pattern.compile(patternStr);
        Matcher matcherMac = patternMac.matcher(mac);
        boolean isEffectiveMac = matcherMac.matches();
        return isEffectiveMac;
    }


    /**
     * The switch icon is not changed here; the listener's open and close callbacks and onResume
     * set it from the adapter's state.
     */
    private void blueToothSwitch() {

        if (null != adapter && !adapter.isEnabled()) {

            adapter.enable();
        }


        if (null != adapter && adapter.isEnabled()) {

            adapter.disable();

        }


    }


    /**
     * Kept as a field so the choice listeners can dismiss it.
     */
    private Dialog decimalDialog;

    /**
     * The dialog sits at the bottom, full screen width and half screen height. Each choice saves
     * "1", "2" or "3" through DataSave, and setDecimal refreshes the label before the dialog
     * closes.
     */
    private void showDecimal() {
        decimalDialog = new Dialog(this, R.style.newDialog);
        View decimalView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_decimal, null);
        decimalDialog.setContentView(decimalView);
        ViewGroup.LayoutParams layoutParams = decimalView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        decimalView.setLayoutParams(layoutParams);
        decimalDialog.getWindow().setGravity(Gravity.BOTTOM);
        decimalDialog.getWindow().setWindowAnimations(R.style.myDialogstyle);
        decimalDialog.setCanceledOnTouchOutside(true);
        decimalDialog.show();
        TextView tv_cancle = (TextView) decimalView.findViewById(R.id.tv_cancle);
        TextView decimal1 = (TextView) decimalView.findViewById(R.id.decimal1);
        TextView decimal2 = (TextView) decimalView.findViewById(R.id.decimal2);
        TextView decimal3 = (TextView) decimalView.findViewById(R.id.decimal3);
        tv_cancle.setOnClickListener((v) -> {
            decimalDialog.dismiss();
        });
        decimal1.setOnClickListener((v) -> {
            dataSave.setDecimal("1");
            setDecimal();
            decimalDialog.dismiss();
        });
        decimal2.setOnClickListener((v) -> {
            dataSave.setDecimal("2");
            setDecimal();
            decimalDialog.dismiss();
        });
        decimal3.setOnClickListener((v) -> {
            dataSave.setDecimal("3");
            setDecimal();
            decimalDialog.dismiss();
        });
    }

    private Dialog overweightDialog;

    private void showWeightDialog() {
        // Same bottom layout as showDecimal, but a touch outside does not close it; the value is
        // saved only by the confirm button.
        overweightDialog = new Dialog(this, R.style.newDialog);
        View weightView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_weight, null);
        overweightDialog.setContentView(weightView);
        ViewGroup.LayoutParams layoutParams = weightView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        weightView.setLayoutParams(layoutParams);
        overweightDialog.getWindow().setGravity(Gravity.BOTTOM);
        overweightDialog.getWindow().setWindowAnimations(R.style.myDialogstyle);
        overweightDialog.setCanceledOnTouchOutside(false);
        overweightDialog.show();


        TextView tv_confirm = (TextView) weightView.findViewById(R.id.tv_confirm);
        ImageView iv_jian = (ImageView) weightView.findViewById(R.id.iv_jian);
        ImageView iv_jia = (ImageView) weightView.findViewById(R.id.iv_jia);
        EditText overweight = (EditText) weightView.findViewById(R.id.overweight);
        String weight = dataSave.getOverWeight();
        // The field starts at the saved limit, with the cursor placed at the end.
        overweight.setText(weight);
        overweight.setSelection(weight.length());
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm saves the trimmed text, even when it is empty, and redraws the tip from
                // the saved value.
                dataSave.setOverWeight(overweight.getText().toString().trim());
                tv_weight_tip.setText(String.format(getString(R.string.overweight_tip), dataSave.getOverWeight()));
                overweightDialog.dismiss();
            }
        });
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weightText = overweight.getText().toString().trim();
                if (TextUtils.isEmpty(weightText)) {
                    return;
                }
                // Minus steps down by one and stops at 1, so 2 becomes 1 and a further tap changes
                // nothing; empty input is left alone.
                int weightNum = Integer.parseInt(weightText);
                if (weightNum == 1) {
                    return;
                }
                weightNum--;
                overweight.setText(weightNum + "");
                overweight.setSelection(overweight.getText().toString().length());

            }
        });
        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weightText = overweight.getText().toString().trim();
                if (TextUtils.isEmpty(weightText)) {
                    return;
                }
                // Plus steps up by one and stops at 150, so 149 becomes 150 and a further tap
                // changes nothing.
                int weightNum = Integer.parseInt(weightText);
                if (weightNum == 150) {
                    return;
                }
                weightNum++;
                overweight.setText(weightNum + "");
                overweight.setSelection(overweight.getText().toString().length());

            }
        });
        // The watcher applies the same upper bound to typed input, which the plus button cannot
        // cover.
        overweight.addTextChangedListener(inputWatcher(overweight));

    }

    /**
     * Clamps typed values: anything above 150 becomes 150 with the cursor after its three digits,
     * and 0 is cleared. Setting text inside onTextChanged fires the watcher again, but 150 and
     * empty text both pass unchanged, so it stops there. Typing 1500, for example, leaves 150.
     */
    private TextWatcher inputWatcher(EditText overweight) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String num = s.toString();
                if (TextUtils.isEmpty(num)) {
                    return;
                }
                int weight = Integer.parseInt(num);
                if (weight > 150) {
                    overweight.setText("150");
                    overweight.setSelection(3);
                }
                if (weight == 0) {
                    overweight.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The switch icon and scan row follow the adapter's current state each time the screen
        // returns, since Bluetooth may have been toggled elsewhere.
        if (null != adapter) {
            if (adapter.isEnabled()) {
                bluetooth_switch.setBackgroundResource(R.drawable.icon_radio_on);
                scan_electronic_scale_ll.setEnabled(true);
            } else {
                bluetooth_switch.setBackgroundResource(R.drawable.icon_radio_off);
                scan_electronic_scale_ll.setEnabled(false);
            }
        } else {
            bluetooth_switch.setBackgroundResource(R.drawable.icon_radio_off);
        }

        // The decimal and overweight labels are refreshed from the saved settings.
        setDecimal();
        tv_weight_tip.setText(String.format(getString(R.string.overweight_tip), dataSave.getOverWeight()));
        DataSave dataSave = new DataSave(BlueToothSettingActivity.this);
        // Connection sections come back only when the saved flag says connected and Bluetooth is
        // on. The name and connected text also need the helper's current device to have a name.
        if (dataSave.getBlueToothState() && adapter.isEnabled()) {
            blueToothAdapter1.setAdapterData(bluetoothHelper.getBtConnectedHistoryList(), true);

            history_connected_ll.setVisibility(View.VISIBLE);
            connected_device_ll.setVisibility(View.VISIBLE);

            electronic_scale_ll.setVisibility(View.VISIBLE);
            electronic_scale_tip_ll.setVisibility(View.VISIBLE);

            BluetoothDeviceInfo deviceInfo = BluetoothHelperNew.getCurrentBtInfo(this);
            if (null != deviceInfo && !TextUtils.isEmpty(deviceInfo.name)) {
                tv_electronic_model.setText(deviceInfo.name);
                electronic_scale_state.setText("已连接");
            }

        }

    }

    /**
     * The dialog cannot be dismissed except through its button, which opens this app's
     * overlay-permission page in system settings.
     */
    private void showPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("该功能需要开启悬浮窗权限");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, SYSTEM_ALERT_WINDOW);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Maps a saved "1", "2" or "3" to its label; any other value, including nothing saved, leaves
     * the current text as it is.
     */
    private void setDecimal() {
        String decimal = dataSave.getDecimal();
        if ("1".equals(decimal)) {
            tv_decimal.setText(R.string.decimal_setting_1);
        } else if ("2".equals(decimal)) {
            tv_decimal.setText(R.string.decimal_setting_2);
        } else if ("3".equals(decimal)) {
            tv_decimal.setText(R.string.decimal_setting_3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // searchDevices waits for the location permission; the search starts once it is granted.
        if (requestCode == PERMISSION_REQUEST_BLUETOOTH && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scanBluetooth();
        }
    }

    /**
     * 开始搜索蓝牙···
     */
    private void scanBluetooth() {
        // Does nothing when Bluetooth is off or absent. The sections and history refresh on every
        // call, but a new search starts only when none is running, so repeated calls don't restart
        // discovery.
        if (null != adapter && adapter.isEnabled()) {
            history_connected_ll.setVisibility(View.VISIBLE);
            connected_device_ll.setVisibility(View.VISIBLE);
            blueToothAdapter1.setAdapterData(bluetoothHelper.getBtConnectedHistoryList(), true);
            if (adapter.isDiscovering()) {
                return;
            }
            Log.i("搜索蓝牙----", "开始1111");
            bluetoothHelper.searchDevices();
        }
    }


    @Override
    public void onSuccess(HttpResult t) {

    }

    @Override
    public void onUploadError(Throwable e, String errorInfo) {

    }

    /**
     * Delivered on the main thread so it can update views. When type is true the event carries a
     * weight reading for the test field; otherwise event_type 0 shows the loading dialog, 1 hides
     * it, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightEvent(MyEvent event) {
        if (event != null) {
            if (event.type) {
                Double.parseDouble(dataSave.getOverWeight());
                tv_weight_test.setText("" + event.bean.getWeigh());
            } else {
                if (event.event_type == 0) {
                    showLoading();
                } else if (event.event_type == 1) {
                    hideLoading();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is cancelled before the helper cleans up, and EventBus is unregistered so
        // events no longer reach this destroyed screen.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        bluetoothHelper.onDestory();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilt on each showLoading call; any earlier dialog is dismissed first, so only one is on
     * screen.
     */
    private LoadingDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).setMessage("正在连接蓝牙...").setCancelable(true).setCancelOutside(false).create();
        } else {
            loadingDialog.dismiss();
            loadingDialog = new LoadingDialog.Builder(this).setMessage("正在连接蓝牙...").setCancelable(true).setCancelOutside(false).create();
        }
        loadingDialog.show();
        // Back closes the dialog and also stops EletronicServiceNew; returning false leaves other
        // keys to default handling.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {//点击物理返回键

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.i("loadingDialog----", "点击退出");
                    loadingDialog.dismiss();
                    stopService(serviceintent);
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    public void hideLoading() {
        // Does nothing when no dialog exists or it is already hidden, so an extra hide event has
        // no effect.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}

package com.obreno.salesman.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bertsir.zbar.CameraPreview;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.ui.printer.weigh.WeighBean;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.ui.settings.activity.BlueToothSettingActivity;
import com.obreno.salesman.ui.settings.bluetooth.BluetoothHelperNew;
import com.obreno.salesman.ui.settings.bluetooth.EletronicService;
import com.obreno.salesman.ui.settings.bluetooth.EletronicServiceNew;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth scale: connected in the Bluetooth settings screen, its frames read by the scale
 * service, the weight filling the weight field of a scan screen that takes one.
 */
@RunWith(HostRunner.class)
public class ScaleTest {
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String ADDRESS = "00:11:22:33:44:66";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();
    private BluetoothDevice scale;
    /** The scale's end of the link: what it writes comes out of the app's socket. */
    private PipedOutputStream frames;

    @Before
    public void setUp() throws IOException {
        // a new process: the Bluetooth broadcast receiver is made for this run's application
        ReflectionHelpers.setStaticField(BaseApplication.class, "scaleReciver", null);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        scale = adapter.getRemoteDevice(ADDRESS);
        shadowOf(scale).setName("XK3190-A12");
        shadowOf(scale).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(scale).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.UNCATEGORIZED)));
        shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
        frames = shadowOf(scale.createRfcommSocketToServiceRecord(SPP)).getInputStreamFeeder();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ShadowBluetoothDevice.reset();
    }

    @Subscribe
    public void onWeight(MyEvent event) {
        if (event.type) {
            events.add(event.bean.getWeigh());
        }
    }

    @Subscribe
    public void onWeight(WeighBean bean) {
        events.add(bean.getWeigh());
    }

    private void send(String frame) throws Exception {
        frames.write(frame.getBytes(StandardCharsets.US_ASCII));
        frames.flush();
        for (int i = 0; i < 20 && events.isEmpty(); i++) {
            Thread.sleep(50);
            AppDriver.settle();
        }
        AppDriver.settle();
    }

    /** Runs the service the screen started, as Android does. */
    private void runStartedService(Class<? extends Service> cls) {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("service not started: " + cls, started);
        } while (!started.getComponent().getClassName().equals(cls.getName()));
        Robolectric.buildService(cls, started).create().startCommand(0, 1);
        AppDriver.settle();
    }

    private static String weightField(Activity scan) {
        return ((EditText) scan.findViewById(R.id.et_weight_electronic)).getText().toString();
    }

    /** Opens the arrival scan, switches its weight to the scale and connects the scale from the settings screen. */
    private Activity arrivalScreenWithScale() throws Exception {
        Activity scan = AppDriver.openModule(AppDriver.login(AppDriver.launch(), "10001", "123456"), "到件扫描");
        scan.findViewById(R.id.rb_weight_electronic).performClick();
        scan.findViewById(R.id.btn_connect_electronic).performClick();
        Activity settings = AppDriver.follow(scan);
        // the scale answers the screen's discovery
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        found.putExtra(BluetoothDevice.EXTRA_DEVICE, scale);
        app.sendBroadcast(found);
        AppDriver.settle();
        RecyclerView list = settings.findViewById(R.id.connected_device_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        AppDriver.settle();
        runStartedService(EletronicServiceNew.class);
        EventBus.getDefault().register(this);
        send("05.21=");
        assertEquals("12.50", ((TextView) settings.findViewById(R.id.tv_weight_test)).getText().toString());
        // back to the scan screen
        settings.finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(settings);
        instrumentation.callActivityOnStop(settings);
        instrumentation.callActivityOnDestroy(settings);
        AppDriver.settle();
        return scan;
    }

    @Test
    public void theScalesWeightFillsTheArrivalScansWeightAndGoesWithTheScan() throws Exception {
        Activity scan = arrivalScreenWithScale();
        assertEquals("12.50", weightField(scan));
        AppDriver.scanBroadcast("JT1000000000001");
        events.clear();
        send("00.8=");
        assertEquals("8.00", weightField(scan));
        AppDriver.scanBroadcast("JT1000000000002");
        AppDriver.scanBroadcast("JT12345");

        ArrialScanBillCodeDao dao = AppApplication.get().getDaoSession().getArrialScanBillCodeDao();
        List<ArrialScanBillCode> rows = dao.queryBuilder().orderAsc(ArrialScanBillCodeDao.Properties.Id).list();
        assertEquals(2, rows.size());
        assertEquals("JT1000000000001", rows.get(0).getWaybillId());
        assertEquals("12.50", rows.get(0).getWeight());
        assertEquals(2, rows.get(0).getWeightFlag());
        assertEquals("8.00", rows.get(1).getWeight());

        scan.findViewById(R.id.tv_operation_upload).performClick();
        AppDriver.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        for (int i = 0; i < 20 && HostRunner.SERVER.stored("arrival").stream().noneMatch(r -> r.contains("JT1000000000002")); i++) {
            Thread.sleep(100);
            AppDriver.settle();
        }
        String stored = String.join("\n", HostRunner.SERVER.stored("arrival"));
        assertTrue(stored, stored.contains("\"JT1000000000001\"") && stored.contains("12.50"));
        assertTrue(stored, stored.contains("\"JT1000000000002\"") && stored.contains("8.00"));
        assertFalse(stored.contains("JT12345\""));
    }

    @Test
    public void anOverweightReadingAsksBeforeTheScanIsSaved() throws Exception {
        Activity scan = arrivalScreenWithScale();
        events.clear();
        send("00.57=");
        assertEquals("75.00", weightField(scan));
        AppDriver.scanBroadcast("JT1000000000004");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("物品超重！", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        ArrialScanBillCodeDao dao = AppApplication.get().getDaoSession().getArrialScanBillCodeDao();
        assertEquals(0, dao.count());
        dialog.findViewById(R.id.btn_sure).performClick();
        AppDriver.settle();
        assertEquals("75.00", dao.queryBuilder().unique().getWeight());
    }

    @Test
    public void aScaleThatCannotBeReachedIsRetriedThenTheUserIsSentToTheSettings() throws Exception {
        // the scale is switched off: the link cannot be opened
        android.bluetooth.BluetoothSocket socket = scale.createRfcommSocketToServiceRecord(SPP);
        shadowOf(socket).setConnectException(new IOException("设备不在范围内"));
        socket.close();
        new BluetoothHelperNew(Robolectric.buildActivity(Activity.class).setup().get()).connectToBluetooth(scale);
        Robolectric.buildService(EletronicServiceNew.class).create().startCommand(0, 1);
        AppDriver.settle();
        assertEquals("连接蓝牙秤失败，稍后自动进行重试！", ShadowToast.getTextOfLatestToast());
        // tried again every ten seconds until five more attempts have failed
        String stop = "多次连接蓝牙失败！停止连接！请检查蓝牙设备！";
        // in one-second steps, so that a slow connect thread costs no attempt and the round's
        // restart five seconds after the stop is not reached before the check
        for (int i = 0; i < 300 && !stop.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertEquals(stop, ShadowToast.getTextOfLatestToast());
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("蓝牙连接设备失败,请前往设置", shadowOf(dialog).getMessage().toString());
        assertFalse(new DataSave(app).getBlueToothState());
    }

    /**
     * In the settings screen: decimals chosen, the overweight limit's +/− on an emptied field, the
     * scale's address scanned from its label (a code that is no address refused, spaces around it
     * ignored), frames read backwards up to '=' in those decimals, a frame
     * with two points dropped.
     */
    @Test
    public void aScaleConnectedByItsScannedAddressWeighsInTheChosenDecimals() throws Exception {
        AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity settings = Robolectric.buildActivity(BlueToothSettingActivity.class).setup().get();
        settings.findViewById(R.id.decimal_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.decimal1).performClick();
        AppDriver.settle();
        assertEquals("1", new DataSave(app).getDecimal());
        // the overweight limit's field emptied, then + and − tapped: nothing to count from, no crash
        settings.findViewById(R.id.weight_tip_ll).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        ((EditText) limit.findViewById(R.id.overweight)).setText("");
        limit.findViewById(R.id.iv_jia).performClick();
        limit.findViewById(R.id.iv_jian).performClick();
        AppDriver.settle();
        assertEquals("", ((EditText) limit.findViewById(R.id.overweight)).getText().toString());

        assertEquals("请扫描正确的蓝牙地址", scanAddress(settings, "XK3190-A12"));
        assertNull(BluetoothHelperNew.getCurrentBtInfo(app));
        // the label's code read with spaces around it
        assertNull(scanAddress(settings, " 001122334466 "));
        assertEquals(ADDRESS, BluetoothHelperNew.getCurrentBtInfo(app).address);
        runStartedService(EletronicServiceNew.class);
        EventBus.getDefault().register(this);
        send("1.2.3=");
        assertTrue(events.isEmpty());
        send("65.3=");
        assertEquals("[3.6]", events.toString());
        assertEquals("3.6", ((TextView) settings.findViewById(R.id.tv_weight_test)).getText().toString());
    }

    /** Taps "scan the scale", lets the camera read the code and returns to the settings screen; the toast shown. */
    private static String scanAddress(Activity settings, String code) {
        ShadowToast.reset();
        settings.findViewById(R.id.scan_electronic_scale_ll).performClick();
        AppDriver.settle();
        ActivityController<? extends Activity> camera = AppDriver.startNext(settings);
        CameraPreview.deliver(code);
        AppDriver.settle();
        AppDriver.returnResult(settings, camera);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The older scale service reads 8-byte frames that start with '=' and posts each new weight. */
    @Test
    public void theOlderServiceReadsEightByteFrames() throws Exception {
        new BluetoothHelperNew(Robolectric.buildActivity(Activity.class).setup().get()).connectToBluetooth(scale);
        EventBus.getDefault().register(this);
        Robolectric.buildService(EletronicService.class).create().startCommand(0, 1);
        AppDriver.settle();
        send("=05.210\0");
        assertEquals("12.50", events.get(0));
    }
}

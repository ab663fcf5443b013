package com.obreno.salesman.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.aspectj.DoubleClickAspectJ;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.ui.printer.FreightModel;
import com.obreno.salesman.ui.printer.PrintHelper;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

/**
 * Label printing from the scan-print screen: connecting a paired printer, the label of a scanned
 * waybill as the printer receives it, the templates, and the printer's status before printing.
 */
@RunWith(HostRunner.class)
public class PrintLabelTest {
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String ADDRESS = "00:11:22:33:44:55";

    /** What the printer at the end of the link receives (CPCL text, GB18030). */
    static final class Page extends PipedOutputStream {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        @Override
        public void write(int b) {
            bytes.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            bytes.write(b, off, len);
        }

        @Override
        public void flush() {
        }

        String text() {
            return new String(bytes.toByteArray(), Charset.forName("GB18030"));
        }

        void clear() {
            bytes.reset();
        }
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        ShadowBluetoothDevice.reset();
        // the list-click guard outlives the test while the clock restarts: leave it as a new process has it
        ReflectionHelpers.setField(DoubleClickAspectJ.aspectOf(), "lastClickTime", 0L);
    }

    /** A paired printer of that name. */
    private static BluetoothDevice pair(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** The printer's end of the next link: records what it is sent and answers the status queries in turn. */
    private static Page link(BluetoothDevice device, int... statusAnswers) throws IOException {
        android.bluetooth.BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP);
        Page page = new Page();
        shadowOf(socket).setOutputStream(page);
        PipedOutputStream answers = shadowOf(socket).getInputStreamFeeder();
        for (int status : statusAnswers) {
            answers.write(status);
        }
        answers.flush();
        return page;
    }

    private static Activity openPrintScreen() {
        return AppDriver.openModule(AppDriver.login(AppDriver.launch(), "10001", "123456"), "扫码打印");
    }

    /** Taps the printer field, keeps "connect a paired printer", picks the first paired device and waits for the outcome. */
    private static void connect(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.iev_printer).performClick();
        AppDriver.settle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        ListView devices = ShadowDialog.getLatestDialog().findViewById(R.id.bluetoothDeviceList);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        waitFor(() -> !printerField(screen).isEmpty() || "连接打印机失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String printerField(Activity screen) {
        return ((InputEditView) screen.findViewById(R.id.iev_printer)).getContent().toString();
    }

    private static String receiver(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_receiver_name)).getText().toString();
    }

    /** Taps print and waits until the page is printed or the print stopped with a message. */
    private static void print(Activity screen, Page page) throws InterruptedException {
        ShadowToast.reset();
        screen.findViewById(R.id.tv_print).performClick();
        waitFor(() -> page.text().contains("PRINT\r\n") || ShadowToast.shownToastCount() > 0 && !"打印中...".equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.settle();
    }

    private interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.met(); i++) {
            Thread.sleep(50);
            AppDriver.settle();
        }
    }

    @Test
    public void connectingAPairedPrinterIsSavedAndReconnectedOnReturn() throws Exception {
        BluetoothDevice printer = pair("XP-P323B");
        link(printer);
        Activity home = AppDriver.login(AppDriver.launch(), "10001", "123456");
        Activity screen = AppDriver.openModule(home, "扫码打印");
        assertEquals("", printerField(screen));
        connect(screen);
        assertEquals("已连接：XP-P323B", printerField(screen));
        assertEquals(ADDRESS, SharePreferenceUitls.get(screen, "printAddr", ""));
        assertEquals("XP-P323B", SharePreferenceUitls.get(screen, "printerName", ""));

        // leave the screen (its link is closed) and open it again from the grid
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        screen.finish();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnDestroy(screen);
        ShadowBluetoothDevice.reset();
        Page page = link(printer, 0, 0);
        Activity again = AppDriver.openModule(home, "扫码打印");
        waitFor(() -> !printerField(again).isEmpty());
        assertEquals("已连接：XP-P323B", printerField(again));
        AppDriver.scanBroadcast("JT1000000000001");
        print(again, page);
        assertTrue(page.text().contains("JT1000000000001"));
    }

    @Test
    public void printsTheLabelOfAScannedWaybillWithTheServersPrintInfo() throws Exception {
        BluetoothDevice printer = pair("XP-P323B");
        Page page = link(printer, 0, 0, 0, 0);
        Activity screen = openPrintScreen();
        connect(screen);

        AppDriver.scanBroadcast("JT1000000000001");
        assertEquals("吴芳", receiver(screen));
        print(screen, page);
        String label = page.text();
        assertTrue(label.contains("! 0 200 200 1024 1\r\nPAGE-WIDTH 592"));
        assertTrue(label.contains("JT1000000000001"));
        assertTrue(label.contains("吴芳 13700000001"));
        assertTrue(label.contains("周明 13900000001"));
        assertTrue(label.endsWith("FORM\r\nPRINT\r\n"));
        assertEquals("打印完成", waitToast("打印完成"));

        page.clear();
        ((InputEditView) screen.findViewById(R.id.iev_waybillno)).getEtContent().setText("JT1000000000002");
        screen.findViewById(R.id.tv_right_title_name).performClick();
        AppDriver.settle();
        assertEquals("孙丽", receiver(screen));
        print(screen, page);
        assertTrue(page.text().contains("JT1000000000002"));
        assertTrue(page.text().contains("孙丽 13700000002"));

        // a code the waybill rule refuses is not looked up: the last waybill stays on screen
        page.clear();
        AppDriver.scanBroadcast("JT12345");
        assertEquals("孙丽", receiver(screen));
        assertEquals("JT1000000000002", ((InputEditView) screen.findViewById(R.id.iev_waybillno)).getContent().toString());
        assertEquals("", page.text());
    }

    private static String waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void returnAndSecondTemplatesAreChosenByTheWaybill() throws Exception {
        BluetoothDevice printer = pair("XP-P323B");
        Page page = link(printer, 0, 0, 0, 0);
        Activity screen = openPrintScreen();
        connect(screen);

        // intercepted here for return to the sender: the return label goes back to the sender
        AppDriver.scanBroadcast("JT1000000000003");
        assertEquals("冯涛", receiver(screen));
        print(screen, page);
        assertTrue(page.text().contains("! 0 200 200 1024 1\r\nPAGE-WIDTH 608"));
        assertTrue(page.text().contains("冯涛"));

        // third digit 5 to 9: the second template
        page.clear();
        AppDriver.scanBroadcast("JT7000000000008");
        assertEquals("钱芳", receiver(screen));
        print(screen, page);
        assertTrue(page.text().contains("! 0 200 200 1000 1\r\nPAGE-WIDTH 592"));
        assertTrue(page.text().contains("钱芳"));
        assertTrue(page.text().contains("JT7000000000008"));
    }

    @Test
    public void aPrinterOutOfPaperStopsThePrintWithTheCodesMessage() throws Exception {
        BluetoothDevice printer = pair("XP-P323B");
        Page page = link(printer, 0x01);
        Activity screen = openPrintScreen();
        connect(screen);
        AppDriver.scanBroadcast("JT1000000000001");
        print(screen, page);
        assertEquals("打印机缺纸", ShadowToast.getTextOfLatestToast());
        assertFalse(page.text().contains("PRINT"));
        assertTrue(screen.findViewById(R.id.tv_print).isEnabled());
    }

    @Test
    public void labelsTheCodeRefusesAreNotPrinted() throws Exception {
        BluetoothDevice printer = pair("XP-P323B");
        Page page = link(printer, 0, 0);
        Activity screen = openPrintScreen();
        connect(screen);
        // intercepted at another network for forwarding
        AppDriver.scanBroadcast("JT1000000000007");
        assertEquals("非本网点拦截记录，不允许打印退转寄件", ShadowToast.getTextOfLatestToast());
        assertEquals("", receiver(screen));
        // a sign-back waybill
        AppDriver.scanBroadcast("JT1000000000005");
        assertEquals("高洁", receiver(screen));
        print(screen, page);
        assertEquals("暂不支持签回单打印", ShadowToast.getTextOfLatestToast());
        assertFalse(page.text().contains("PRINT"));
    }

    @Test
    public void aPrinterThatCannotBeReachedIsNotConnectedAndNothingIsPrinted() throws Exception {
        BluetoothDevice printer = pair("XP-P323B");
        android.bluetooth.BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(SPP);
        Page page = new Page();
        shadowOf(socket).setOutputStream(page);
        // the printer is switched off: the link cannot be opened
        shadowOf(socket).setConnectException(new IOException("设备不在范围内"));
        socket.close();
        Activity screen = openPrintScreen();
        connect(screen);
        assertEquals("连接打印机失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", printerField(screen));
        assertEquals("", SharePreferenceUitls.get(screen, "printAddr", ""));
        AppDriver.scanBroadcast("JT1000000000001");
        assertEquals("吴芳", receiver(screen));
        screen.findViewById(R.id.tv_print).performClick();
        AppDriver.settle();
        assertEquals("打印机未连接", ShadowToast.getTextOfLatestToast());
        assertEquals("", page.text());
    }

    /** Each of the four name prefixes connects its own printer driver; another name connects none. */
    @Test
    public void theNamePrefixPicksThePrinterDriver() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] names = {"HM-A300-1", "QR-386A", "IP-392A", "XP-P323B", "BTP-2300E"};
        String[] headers = {"! 0 200 200 1040 1", "! 0 200 200 1024 1\r\nPAGE-WIDTH 592", "! 0 200 200 1024 1\r\nPAGE-WIDTH 592",
                "! 0 200 200 1024 1\r\nPAGE-WIDTH 592", "! 0 200 200 1024 1\r\nPAGE-WIDTH 592"};
        for (int i = 0; i < names.length; i++) {
            ShadowBluetoothDevice.reset();
            BluetoothDevice printer = pair(names[i]);
            Page page = link(printer, 0);
            PrintHelper helper = new PrintHelper(activity, state -> { });
            assertTrue(names[i], helper.connectPrinter(printer));
            helper.connectionBluetooth(ADDRESS, names[i]);
            assertTrue(names[i], helper.Print(label("JT1000000000001")));
            assertTrue(names[i] + page.text(), page.text().contains(headers[i]));
            assertTrue(names[i], page.text().contains("JT1000000000001"));
            helper.onDestroy();
        }
        assertFalse(new PrintHelper(activity, state -> { }).connectPrinter(pair("MPT-II")));
    }

    /** Each driver reads the printer's status in its own codes; the screen shows the same messages. */
    @Test
    public void eachDriverReportsThePrintersStateBeforePrinting() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] names = {"HM-A300-1", "QR-386A", "XP-P323B", "BTP-2300E"};
        int[] answers = {0x01, 0x02, 0x04, 0};
        String[] messages = {"打印机缺纸", "打印机开盖", "打印机正在打印", null};
        for (String name : names) {
            for (int k = 0; k < answers.length; k++) {
                if (name.startsWith("BTP") && answers[k] == 0x04) {
                    // the BTP driver reads only paper and cover from the status
                    continue;
                }
                ShadowBluetoothDevice.reset();
                ShadowToast.reset();
                BluetoothDevice printer = pair(name);
                // a BTP printer answers with its two status bytes
                link(printer, name.startsWith("BTP") ? new int[] {answers[k], 0} : new int[] {answers[k]});
                PrintHelper helper = new PrintHelper(activity, state -> { });
                assertTrue(name, helper.connectPrinter(printer));
                helper.connectionBluetooth(ADDRESS, name);
                assertEquals(name + k, messages[k] == null, helper.checkPrinterStatus());
                AppDriver.settle();
                assertEquals(name + k, messages[k], ShadowToast.getTextOfLatestToast());
                helper.onDestroy();
            }
        }
    }

    private static FreightModel label(String waybillNo) {
        FreightModel model = new FreightModel();
        model.setWaybillNo(waybillNo);
        model.setReceiverName("吴芳");
        model.setReceiverMobilePhone("13700000001");
        model.setReceiverProvinceName("江苏省");
        model.setReceiverCityName("苏州市");
        model.setSenderName("周明");
        model.setSenderProvinceName("上海市");
        model.setSenderCityName("上海市");
        return model;
    }
}

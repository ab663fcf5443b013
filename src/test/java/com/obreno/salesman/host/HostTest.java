package com.obreno.salesman.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.baidu.mobstat.StatService;
import com.obreno.framework.stat.ActivityWatch;
import com.obreno.framework.stat.Report;
import com.obreno.framework.stat.Task;
import com.obreno.salesman.AppDriver;
import com.obreno.salesman.HostRunner;
import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.JPushUtils;
import com.obreno.salesman.host.daemon.AppWorker;
import com.obreno.salesman.host.jpush.JHostPushReceiver;
import com.obreno.salesman.host.utils.MD5;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeDialogActivity;
import com.obreno.salesman.service.AutoUploadService;
import com.obreno.salesman.ui.login.LoginManagerImpl;
import com.obreno.salesman.ui.login.view.activity.LoginActivity;
import com.obreno.salesman.ui.login.view.activity.OfflineDialogActivity;
import com.obreno.salesman.ui.network.view.Activity.ArrivalScanActivity;
import com.obreno.salesman.wxapi.WXEntryActivity;
import com.qihoo360.replugin.RePlugin;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The host part: the launcher's plugin update, push relayed to the app, the upload keep-alive
 * worker, usage statistics and the WeChat entry.
 */
@RunWith(HostRunner.class)
public class HostTest {
    private static final String UPDATES = "/oss/hotfix/app_in/";
    /** The plugin package the update server offers: the program's own package file. */
    private static final String PLUGIN = "com.obreno.salesman";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // a new process: no login in memory, no plugin installed or started, no receivers
        // registered, no update running
        ReflectionHelpers.setField(LoginManagerImpl.get(), "userData", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(RePlugin.class, "PLUGINS")).clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(RePlugin.class, "RUNNING")).clear();
        ReflectionHelpers.setStaticField(JPushUtils.class, "receiver", null);
        ReflectionHelpers.setField(ActivityWatch.get(), "isRegister", false);
        PluginUpdateActivity.isDownloading = false;
        PluginUpdateActivity.waitRestart = false;
        ReflectionHelpers.setStaticField(AppWorker.class, "appWorker", null);
    }

    @After
    public void tearDown() throws Exception {
        put(UPDATES + "ylproapp_in-config.json", new byte[0]);
    }

    /** Stores a file at the stand-in server, as the update publisher does. */
    private static void put(String path, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + HostRunner.SERVER.port() + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Publishes the update configuration and the plugin file it lists. */
    private static void publish(String config) throws Exception {
        Properties p = new Properties();
        try (InputStream in = HostTest.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            p.load(in);
        }
        put(UPDATES + "salesman-1.apk", Files.readAllBytes(Paths.get(p.getProperty("android_resource_apk"))));
        put(UPDATES + "ylproapp_in-config.json", config.getBytes("UTF-8"));
    }

    private static String config(String extra, boolean restart) {
        return "{\"minFixVersion\":82,\"desc\":\"修复已知问题\",\"isForce\":true,\"isForceStart\":false," + extra
                + "\"plugins\":[{\"version\":1,\"name\":\"" + PLUGIN + "\",\"url\":\"salesman-1.apk\",\"restart\":" + restart + "}]}";
    }

    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            AppDriver.settle();
        }
    }

    /** The next started activity of that class, passing over the ones started before it. */
    private Intent started(Class<? extends Activity> cls) {
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
            assertNotNull("not started: " + cls.getSimpleName(), next);
        } while (!next.getComponent().getClassName().equals(cls.getName()));
        return next;
    }

    /** Starts the screen of the launcher intent, as the device's launcher does: the host's start screen. */
    private Activity launch() {
        Activity start = AppDriver.start();
        assertTrue(start instanceof SplashActivity);
        settle(2);
        return start;
    }

    private Activity home() {
        Activity login = AppDriver.follow(launch());
        return AppDriver.login(login, "10001", "123456");
    }

    @Test
    public void theLauncherInstallsAListedUpdateThenOpensTheLogin() throws Exception {
        // with no update published, the start goes straight on to the login
        assertTrue(AppDriver.follow(launch()) instanceof LoginActivity);
        assertNull(RePlugin.getPluginInfo(PLUGIN));

        publish(config("", false));
        Activity splash = launch();
        assertEquals(1, RePlugin.getPluginInfo(PLUGIN).getVersion());
        assertTrue(app.getFileStreamPath(MD5.MD5Encode("salesman-1.apk")).length() > 0);
        assertTrue(splash.isFinishing());
        Activity login = AppDriver.follow(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(RePlugin.isPluginRunning("com.obreno.salesman.plugin"));

        // the same version again is not downloaded
        app.getFileStreamPath(MD5.MD5Encode("salesman-1.apk")).delete();
        launch();
        assertFalse(app.getFileStreamPath(MD5.MD5Encode("salesman-1.apk")).exists());
    }

    /** An update for other staff, or one that needs a newer host, is not installed; the login opens all the same. */
    @Test
    public void anUpdateForOtherStaffOrANewerHostIsLeftAlone() throws Exception {
        publish(config("\"staffNos\":[\"10002\"],", false));
        assertTrue(AppDriver.follow(launch()) instanceof LoginActivity);
        assertNull(RePlugin.getPluginInfo(PLUGIN));
        publish(config("", false).replace("\"minFixVersion\":82", "\"minFixVersion\":83"));
        assertTrue(AppDriver.follow(launch()) instanceof LoginActivity);
        assertNull(RePlugin.getPluginInfo(PLUGIN));
    }

    @Test
    public void aCheckMessageRunsTheUpdateCheckAndOffersTheRestart() throws Exception {
        home();
        publish(config("", true));
        CustomMessage message = new CustomMessage();
        message.message = "check";
        new JHostPushReceiver().onMessage(app, message);
        settle(3);
        assertEquals(1, RePlugin.getPluginInfo(PLUGIN).getVersion());
        assertTrue(started(PluginUpdateActivity.class).getBooleanExtra("isForce", false));
    }

    private static NotificationMessage notification(String title, String content, String extras) {
        NotificationMessage m = new NotificationMessage();
        m.notificationId = 7;
        m.notificationTitle = title;
        m.notificationContent = content;
        m.notificationExtras = extras;
        return m;
    }

    @Test
    public void aPushedNoticeShowsAndIsReadAtTheServer() throws Exception {
        Activity home = home();
        new JHostPushReceiver().onNotifyMessageArrived(app, notification("公告", "春节期间收派安排通知", "{\"type\":\"notice\",\"notice\":\"1\"}"));
        settle(2);
        Activity dialog = AppDriver.follow(home);
        assertTrue(dialog instanceof NoticeDialogActivity);
        assertEquals("您有1条新公告未读，请及时查看", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        settle(2);
        assertTrue(HostRunner.SERVER.stored("noticeRead").stream().anyMatch(r -> r.contains("\"noticeId\":\"1\"")));
    }

    @Test
    public void aLogOutPushOpensTheReLoginDialog() throws Exception {
        home();
        // the home screen's basic-data load ends by saving the login again, which marks it valid:
        // the push comes after it, as it does on a device
        AppDriver.awaitBasicData();
        AppDriver.settle();
        new JHostPushReceiver().onNotifyMessageArrived(app, notification("下线通知", "您的账号已在其他设备登录", "{\"type\":\"logout\"}"));
        settle(2);
        Robolectric.buildActivity(OfflineDialogActivity.class, started(OfflineDialogActivity.class)).setup();
        AppDriver.settle();
        assertEquals("您的账号已在其他设备登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void theDaemonWorkerKeepsTheUploadServiceRunning() throws Exception {
        home();
        while (shadowOf(app).getNextStartedService() != null) {
            // what the start has started already
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertNull(shadowOf(app).getNextStartedService());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        settle(2);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(AutoUploadService.class.getName(), started.getComponent().getClassName());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(AppWorker.class.getName()).get();
        assertEquals(1, work.size());
    }

    @Test
    public void theUploadServiceStartedBeforeALoginHoldsNoWakeLock() {
        AppDriver.launch();
        ServiceController<AutoUploadService> service = Robolectric.buildService(AutoUploadService.class).create().startCommand(0, 1);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        service.destroy();
    }

    @Test
    public void openedScreensAreRecordedAndUploadedToTheStatisticsLog() throws Exception {
        Activity arrival = AppDriver.openModule(home(), "到件扫描");
        assertTrue(arrival instanceof ArrivalScanActivity);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(arrival);
        instrumentation.callActivityOnStop(arrival);
        settle(1);
        // the periodic upload, run now as after a restart of the app
        ((ScheduledThreadPoolExecutor) ReflectionHelpers.getStaticField(Task.class, "service")).shutdownNow();
        Report.checkUpload();
        settle(2);
        List<String> log = HostRunner.SERVER.stored("statLog");
        assertTrue(log.toString(), log.stream().anyMatch(r -> r.contains("\"model_name\":\"到件扫描\"")
                && r.contains("\"staff_no\":\"10001\"") && r.contains("\"source\":\"neichang-app\"")));
        assertTrue(com.obreno.framework.stat.StatUtils.get().readLog().isEmpty());
        // the start's usage event, in the statistics SDK
        assertTrue(StatService.recordedEvents().stream().anyMatch(e -> "100001".equals(e.eventId)
                && "上海青浦网点".equals(e.attributes.get("网点名称")) && "10001".equals(e.attributes.get("用户信息"))));
    }

    @Test
    public void theWeChatEntryBroadcastsTheAuthorisationToken() throws Exception {
        List<String> tokens = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tokens.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("com.obreno.salesman.wx_message"));
        // WeChat answers the authorisation through the SDK's message channel
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "0715Ab0w3";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + com.obreno.salesman.wxapi.WXConfig.APP_ID;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppDriver.settle();
        assertEquals("[0715Ab0w3]", tokens.toString());
        assertTrue(entry.isFinishing());
    }
}

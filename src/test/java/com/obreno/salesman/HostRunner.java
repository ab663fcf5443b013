package com.obreno.salesman;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import stubserver.StubServer;

/**
 * Does the host's part that Robolectric leaves out: the manifest's content providers are
 * created before Application.onCreate, as Android does. Also starts the stand-in server once on
 * this machine and points the app's base URL at it; the server's classes are shared with the
 * tests (not loaded again in the sandbox), so a test can read what the server stored.
 */
public class HostRunner extends RobolectricTestRunner {
    /** The stand-in server of this test run. */
    public static final StubServer SERVER = startServer();

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private static StubServer startServer() {
        try {
            StubServer server = StubServer.start(0);
            String root = "http://127.0.0.1:" + server.port();
            System.setProperty("salesman.base_url", root + "/bc/");
            System.setProperty("salesman.update_url", root + "/oss/hotfix/app_in/");
            System.setProperty("salesman.stat_url", root + "/stat/log");
            // the cloud storage (log backups): by name, which the storage SDK takes for the bucket's own
            // domain (an IP address would need a Host header setting the app leaves empty)
            System.setProperty("salesman.oss_endpoint", "http://localhost:" + server.port());
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .doNotAcquireClass(HostRunner.class.getName())
                .build();
    }

    /**
     * Static fields of the app that a new process starts without. Robolectric keeps the app's
     * classes from one test to the next, so each test would otherwise meet the open databases,
     * login cache, receivers, timers and click guards of the tests before it.
     */
    private static final String[][] PROCESS_STATE = {
            {"com.obreno.salesman.basicdata.util.DaoManager", "mDaoManager", "mDaoMaster", "mDaoSession", "mHelper"},
            {"com.obreno.salesman.questionregister.DaoManager", "mDaoManager"},
            {"com.obreno.salesman.message.DaoManager", "mDaoManager"},
            {"com.obreno.salesman.record.DeleteRecordUtils", "appContext", "daoSession"},
            {"com.obreno.salesman.base.utils.JPushUtils", "receiver"},
            {"com.obreno.salesman.base.BaseApplication", "scaleReciver", "keyEventBroadCastReceiver"},
            // the event bus, with the subscribers of the last test's screens
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
    };

    private static void newProcess(ClassLoader loader) throws Exception {
        for (String[] entry : PROCESS_STATE) {
            Class<?> type = Class.forName(entry[0], false, loader);
            for (int i = 1; i < entry.length; i++) {
                java.lang.reflect.Field field = type.getDeclaredField(entry[i]);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        Object login = loader.loadClass("com.obreno.salesman.ui.login.LoginManagerImpl").getMethod("get").invoke(null);
        java.lang.reflect.Field userData = login.getClass().getDeclaredField("userData");
        userData.setAccessible(true);
        userData.set(login, null);
        ((java.util.List<?>) loader.loadClass("com.obreno.salesman.base.utils.ActivityManager").getField("activities").get(null)).clear();
        Object tasks = loader.loadClass("com.obreno.salesman.base.service.TaskManager").getMethod("get").invoke(null);
        tasks.getClass().getMethod("shutdown").invoke(tasks);
        loader.loadClass("rx.schedulers.Schedulers").getMethod("reset").invoke(null);
        // the click locks of ButterKnife and of the app's buttons, re-enabled by a post the last test may not have run
        for (String debouncer : new String[] {"butterknife.internal.DebouncingOnClickListener", "com.obreno.salesman.base.widget.DebouncingOnClickListener"}) {
            java.lang.reflect.Field enabled = loader.loadClass(debouncer).getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        }
        Object aspect = loader.loadClass("com.obreno.salesman.base.aspectj.DoubleClickAspectJ").getMethod("aspectOf").invoke(null);
        java.lang.reflect.Field lastClick = aspect.getClass().getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(aspect, 0L);
    }

    /**
     * The screens a test leaves open end with it, as they end with their process: their delayed
     * work (timers, the upload events' debounce) then finds them gone instead of refreshing them
     * in the next test.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        ClassLoader loader = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            java.util.List<?> open = new java.util.ArrayList<>((java.util.List<?>) loader
                    .loadClass("com.obreno.salesman.base.utils.ActivityManager").getField("activities").get(null));
            Object instrumentation = loader.loadClass("androidx.test.platform.app.InstrumentationRegistry")
                    .getMethod("getInstrumentation").invoke(null);
            Method destroy = instrumentation.getClass().getMethod("callActivityOnDestroy", loader.loadClass("android.app.Activity"));
            java.util.Collections.reverse(open);
            for (Object activity : open) {
                try {
                    destroy.invoke(instrumentation, activity);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a screen that fails to close is left as it is
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        newProcess(sandbox.getRobolectricClassLoader());
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}

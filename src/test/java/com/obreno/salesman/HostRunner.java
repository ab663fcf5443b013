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
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}

package com.obreno.salesman;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;

/**
 * Does the host's part that Robolectric leaves out: the manifest's content providers are
 * created before Application.onCreate, as Android does.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, FrameworkMethod method,
            Method bootstrappedMethod) throws Throwable {
        Object env = ((AndroidSandbox) sandbox).getTestEnvironment();
        env.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(env, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
